/*
 * Binds item_class_register_entry, a FrameLayout holding a MaterialCardView plus image and text
 * views for attachments, homework, notes, navigation and the subject. inflate builds the tree from
 * the layout, attaches it to the parent only on request, and passes it to bind. bind resolves nine
 * ids one by one, overwriting id before each lookup, and stops at the first absent view so the
 * thrown NullPointerException names exactly that id. When all nine are found it returns a binding
 * whose final fields keep those views for the life of the object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemClassRegisterEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView classRegisterEntryAttachmentsImageView;

  @NonNull
  public final TextView classRegisterEntryAttachmentsTextView;

  /**
   * The only Material component bound here; it uses the same generic lookup, so a view with this
   * id but another type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialCardView classRegisterEntryContainer;

  @NonNull
  public final ImageView classRegisterEntryHomeworkImageView;

  @NonNull
  public final TextView classRegisterEntryHomeworkTextView;

  @NonNull
  public final ImageView classRegisterEntryNavigationImageView;

  @NonNull
  public final ImageView classRegisterEntryNotesImageView;

  @NonNull
  public final TextView classRegisterEntryNotesTextView;

  @NonNull
  public final TextView classRegisterEntrySubject;

  /**
   * Nine views plus the root, in the same order as the fields; bind passes them in that order, so
   * swapping two same-typed parameters here would silently cross the fields.
   */
  private ItemClassRegisterEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView classRegisterEntryAttachmentsImageView,
      @NonNull TextView classRegisterEntryAttachmentsTextView,
      @NonNull MaterialCardView classRegisterEntryContainer,
      @NonNull ImageView classRegisterEntryHomeworkImageView,
      @NonNull TextView classRegisterEntryHomeworkTextView,
      @NonNull ImageView classRegisterEntryNavigationImageView,
      @NonNull ImageView classRegisterEntryNotesImageView,
      @NonNull TextView classRegisterEntryNotesTextView,
      @NonNull TextView classRegisterEntrySubject) {
    this.rootView = rootView;
    this.classRegisterEntryAttachmentsImageView = classRegisterEntryAttachmentsImageView;
    this.classRegisterEntryAttachmentsTextView = classRegisterEntryAttachmentsTextView;
    this.classRegisterEntryContainer = classRegisterEntryContainer;
    this.classRegisterEntryHomeworkImageView = classRegisterEntryHomeworkImageView;
    this.classRegisterEntryHomeworkTextView = classRegisterEntryHomeworkTextView;
    this.classRegisterEntryNavigationImageView = classRegisterEntryNavigationImageView;
    this.classRegisterEntryNotesImageView = classRegisterEntryNotesImageView;
    this.classRegisterEntryNotesTextView = classRegisterEntryNotesTextView;
    this.classRegisterEntrySubject = classRegisterEntrySubject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from the XML are dropped until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params come from it; attachment is deferred to
    // addView so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_class_register_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Attachment views are checked first; if the layout lacks
      // classRegisterEntryAttachmentsImageView, nothing else is looked up and the exception names
      // that id.
      id = R.id.classRegisterEntryAttachmentsImageView;
      ImageView classRegisterEntryAttachmentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryAttachmentsImageView == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryAttachmentsTextView;
      TextView classRegisterEntryAttachmentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryAttachmentsTextView == null) {
        break missingId;
      }

      // Looked up after the two attachment views, so a missing container is reported only once
      // both of those were found.
      id = R.id.classRegisterEntryContainer;
      MaterialCardView classRegisterEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryHomeworkImageView;
      ImageView classRegisterEntryHomeworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryHomeworkImageView == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryHomeworkTextView;
      TextView classRegisterEntryHomeworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryHomeworkTextView == null) {
        break missingId;
      }

      // The navigation image comes between homework and notes in the lookup order, which follows
      // the field order.
      id = R.id.classRegisterEntryNavigationImageView;
      ImageView classRegisterEntryNavigationImageView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryNavigationImageView == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryNotesImageView;
      ImageView classRegisterEntryNotesImageView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryNotesImageView == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryNotesTextView;
      TextView classRegisterEntryNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryNotesTextView == null) {
        break missingId;
      }

      id = R.id.classRegisterEntrySubject;
      TextView classRegisterEntrySubject = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntrySubject == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the FrameLayout cast is the one
      // check not made inside the block, and it throws ClassCastException for any other root type.
      return new ItemClassRegisterEntryBinding((FrameLayout) rootView,
          classRegisterEntryAttachmentsImageView, classRegisterEntryAttachmentsTextView,
          classRegisterEntryContainer, classRegisterEntryHomeworkImageView,
          classRegisterEntryHomeworkTextView, classRegisterEntryNavigationImageView,
          classRegisterEntryNotesImageView, classRegisterEntryNotesTextView,
          classRegisterEntrySubject);
    }
    // Only reachable by a break, so id holds one of the nine ids above and is never unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
