/*
 * View binding for the signature pad layout: inflate loads the layout, and bind finds the message
 * text and the signature pad by id and keeps them with the ConstraintLayout root. If either view
 * is absent bind throws, so both fields are non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class ActivitySignaturePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signMessage;

  @NonNull
  public final SignaturePad signaturePad;

  private ActivitySignaturePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signMessage, @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.signMessage = signMessage;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout parameters on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, and only when requested; then parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_signature_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignaturePadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned before each lookup, a missing signature pad leaves id at
    // signature_pad for the exception.
    missingId: {
      id = R.id.sign_message;
      TextView signMessage = rootView.findViewById(id);
      if (signMessage == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout.
      return new ActivitySignaturePadBinding((ConstraintLayout) rootView, signMessage,
          signaturePad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
