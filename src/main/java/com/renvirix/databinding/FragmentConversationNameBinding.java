/*
 * Collects the views of the conversation name layout into one object whose final fields are filled
 * only after each one is found: two AppCompatEditText fields, a label, a divider, a progress
 * FrameLayout and a toolbar. Each inflate overload builds the layout and passes the root to bind.
 * bind can also wrap a view that was inflated elsewhere, and it throws when any required id is
 * absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConversationNameBinding implements ViewBinding {
  /**
   * Not found by id like the other fields. bind casts the passed view itself, so that view must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etSubject;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final AppCompatTextView subjectLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentConversationNameBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatEditText etDescription, @NonNull AppCompatEditText etSubject,
      @NonNull FrameLayout flProgressLayout, @NonNull AppCompatTextView subjectLabel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.etDescription = etDescription;
    this.etSubject = etSubject;
    this.flProgressLayout = flProgressLayout;
    this.subjectLabel = subjectLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Inflating with attachToRoot true would return
    // the parent rather than this layout's root, so attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_conversation_name, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if both etDescription and
    // toolbar are missing, only etDescription is named.
    missingId: {
      id = R.id.divider;
      // Kept as a plain View, so a view of any class with this id is accepted. The typed lookups
      // below throw ClassCastException when the class differs.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etDescription;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etSubject;
      AppCompatEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.subject_label;
      AppCompatTextView subjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (subjectLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // etDescription comes before etSubject here and in the constructor. Both are
      // AppCompatEditText, so swapping them would compile but bind the wrong fields.
      return new FragmentConversationNameBinding((ConstraintLayout) rootView, divider, etDescription,
          etSubject, flProgressLayout, subjectLabel, toolbar);
    }
    // Resolves the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
