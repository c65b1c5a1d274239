/*
 * Binds the fragment_signature_pad layout: a ConstraintLayout root holding a message text, a
 * SignaturePad view and a toolbar. inflate creates the view tree detached, adds it to a parent
 * only on request, and hands it to bind. bind resolves the three ids in order and builds the
 * binding only if all three exist; otherwise it throws on the first id that is absent.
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
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSignaturePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signMessage;

  /**
   * Typed as SignaturePad rather than View, so callers reach that class's own methods without a
   * cast.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final MaterialToolbar tbClassSignaturePadToolbar;

  /**
   * Stores the references bind found. It is private, so no instance can exist with one of these
   * views missing.
   */
  private FragmentSignaturePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signMessage, @NonNull SignaturePad signaturePad,
      @NonNull MaterialToolbar tbClassSignaturePadToolbar) {
    this.rootView = rootView;
    this.signMessage = signMessage;
    this.signaturePad = signaturePad;
    this.tbClassSignaturePadToolbar = tbClassSignaturePadToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignaturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root returned here is what bind receives. It is
    // attached below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signature_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignaturePadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.sign_message;
      TextView signMessage = ViewBindings.findChildViewById(rootView, id);
      if (signMessage == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tb_class_signature_pad_toolbar;
      MaterialToolbar tbClassSignaturePadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbClassSignaturePadToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSignaturePadBinding((ConstraintLayout) rootView, signMessage, signaturePad,
          tbClassSignaturePadToolbar);
    }
    // Turns the failed id into a name such as <package>:id/signature_pad for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
