/*
 * Binds the fragment_create_message_normal layout: a ConstraintLayout root holding two Guidelines,
 * a MaterialToolbar and a child at ll_message that gets its own LayoutCreateMessageNormalBinding.
 * inflate creates the tree without attaching it, optionally adds it to parent, then calls bind.
 * bind looks up the four children in a fixed order and either builds the binding or throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCreateMessageNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * This is a nested binding rather than a view, built by passing the view found at ll_message to
   * LayoutCreateMessageNormalBinding.bind.
   */
  @NonNull
  public final LayoutCreateMessageNormalBinding llMessage;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCreateMessageNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull LayoutCreateMessageNormalBinding llMessage,
      @NonNull Guideline rightGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.llMessage = llMessage;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the layout root, which bind casts to ConstraintLayout.
    // Attaching through inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_create_message_normal, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMessageNormalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ll_message;
      View llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }
      // The nested bind runs before right_guideline and toolbar are checked, so any failure inside
      // it is reported ahead of theirs.
      LayoutCreateMessageNormalBinding binding_llMessage = LayoutCreateMessageNormalBinding.bind(llMessage);

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow constructor order. Both Guidelines share a type, so swapping them
      // would still compile but bind the wrong views.
      return new FragmentCreateMessageNormalBinding((ConstraintLayout) rootView, leftGuideline,
          binding_llMessage, rightGuideline, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
