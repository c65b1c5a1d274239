/*
 * Binds the fragment_pupils_list layout to a holder that exposes its ConstraintLayout root and six
 * looked-up child views as final fields. inflate builds the tree and passes it to bind. bind
 * resolves each ID in turn and constructs the holder only when all six are present; otherwise it
 * throws.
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
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentPupilsListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the inflated root to be one; any other root type
   * fails the cast before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPupils;

  @NonNull
  public final SwipeRefreshLayout srlRefreshPupils;

  @NonNull
  public final TextView tvCurrentFilter;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final LinearLayout vgEmptyView;

  private FragmentPupilsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPupils, @NonNull SwipeRefreshLayout srlRefreshPupils,
      @NonNull TextView tvCurrentFilter, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.rvPupils = rvPupils;
    this.srlRefreshPupils = srlRefreshPupils;
    this.tvCurrentFilter = tvCurrentFilter;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pupils_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so a layout missing both rv_pupils and vg_empty_view reports rv_pupils.
      id = R.id.rv_pupils;
      RecyclerView rvPupils = ViewBindings.findChildViewById(rootView, id);
      if (rvPupils == null) {
        break missingId;
      }

      id = R.id.srl_refresh_pupils;
      SwipeRefreshLayout srlRefreshPupils = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshPupils == null) {
        break missingId;
      }

      id = R.id.tv_current_filter;
      TextView tvCurrentFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // Three TextView arguments sit side by side here, so their order must match the
      // constructor's parameters exactly; a swap compiles but binds the wrong view to a field.
      return new FragmentPupilsListBinding((ConstraintLayout) rootView, rvPupils,
          srlRefreshPupils, tvCurrentFilter, tvEmptyText1, tvEmptyText2, vgEmptyView);
    }
    // id still holds the ID whose lookup failed, so the message names that view by its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
