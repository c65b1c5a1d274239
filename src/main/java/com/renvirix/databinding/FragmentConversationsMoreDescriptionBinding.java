/*
 * Gives typed access to the two children of the full-description layout, a toolbar and a text
 * view, under a LinearLayout root. Both inflate overloads end in bind. bind looks up the two
 * children by ID in order and throws naming the first one absent; otherwise it builds the binding
 * with final references that never change afterwards.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConversationsMoreDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvDescription;

  private FragmentConversationsMoreDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsMoreDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsMoreDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here and attaching happens separately
    // below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_conversations_more_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsMoreDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. If tb_toolbar were absent, id would still
      // hold R.id.tb_toolbar when the block is left, and the message would name that ID.
      return new FragmentConversationsMoreDescriptionBinding((LinearLayout) rootView, tbToolbar,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
