/*
 * Binds the message recipient row, a ConstraintLayout with a checkbox and three text views, to
 * typed fields. The inflate overloads load that row layout and delegate to bind. bind finds the
 * four children by id in order and throws for the first one missing, so a constructed instance has
 * all fields set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemMessageRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPaymentAmountValue;

  @NonNull
  public final TextView tvQuietHours;

  private ItemMessageRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChoose, @NonNull TextView tvCount,
      @NonNull TextView tvPaymentAmountValue, @NonNull TextView tvQuietHours) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.tvCount = tvCount;
    this.tvPaymentAmountValue = tvPaymentAmountValue;
    this.tvQuietHours = tvQuietHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView below; a null parent just means no parent
    // layout params.
    View root = inflater.inflate(R.layout.item_message_recipient, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecipientBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error message.
    int id;
    // Lookups run as cb_choose, tv_count, tv_payment_amount_value, tv_quiet_hours. A missing
    // tv_count with everything else present yields a message naming tv_count, and the later
    // children are not looked up.
    missingId: {
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_value;
      TextView tvPaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours;
      TextView tvQuietHours = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHours == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view error.
      return new ItemMessageRecipientBinding((ConstraintLayout) rootView, cbChoose, tvCount,
          tvPaymentAmountValue, tvQuietHours);
    }
    // getResourceName turns the int id into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
