/*
 * Binds the emergency message layout, exposing an EditText and a TextView beneath a
 * ConstraintLayout root. inflate creates the tree, optionally attaches it to a parent, and passes
 * it to bind, which finds et_message and then tv_remaining_units, throwing with the name of the
 * first one absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCreateMessageEmergencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvRemainingUnits;

  private LayoutCreateMessageEmergencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMessage, @NonNull TextView tvRemainingUnits) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvRemainingUnits = tvRemainingUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateMessageEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateMessageEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_create_message_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateMessageEmergencyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException instead of the missing-ID exception.
      return new LayoutCreateMessageEmergencyBinding((ConstraintLayout) rootView, etMessage,
          tvRemainingUnits);
    }
    // If et_message is found but tv_remaining_units is not, id holds R.id.tv_remaining_units and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
