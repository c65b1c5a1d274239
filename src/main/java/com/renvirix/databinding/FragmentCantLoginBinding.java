/*
 * Binds the fragment_cant_login layout, whose top view is a NestedScrollView, to typed references
 * for nine child views. Two of them are ConstraintLayout Guidelines, which are looked up like any
 * other view. inflate builds the tree from the layout resource and passes the root to bind. bind
 * finds each id in order and builds the binding through the private constructor only if all nine
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCantLoginBinding implements ViewBinding {
  /**
   * The root as passed to bind, cast to NestedScrollView there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final MaterialToolbar tbCantLogin;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHelpCenter;

  /**
   * Declared as AppCompatTextView, so the view carrying tv_title must be that type or a subclass.
   * The generic lookup result is cast to it at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout vgConfirmEmail;

  @NonNull
  public final LinearLayout vgForgotPassword;

  @NonNull
  public final LinearLayout vgHelp;

  /**
   * Only bind calls this, after all nine lookups succeeded; tvEmail and tvHelpCenter share a type,
   * so their argument order matters.
   */
  private FragmentCantLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull MaterialToolbar tbCantLogin, @NonNull TextView tvEmail,
      @NonNull TextView tvHelpCenter, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout vgConfirmEmail, @NonNull LinearLayout vgForgotPassword,
      @NonNull LinearLayout vgHelp) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tbCantLogin = tbCantLogin;
    this.tvEmail = tvEmail;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTitle = tvTitle;
    this.vgConfirmEmail = vgConfirmEmail;
    this.vgForgotPassword = vgForgotPassword;
    this.vgHelp = vgHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, and the result is not attached.
   */
  @NonNull
  public static FragmentCantLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCantLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only informs layout parameters. addView below
    // attaches the view when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cant_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCantLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id holding the id just tried. Example: if
    // guideline_left, guideline_right and tb_cant_login are found but tv_email is missing, the
    // fourth check breaks and the message names tv_email.
    missingId: {
      id = R.id.guideline_left;
      // findChildViewById searches only the views below rootView.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.tb_cant_login;
      MaterialToolbar tbCantLogin = ViewBindings.findChildViewById(rootView, id);
      if (tbCantLogin == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_confirm_email;
      LinearLayout vgConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgConfirmEmail == null) {
        break missingId;
      }

      id = R.id.vg_forgot_password;
      LinearLayout vgForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgForgotPassword == null) {
        break missingId;
      }

      id = R.id.vg_help;
      LinearLayout vgHelp = ViewBindings.findChildViewById(rootView, id);
      if (vgHelp == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentCantLoginBinding((NestedScrollView) rootView, guidelineLeft,
          guidelineRight, tbCantLogin, tvEmail, tvHelpCenter, tvTitle, vgConfirmEmail,
          vgForgotPassword, vgHelp);
    }
    // Turns the failing numeric id into its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
