/*
 * Binds the appointment details layout, whose root is a SwipeRefreshLayout, to typed fields: a
 * nested binding for the included appointment info block, a RichEditor and an empty-state
 * TextView. inflate creates the view tree and passes it to bind, which finds each child by id and
 * builds the object only when all are present; otherwise it throws with the missing id's resource
 * name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;

public final class FragmentAppointmentDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Wraps the included appointment info view, created by LayoutAppointmentInfoBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final LayoutAppointmentInfoBinding lAppointmentInfo;

  @NonNull
  public final RichEditor reContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyHint;

  private FragmentAppointmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutAppointmentInfoBinding lAppointmentInfo, @NonNull RichEditor reContent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.lAppointmentInfo = lAppointmentInfo;
    this.reContent = reContent;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appointment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.l_appointment_info;
      View lAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lAppointmentInfo == null) {
        break missingId;
      }
      // The included view is handed to its own binding class right after its lookup, before
      // re_content is searched.
      LayoutAppointmentInfoBinding binding_lAppointmentInfo = LayoutAppointmentInfoBinding.bind(lAppointmentInfo);

      id = R.id.re_content;
      RichEditor reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      // No lookup here: swipeRefresh is the root itself, so it and getRoot() return the same
      // object, and findChildViewById searches only below the root and would not find it.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once above for swipeRefresh; both fail
      // with ClassCastException unless the root is a SwipeRefreshLayout.
      return new FragmentAppointmentDetailsBinding((SwipeRefreshLayout) rootView,
          binding_lAppointmentInfo, reContent, swipeRefresh, tvEmptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
