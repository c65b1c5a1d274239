/*
 * Binds the notes screen: a LinearLayout root holding a toolbar and a container whose children are
 * bound by a nested LayoutMessageNotesBinding. inflate creates the layout and passes its root to
 * bind. bind finds both children, wraps the container, and returns a holder whose fields are fixed
 * once set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMessageNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view, so callers reach the container's children through
   * its fields.
   */
  @NonNull
  public final LayoutMessageNotesBinding messageNotesContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentMessageNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMessageNotesBinding messageNotesContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.messageNotesContainer = messageNotesContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageNotesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.messageNotesContainer;
      View messageNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageNotesContainer == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so any exception it throws ends this
      // method before the toolbar is checked.
      LayoutMessageNotesBinding binding_messageNotesContainer = LayoutMessageNotesBinding.bind(messageNotesContainer);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type fails here.
      return new FragmentMessageNotesBinding((LinearLayout) rootView,
          binding_messageNotesContainer, toolbar);
    }
    // Whichever of the two ids broke out is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
