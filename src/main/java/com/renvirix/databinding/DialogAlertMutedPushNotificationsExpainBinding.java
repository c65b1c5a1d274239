/*
 * Binds the dialog_alert_muted_push_notifications_expain layout, holding only its LinearLayout
 * root because no child views are bound. Either inflate overload inflates the layout and then
 * delegates to bind, which null-checks and casts the root.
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

public final class DialogAlertMutedPushNotificationsExpainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAlertMutedPushNotificationsExpainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // so they are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_muted_push_notifications_expain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check a null would pass the cast unchanged and be stored as the root.
      throw new NullPointerException("rootView");
    }

    return new DialogAlertMutedPushNotificationsExpainBinding((LinearLayout) rootView);
  }
}
