/*
 * Binds the fragment_attendance_history layout to typed references for its LinearLayout root and
 * nine child views. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind looks each id up in a fixed order and passes the results to the private constructor
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the id that
 * was not found, so a caller never receives a partly filled binding. Fields are final and set
 * once, and the root is read back through getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAttendanceHistoryBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; a layout whose top element is another
   * type fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final FloatingActionButton fabAddHistoryItem;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivHintArrow;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final RecyclerView rvAttendanceHistory;

  @NonNull
  public final SwipeRefreshLayout srlReloadHistory;

  @NonNull
  public final MaterialToolbar tbAttendanceHistory;

  @NonNull
  public final TextView tvEmptyDescription;

  /**
   * Called only from bind after all nine lookups have returned views, so no argument reaching it
   * is null.
   */
  private FragmentAttendanceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEmptyState, @NonNull FloatingActionButton fabAddHistoryItem,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivHintArrow,
      @NonNull ImageView ivHintIcon, @NonNull RecyclerView rvAttendanceHistory,
      @NonNull SwipeRefreshLayout srlReloadHistory, @NonNull MaterialToolbar tbAttendanceHistory,
      @NonNull TextView tvEmptyDescription) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
    this.fabAddHistoryItem = fabAddHistoryItem;
    this.fragmentContainer = fragmentContainer;
    this.ivHintArrow = ivHintArrow;
    this.ivHintIcon = ivHintIcon;
    this.rvAttendanceHistory = rvAttendanceHistory;
    this.srlReloadHistory = srlReloadHistory;
    this.tbAttendanceHistory = tbAttendanceHistory;
    this.tvEmptyDescription = tvEmptyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is passed so LayoutInflater can build
    // the root's layout parameters from it, and the addView call below does the attaching. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_attendance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw after the block. Because id is
    // overwritten before each search, it then holds exactly the id that failed. Example: if
    // cl_empty_state is found but fab_add_history_item is not, the second check breaks, the other
    // seven lookups are skipped, and the message names fab_add_history_item.
    missingId: {
      id = R.id.cl_empty_state;
      // ViewBindings.findChildViewById searches the views below rootView; rootView itself is not
      // matched.
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.fab_add_history_item;
      FloatingActionButton fabAddHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (fabAddHistoryItem == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_hint_arrow;
      ImageView ivHintArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHintArrow == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.rv_attendance_history;
      RecyclerView rvAttendanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendanceHistory == null) {
        break missingId;
      }

      id = R.id.srl_reload_history;
      SwipeRefreshLayout srlReloadHistory = ViewBindings.findChildViewById(rootView, id);
      if (srlReloadHistory == null) {
        break missingId;
      }

      id = R.id.tb_attendance_history;
      MaterialToolbar tbAttendanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (tbAttendanceHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty_description;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      // Reached only when none of the nine checks broke out of the block.
      return new FragmentAttendanceHistoryBinding((LinearLayout) rootView, clEmptyState,
          fabAddHistoryItem, fragmentContainer, ivHintArrow, ivHintIcon, rvAttendanceHistory,
          srlReloadHistory, tbAttendanceHistory, tvEmptyDescription);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
