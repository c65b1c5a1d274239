/*
 * Binds the fragment_demo_sent layout: a root FrameLayout plus two buttons, two guidelines, a logo
 * image and four text views. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds the children by id and stops at the first one it cannot find. The root is stored
 * twice, as the private root and as the public flRoot, so both refer to one view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDemoSentBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind fills it from the same cast that fills flRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGoToLogin;

  @NonNull
  public final MaterialButton btnResend;

  /**
   * The root view itself rather than a child, so it is non-null whenever bind succeeds.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailPlaceholder;

  @NonNull
  public final TextView tvSent;

  @NonNull
  public final TextView tvText;

  private FragmentDemoSentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGoToLogin, @NonNull MaterialButton btnResend,
      @NonNull FrameLayout flRoot, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivLogo, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailPlaceholder, @NonNull TextView tvSent, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnGoToLogin = btnGoToLogin;
    this.btnResend = btnResend;
    this.flRoot = flRoot;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvSent = tvSent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent is used only for layout params until the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_demo_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoSentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id naming that view. If btn_go_to_login is absent, no
    // later view is checked and its id is the one reported.
    missingId: {
      id = R.id.btn_go_to_login;
      MaterialButton btnGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLogin == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      // Cast of the root into flRoot; this step sets no id, so only the surrounding lookups can
      // break out.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_placeholder;
      TextView tvEmailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_sent;
      TextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Built only after all eight child lookups succeeded; rootView fills both the root field and
      // flRoot.
      return new FragmentDemoSentBinding((FrameLayout) rootView, btnGoToLogin, btnResend, flRoot,
          guidelineLeft, guidelineRight, ivLogo, tvEmail, tvEmailPlaceholder, tvSent, tvText);
    }
    // Converts the saved id into a resource name so the NullPointerException message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
