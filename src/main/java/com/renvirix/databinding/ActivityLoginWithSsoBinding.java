/*
 * View binding for the single sign-on login layout: inflate loads the layout, and bind finds the
 * progress frame, image button, toolbar and text view by id and keeps them with the
 * ConstraintLayout root. A missing view makes bind throw, so a built instance holds all four.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLoginWithSsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageButton ivPods;

  @NonNull
  public final MaterialToolbar toolbarSso;

  @NonNull
  public final TextView tvSsoMethod;

  private ActivityLoginWithSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressBar, @NonNull ImageButton ivPods,
      @NonNull MaterialToolbar toolbarSso, @NonNull TextView tvSsoMethod) {
    this.rootView = rootView;
    this.flProgressBar = flProgressBar;
    this.ivPods = ivPods;
    this.toolbarSso = toolbarSso;
    this.tvSsoMethod = tvSsoMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand only when asked; attachToParent true with a null parent
    // fails.
    View root = inflater.inflate(R.layout.activity_login_with_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithSsoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each findViewById, so after a break it holds the first missing view's id,
    // which becomes the resource name in the exception.
    missingId: {
      id = R.id.fl_progress_bar;
      FrameLayout flProgressBar = rootView.findViewById(id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_pods;
      ImageButton ivPods = rootView.findViewById(id);
      if (ivPods == null) {
        break missingId;
      }

      id = R.id.toolbar_sso;
      MaterialToolbar toolbarSso = rootView.findViewById(id);
      if (toolbarSso == null) {
        break missingId;
      }

      id = R.id.tv_sso_method;
      TextView tvSsoMethod = rootView.findViewById(id);
      if (tvSsoMethod == null) {
        break missingId;
      }

      // Casting here assumes the inflated root is a ConstraintLayout.
      return new ActivityLoginWithSsoBinding((ConstraintLayout) rootView, flProgressBar, ivPods,
          toolbarSso, tvSsoMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
