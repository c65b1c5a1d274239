/*
 * Turns an inflated fragment_resend_email_password tree into an object with one typed, non-null
 * field per required child view, plus the NestedScrollView root. Both inflate overloads build the
 * tree and pass it to bind, and bind can also be called alone on a tree inflated elsewhere, so
 * every instance comes out of the same lookup. bind looks up the ten children by ID in a fixed
 * order and calls the private constructor only once all of them are found. The first absent child
 * ends the call with a NullPointerException naming its resource.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentResendEmailPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to NestedScrollView, so the layout's
   * root must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnResendEmailPassword;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final ImageView ivResent;

  @NonNull
  public final ProgressBar pbResendEmailPassword;

  @NonNull
  public final MaterialToolbar tbResendEmailPassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEnterEmail;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final LinearLayout vgHelp;

  private FragmentResendEmailPasswordBinding(@NonNull NestedScrollView rootView,
                                             @NonNull MaterialButton btnResendEmailPassword, @NonNull CustomEditText etEmail,
                                             @NonNull ImageView ivResent, @NonNull ProgressBar pbResendEmailPassword,
                                             @NonNull MaterialToolbar tbResendEmailPassword, @NonNull TextView tvEmail,
                                             @NonNull TextView tvEnterEmail, @NonNull TextView tvHelpCenter,
                                             @NonNull AppCompatTextView tvMessage, @NonNull LinearLayout vgHelp) {
    this.rootView = rootView;
    this.btnResendEmailPassword = btnResendEmailPassword;
    this.etEmail = etEmail;
    this.ivResent = ivResent;
    this.pbResendEmailPassword = pbResendEmailPassword;
    this.tbResendEmailPassword = tbResendEmailPassword;
    this.tvEmail = tvEmail;
    this.tvEnterEmail = tvEnterEmail;
    this.tvHelpCenter = tvHelpCenter;
    this.tvMessage = tvMessage;
    this.vgHelp = vgHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout's root rather than
    // parent, which bind needs; parent still supplies the root's layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_resend_email_password, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // This order decides which view is reported when several are missing: with both et_email and
      // iv_resent absent, the message names et_email because it is checked first.
      id = R.id.btn_resendEmailPassword;
      MaterialButton btnResendEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_resent;
      ImageView ivResent = ViewBindings.findChildViewById(rootView, id);
      if (ivResent == null) {
        break missingId;
      }

      id = R.id.pb_resend_email_password;
      ProgressBar pbResendEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (pbResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.tb_resend_email_password;
      MaterialToolbar tbResendEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (tbResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_enter_email;
      TextView tvEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vg_help;
      LinearLayout vgHelp = ViewBindings.findChildViewById(rootView, id);
      if (vgHelp == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentResendEmailPasswordBinding((NestedScrollView) rootView,
          btnResendEmailPassword, etEmail, ivResent, pbResendEmailPassword, tbResendEmailPassword,
          tvEmail, tvEnterEmail, tvHelpCenter, tvMessage, vgHelp);
    }
    // The local and the block label share the name missingId, which Java allows because labels are
    // a separate namespace; getResourceName gives the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
