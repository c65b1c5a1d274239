/*
 * Binds the email-confirmation layout to typed references to its button, guidelines, image,
 * toolbar and text views. `inflate` loads `R.layout.fragment_confirm_registration_email` and
 * passes the root to `bind`. `bind` resolves each id in a fixed order and returns a holder only
 * when all are present. Otherwise it throws, naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentConfirmRegistrationEmailBinding implements ViewBinding {
  /**
   * Typed as `ConstraintLayout` to match the cast in `bind`; any other root class fails binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; `bind` calls it only with references it has already checked for null.
   */
  private FragmentConfirmRegistrationEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivMail,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmail, @NonNull TextView tvExplain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivMail = ivMail;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params; attaching the root is left to the caller.
   */
  @NonNull
  public static FragmentConfirmRegistrationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmRegistrationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, because inflating with `attachToRoot` true would return
    // `parent` rather than the root `bind` expects.
    View root = inflater.inflate(R.layout.fragment_confirm_registration_email, parent, false);
    // Requires a non-null `parent` when true. The root is added before `bind`, so it stays
    // attached even if `bind` throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below `rootView`. A view found under a required id but of a different
   * class makes the assignment throw `ClassCastException`.
   */
  @NonNull
  public static FragmentConfirmRegistrationEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if `btn_continue` and both guidelines resolve but `iv_mail` is missing, the break
    // exits with `id` set to `R.id.iv_mail`.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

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

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the root cast requires `rootView` to be a
      // `ConstraintLayout`.
      return new FragmentConfirmRegistrationEmailBinding((ConstraintLayout) rootView, btnContinue,
          guidelineLeft, guidelineRight, ivMail, toolbar, tvEmail, tvExplain, tvTitle);
    }
    // `getResourceName` gives the package:type/entry name for the failing id. It throws
    // `Resources.NotFoundException` when the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
