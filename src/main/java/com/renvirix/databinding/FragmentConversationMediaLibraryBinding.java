/*
 * Holds typed references to the views of the conversation media library layout so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind can also wrap a view that was inflated elsewhere. It looks up each required child
 * by id and, only when all are found, builds the holder through the private constructor. Every
 * field is final and set once, so a returned instance never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConversationMediaLibraryBinding implements ViewBinding {
  /**
   * The same object as clRoot. It stays private and callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  /**
   * bind fills this by casting the root rather than by searching for an id, so it is always
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHintMessage;

  private FragmentConversationMediaLibraryBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ConstraintLayout clEmptyState,
                                                  @NonNull ConstraintLayout clRoot,
                                                  @NonNull FrameLayout flProgressLayout,
                                                  @NonNull ImageView ivHintIcon,
                                                  @NonNull RecyclerView rvItems,
                                                  @NonNull TextView textView7,
                                                  @NonNull MaterialToolbar toolbar,
                                                  @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.ivHintIcon = ivHintIcon;
    this.rvItems = rvItems;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationMediaLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationMediaLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here. Attaching is done below because
    // inflating with attachToRoot true would return the parent, not this layout's root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.fragment_conversation_media_library, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationMediaLibraryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so later ids are never checked.
    // For example, if both iv_hint_icon and rv_items are absent, the exception names only
    // iv_hint_icon.
    missingId: {
      id = R.id.cl_empty_state;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException rather than yielding null.
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // taken by cast. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      return new FragmentConversationMediaLibraryBinding((ConstraintLayout) rootView, clEmptyState,
          clRoot, flProgressLayout, ivHintIcon, rvItems, textView7, toolbar, tvHintMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
