/*
 * Binds the provide-email layout: a LinearLayout root holding a confirm button, two custom edit
 * texts, a close button, an image, an app bar and two text views. Both inflate paths end in bind,
 * which looks up all eight children by id in a fixed order and passes them to the private
 * constructor, so every field of a created binding is set. A missing id stops the lookups and
 * raises an exception naming it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentProvideEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CustomEditText etFirstName;

  @NonNull
  public final CustomEditText etSurname;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivResent;

  /**
   * Typed as AppBarLayout, so bind assigns the view found under the id toolbar to this type, and a
   * different widget type at that id fails in bind.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvProvideInfo;

  @NonNull
  public final TextView tvTitle;

  private FragmentProvideEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull CustomEditText etFirstName,
      @NonNull CustomEditText etSurname, @NonNull ImageButton ibClose, @NonNull ImageView ivResent,
      @NonNull AppBarLayout toolbar, @NonNull TextView tvProvideInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etFirstName = etFirstName;
    this.etSurname = etSurname;
    this.ibClose = ibClose;
    this.ivResent = ivResent;
    this.toolbar = toolbar;
    this.tvProvideInfo = tvProvideInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvideEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvideEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; addView below handles it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_provide_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvideEmailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run from btn_confirm to tv_title. If both et_surname and iv_resent are missing, id
    // holds et_surname when the block breaks, so only that one is reported.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      CustomEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_surname;
      CustomEditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_resent;
      ImageView ivResent = ViewBindings.findChildViewById(rootView, id);
      if (ivResent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_provide_info;
      TextView tvProvideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProvideInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentProvideEmailBinding((LinearLayout) rootView, btnConfirm, etFirstName,
          etSurname, ibClose, ivResent, toolbar, tvProvideInfo, tvTitle);
    }
    // The message joins the fixed prefix with the resource name of the id that was left set at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
