/*
 * Wraps the fragment_choose_discussion_participants layout in an object holding typed references
 * to a divider, a placeholder, a recycler view, its swipe-refresh container and three text views
 * under a ConstraintLayout root. inflate creates the tree detached and delegates to bind. bind
 * resolves the seven children one by one and stops at the first absent id with a
 * NullPointerException naming it. The fields are final and set once in the private constructor, so
 * a binding always refers to the one tree it was built from.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentChooseDiscussionParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final SwipeRefreshLayout srlRefreshParticipants;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentChooseDiscussionParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout llPlaceholder,
      @NonNull RecyclerView rvParticipants, @NonNull SwipeRefreshLayout srlRefreshParticipants,
      @NonNull TextView tvEmptyText1, @NonNull TextView tvEmptyText2,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.llPlaceholder = llPlaceholder;
    this.rvParticipants = rvParticipants;
    this.srlRefreshParticipants = srlRefreshParticipants;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseDiscussionParticipantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseDiscussionParticipantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so that bind sees the layout root. Passing true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_choose_discussion_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseDiscussionParticipantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one so the shared error path
      // reports whichever id failed. For example, if only tv_empty_text2 is absent, the message
      // names that id and tv_select_all is never searched.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.srl_refresh_participants;
      SwipeRefreshLayout srlRefreshParticipants = rootView.findViewById(id);
      if (srlRefreshParticipants == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = rootView.findViewById(id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = rootView.findViewById(id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root cast happens only after all seven views are found.
      return new FragmentChooseDiscussionParticipantsBinding((ConstraintLayout) rootView, divider,
          llPlaceholder, rvParticipants, srlRefreshParticipants, tvEmptyText1, tvEmptyText2,
          tvSelectAll);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
