/*
 * Ties the layout R.layout.fragment_get_invitation_code to typed fields whose root is a
 * LinearLayout. inflate creates the views and then always delegates to bind. bind resolves eight
 * child views in a fixed order and builds the object only when every one of them exists. The
 * buttons, toolbar, image and texts are then used directly through the public final fields.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentGetInvitationCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is LinearLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateDemoClass;

  @NonNull
  public final MaterialButton btnEnterCode;

  /**
   * Both guidelines are required by bind, even though the root is a LinearLayout rather than a
   * ConstraintLayout.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivGetCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInvitationInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind after all eight lookups have returned non-null views. It stores each
   * one as given.
   */
  private FragmentGetInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateDemoClass, @NonNull MaterialButton btnEnterCode,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivGetCode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvInvitationInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateDemoClass = btnCreateDemoClass;
    this.btnEnterCode = btnEnterCode;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivGetCode = ivGetCode;
    this.toolbar = toolbar;
    this.tvInvitationInfo = tvInvitationInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, with attachToRoot false. This
    // keeps the returned view equal to the layout's own root, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_get_invitation_code, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so that bind always receives the new root. A true flag with a
      // null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetInvitationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search. After a break, id names the first absent view. For
    // example, if btn_create_demo_class and btn_enter_code exist but guideline_left does not, the
    // error names guideline_left.
    missingId: {
      id = R.id.btn_create_demo_class;
      MaterialButton btnCreateDemoClass = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDemoClass == null) {
        break missingId;
      }

      id = R.id.btn_enter_code;
      MaterialButton btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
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

      id = R.id.iv_get_code;
      ImageView ivGetCode = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_invitation_info;
      TextView tvInvitationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The type comes from the declared variable. A view with id tv_title that is not an
      // AppCompatTextView fails with ClassCastException.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only if the layout's top element is one. Otherwise
      // ClassCastException is thrown here, after every lookup has already passed.
      return new FragmentGetInvitationCodeBinding((LinearLayout) rootView, btnCreateDemoClass,
          btnEnterCode, guidelineLeft, guidelineRight, ivGetCode, toolbar, tvInvitationInfo,
          tvTitle);
    }
    // The name comes from the app's resources for the same id that caused the break. The
    // NullPointerException message then identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
