/*
 * Binds a notes layout with a progress frame, an editable text field and a Material Components
 * button, all required. Both inflate overloads inflate detached, attach by hand if asked, and pass
 * the root to bind, which looks the three children up in order and either returns the binding or
 * throws with the first id not found.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutMessageNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final EditText notes;

  @NonNull
  public final MaterialButton notifyRecipientsBtn;

  private LayoutMessageNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull EditText notes,
      @NonNull MaterialButton notifyRecipientsBtn) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.notes = notes;
    this.notifyRecipientsBtn = notifyRecipientsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; with attachToParent true it must be non-null, as
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_message_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If fl_progress is found but notes is not, the break happens with id equal to R.id.notes, and
    // notify_recipients_btn is never looked up.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notify_recipients_btn;
      // The target type comes only from this assignment; a view of another class carrying this id
      // fails with ClassCastException.
      MaterialButton notifyRecipientsBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyRecipientsBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutMessageNotesBinding((ConstraintLayout) rootView, flProgress, notes,
          notifyRecipientsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
