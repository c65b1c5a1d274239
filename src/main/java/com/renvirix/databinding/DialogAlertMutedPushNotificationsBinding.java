/*
 * Wraps the inflated dialog_alert_muted_push_notifications layout and exposes only its
 * LinearLayout root, since no child views are bound. Both inflate overloads end in bind, which is
 * the single place the root is null-checked and cast.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class DialogAlertMutedPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAlertMutedPushNotificationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters; the view is attached
    // below instead, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_muted_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new DialogAlertMutedPushNotificationsBinding((LinearLayout) rootView);
  }
}
