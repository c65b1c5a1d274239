/*
 * Binds the fragment_login layout, whose root is a ScrollView, to typed fields for its buttons,
 * input fields, guidelines, image, text views and a nested binding. inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks up the twelve ids in a fixed order
 * and throws with the name of the first missing one. The layout_logo child is not stored as a raw
 * view: it is found as a View and wrapped by LayoutLoginTopBinding.bind, and that nested binding
 * is what the layoutLogo field holds.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogInWithSso;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegistration;

  @NonNull
  public final CustomEditText etEmailLogin;

  @NonNull
  public final CustomEditText etPasswordLogin;

  /**
   * Guidelines are Views too, so bind requires each one just like the visible children.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivLoginBubble;

  /**
   * Holds a binding for the logo layout, not a View. Its views are reached through that binding.
   */
  @NonNull
  public final LayoutLoginTopBinding layoutLogo;

  @NonNull
  public final LinearLayout llLogInSso;

  @NonNull
  public final AppCompatTextView tvCantLogin;

  @NonNull
  public final AppCompatTextView tvProblem;

  /**
   * Private. bind is the only caller, and it passes the wrapped logo binding in place of the raw
   * view it found.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnLogInWithSso, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnRegistration, @NonNull CustomEditText etEmailLogin,
      @NonNull CustomEditText etPasswordLogin, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivLoginBubble,
      @NonNull LayoutLoginTopBinding layoutLogo, @NonNull LinearLayout llLogInSso,
      @NonNull AppCompatTextView tvCantLogin, @NonNull AppCompatTextView tvProblem) {
    this.rootView = rootView;
    this.btnLogInWithSso = btnLogInWithSso;
    this.btnLogin = btnLogin;
    this.btnRegistration = btnRegistration;
    this.etEmailLogin = etEmailLogin;
    this.etPasswordLogin = etPasswordLogin;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivLoginBubble = ivLoginBubble;
    this.layoutLogo = layoutLogo;
    this.llLogInSso = llLogInSso;
    this.tvCantLogin = tvCantLogin;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here. Attaching happens below, if
    // asked.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow a fixed order, so the error always names the earliest missing id in this
    // list.
    missingId: {
      id = R.id.btn_log_in_with_sso;
      MaterialButton btnLogInWithSso = ViewBindings.findChildViewById(rootView, id);
      if (btnLogInWithSso == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_registration;
      MaterialButton btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.et_email_login;
      CustomEditText etEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLogin == null) {
        break missingId;
      }

      id = R.id.et_password_login;
      CustomEditText etPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLogin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_login_bubble;
      ImageView ivLoginBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBubble == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      // Typed as a plain View, since it is only handed on to LayoutLoginTopBinding.bind below.
      View layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the nested bind does with the logo subtree
      // happens before ll_log_in_sso is checked.
      LayoutLoginTopBinding binding_layoutLogo = LayoutLoginTopBinding.bind(layoutLogo);

      id = R.id.ll_log_in_sso;
      LinearLayout llLogInSso = ViewBindings.findChildViewById(rootView, id);
      if (llLogInSso == null) {
        break missingId;
      }

      id = R.id.tv_cant_login;
      AppCompatTextView tvCantLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCantLogin == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      AppCompatTextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. binding_layoutLogo, not the raw view, fills the
      // layoutLogo parameter.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogInWithSso, btnLogin,
          btnRegistration, etEmailLogin, etPasswordLogin, guidelineEnd, guidelineStart,
          ivLoginBubble, binding_layoutLogo, llLogInSso, tvCantLogin, tvProblem);
    }
    // Example: if only tv_problem is missing, all eleven earlier checks pass and id is
    // R.id.tv_problem at the break. The message then ends with a name of the form
    // package:id/tv_problem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
