/*
 * Wraps the chat actions layout so callers reach its six named child views through typed fields
 * instead of repeated lookups. The layout is inflated straight into a caller-supplied parent, and
 * bind then searches that parent, so the parent itself becomes the binding's root. Every binding
 * is built by bind, which resolves each child in a fixed order and either returns the binding or
 * throws naming the first absent ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutChatActionsBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlPin;

  @NonNull
  public final RelativeLayout rlUnpin;

  @NonNull
  public final TextView tvLabelPin;

  @NonNull
  public final TextView tvLabelUnpin;

  private LayoutChatActionsBinding(@NonNull View rootView, @NonNull FrameLayout flRight,
      @NonNull LinearLayout llActions, @NonNull RelativeLayout rlPin,
      @NonNull RelativeLayout rlUnpin, @NonNull TextView tvLabelPin,
      @NonNull TextView tvLabelUnpin) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.llActions = llActions;
    this.rlPin = rlPin;
    this.rlUnpin = rlUnpin;
    this.tvLabelPin = tvLabelPin;
    this.tvLabelUnpin = tvLabelUnpin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so the parent is checked before the
    // inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument form attaches the inflated views to the parent; the
    // return value is not needed because bind looks the children up under the parent anyway.
    inflater.inflate(R.layout.layout_chat_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatActionsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rl_pin;
      RelativeLayout rlPin = ViewBindings.findChildViewById(rootView, id);
      if (rlPin == null) {
        break missingId;
      }

      id = R.id.rl_unpin;
      RelativeLayout rlUnpin = ViewBindings.findChildViewById(rootView, id);
      if (rlUnpin == null) {
        break missingId;
      }

      id = R.id.tv_label_pin;
      TextView tvLabelPin = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPin == null) {
        break missingId;
      }

      id = R.id.tv_label_unpin;
      TextView tvLabelUnpin = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUnpin == null) {
        break missingId;
      }

      return new LayoutChatActionsBinding(rootView, flRight, llActions, rlPin, rlUnpin, tvLabelPin,
          tvLabelUnpin);
    }
    // Reached only through a break, so id holds the first missing ID in lookup order; for example,
    // if fl_right and ll_actions are found but rl_pin is not, the message ends with the resource
    // name for rl_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
