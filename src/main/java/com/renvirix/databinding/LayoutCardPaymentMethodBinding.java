/*
 * Binds the layout_card_payment_method layout, a LinearLayout root, to typed fields for four copy
 * buttons, a BIC field container, three dividers, a QR image and nine text views. Callers get the
 * object from inflate, which inflates the tree and passes it to bind, or from bind on an existing
 * tree. bind checks the eighteen children one by one in a fixed order and throws on the first
 * missing one, so no field of a returned object is null. The root is reachable only through
 * getRoot, with no public field of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCardPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopyAccName;

  @NonNull
  public final ImageView btnCopyBic;

  @NonNull
  public final ImageView btnCopyIban;

  @NonNull
  public final ImageView btnCopyPaymentReference;

  /**
   * Required like every other field, so removing it from the layout makes bind throw rather than
   * leaving this field null.
   */
  @NonNull
  public final ConstraintLayout clBicField;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvAccName;

  @NonNull
  public final TextView tvBic;

  @NonNull
  public final TextView tvIban;

  @NonNull
  public final TextView tvPaymentReference;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvTitleAccName;

  @NonNull
  public final TextView tvTitleBic;

  @NonNull
  public final TextView tvTitleIban;

  @NonNull
  public final TextView tvTitlePaymentReference;

  /**
   * Takes the root plus eighteen views in the same order bind passes them; since many share a
   * type, swapping two arguments of one type would still compile.
   */
  private LayoutCardPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopyAccName, @NonNull ImageView btnCopyBic,
      @NonNull ImageView btnCopyIban, @NonNull ImageView btnCopyPaymentReference,
      @NonNull ConstraintLayout clBicField, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull ImageView ivQr, @NonNull TextView tvAccName,
      @NonNull TextView tvBic, @NonNull TextView tvIban, @NonNull TextView tvPaymentReference,
      @NonNull TextView tvSaveImage, @NonNull TextView tvTitleAccName,
      @NonNull TextView tvTitleBic, @NonNull TextView tvTitleIban,
      @NonNull TextView tvTitlePaymentReference) {
    this.rootView = rootView;
    this.btnCopyAccName = btnCopyAccName;
    this.btnCopyBic = btnCopyBic;
    this.btnCopyIban = btnCopyIban;
    this.btnCopyPaymentReference = btnCopyPaymentReference;
    this.clBicField = clBicField;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.ivQr = ivQr;
    this.tvAccName = tvAccName;
    this.tvBic = tvBic;
    this.tvIban = tvIban;
    this.tvPaymentReference = tvPaymentReference;
    this.tvSaveImage = tvSaveImage;
    this.tvTitleAccName = tvTitleAccName;
    this.tvTitleBic = tvTitleBic;
    this.tvTitleIban = tvTitleIban;
    this.tvTitlePaymentReference = tvTitlePaymentReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root as the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_card_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btn_copy_acc_name;
      // findChildViewById searches rootView's descendants and gives null for a root that is not a
      // ViewGroup, so such a root fails at btn_copy_acc_name.
      ImageView btnCopyAccName = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAccName == null) {
        break missingId;
      }

      id = R.id.btn_copy_bic;
      ImageView btnCopyBic = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyBic == null) {
        break missingId;
      }

      id = R.id.btn_copy_iban;
      ImageView btnCopyIban = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyIban == null) {
        break missingId;
      }

      id = R.id.btn_copy_payment_reference;
      ImageView btnCopyPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPaymentReference == null) {
        break missingId;
      }

      id = R.id.cl_bic_field;
      ConstraintLayout clBicField = ViewBindings.findChildViewById(rootView, id);
      if (clBicField == null) {
        break missingId;
      }

      // Dividers are fetched as plain View since only their presence is checked here; a missing
      // divider_2 with divider_1 present reports divider_2 and skips every later check.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_acc_name;
      TextView tvAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccName == null) {
        break missingId;
      }

      id = R.id.tv_bic;
      TextView tvBic = ViewBindings.findChildViewById(rootView, id);
      if (tvBic == null) {
        break missingId;
      }

      id = R.id.tv_iban;
      TextView tvIban = ViewBindings.findChildViewById(rootView, id);
      if (tvIban == null) {
        break missingId;
      }

      id = R.id.tv_payment_reference;
      TextView tvPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReference == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_title_acc_name;
      TextView tvTitleAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccName == null) {
        break missingId;
      }

      id = R.id.tv_title_bic;
      TextView tvTitleBic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBic == null) {
        break missingId;
      }

      id = R.id.tv_title_iban;
      TextView tvTitleIban = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIban == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_reference;
      TextView tvTitlePaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentReference == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed, so a root of another type with
      // all children present throws ClassCastException here instead of the missing-view exception.
      return new LayoutCardPaymentMethodBinding((LinearLayout) rootView, btnCopyAccName, btnCopyBic,
          btnCopyIban, btnCopyPaymentReference, clBicField, divider1, divider2, divider3, ivQr,
          tvAccName, tvBic, tvIban, tvPaymentReference, tvSaveImage, tvTitleAccName, tvTitleBic,
          tvTitleIban, tvTitlePaymentReference);
    }
    // Reached only by a break; id still holds the last id assigned, which is the first one not
    // found, e.g. R.id.tv_iban when every earlier child exists but tv_iban does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
