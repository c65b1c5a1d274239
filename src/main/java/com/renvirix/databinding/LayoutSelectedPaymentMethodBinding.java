/*
 * Holds typed references to the selected-payment-method layout under a LinearLayout root: three
 * text views and a nested card-payment binding. inflate creates the tree and passes it to bind.
 * bind finds each child, binds the l_card_payment_info child through
 * LayoutCardPaymentMethodBinding.bind, and throws naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutSelectedPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCardPaymentMethodBinding lCardPaymentInfo;

  @NonNull
  public final TextView tvChangePaymentMethod;

  @NonNull
  public final TextView tvFollowInstructions;

  @NonNull
  public final TextView tvSelectedPaymentMethod;

  /**
   * Private, so it is created only by bind.
   */
  private LayoutSelectedPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCardPaymentMethodBinding lCardPaymentInfo,
      @NonNull TextView tvChangePaymentMethod, @NonNull TextView tvFollowInstructions,
      @NonNull TextView tvSelectedPaymentMethod) {
    this.rootView = rootView;
    this.lCardPaymentInfo = lCardPaymentInfo;
    this.tvChangePaymentMethod = tvChangePaymentMethod;
    this.tvFollowInstructions = tvFollowInstructions;
    this.tvSelectedPaymentMethod = tvSelectedPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_selected_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedPaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.l_card_payment_info;
      // Fetched as a plain View because it is handed straight to the nested binding rather than
      // used directly.
      View lCardPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lCardPaymentInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining text views are checked, so its result comes
      // before theirs.
      LayoutCardPaymentMethodBinding binding_lCardPaymentInfo = LayoutCardPaymentMethodBinding.bind(lCardPaymentInfo);

      id = R.id.tv_change_payment_method;
      TextView tvChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_follow_instructions;
      TextView tvFollowInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowInstructions == null) {
        break missingId;
      }

      id = R.id.tv_selected_payment_method;
      TextView tvSelectedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPaymentMethod == null) {
        break missingId;
      }

      // Reached only when every child exists. A non-LinearLayout root then throws
      // ClassCastException.
      return new LayoutSelectedPaymentMethodBinding((LinearLayout) rootView,
          binding_lCardPaymentInfo, tvChangePaymentMethod, tvFollowInstructions,
          tvSelectedPaymentMethod);
    }
    // After a break, id names the missing child, for example tv_follow_instructions when it is the
    // first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
