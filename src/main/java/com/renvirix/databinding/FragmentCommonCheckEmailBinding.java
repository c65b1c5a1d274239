/*
 * Gives typed access to the views of the fragment_common_check_email layout, with a LinearLayout
 * root holding two MaterialButtons, a toolbar and two TextViews. The inflate overloads inflate the
 * layout and pass the new root to bind, which resolves each child by id and builds the binding
 * only when all five are present. Otherwise it throws with the resource name of the first missing
 * id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentCommonCheckEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnOpenEmailApp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmailPlaceholder;

  @NonNull
  public final TextView tvMainMessage;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentCommonCheckEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnOpenEmailApp,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmailPlaceholder,
      @NonNull TextView tvMainMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenEmailApp = btnOpenEmailApp;
    this.toolbar = toolbar;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvMainMessage = tvMainMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new view rather than the parent; attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_common_check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonCheckEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case, so a missing-view message
      // shows the id form, for example btn_back rather than btnBack.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open_email_app;
      MaterialButton btnOpenEmailApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmailApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_placeholder;
      TextView tvEmailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_main_message;
      TextView tvMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMessage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type throws
      // ClassCastException here.
      return new FragmentCommonCheckEmailBinding((LinearLayout) rootView, btnBack, btnOpenEmailApp,
          toolbar, tvEmailPlaceholder, tvMainMessage);
    }
    // Reached only when a lookup broke out of the block, with id holding the first id in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
