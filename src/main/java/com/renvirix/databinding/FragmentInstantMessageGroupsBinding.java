/*
 * Maps the fragment_instant_message_groups layout onto typed fields for its RecyclerView, text
 * view and tab layout. inflate creates the tree from the layout resource, optionally attaches it,
 * and delegates to bind. bind checks the three ids in a fixed order and returns an instance only
 * once all are found; otherwise it throws with the name of the first missing one.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInstantMessageGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answersChatsRecyclerview;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final TabLayout tlTabs;

  /**
   * Only bind calls this, so the fields are set once and are never null.
   */
  private FragmentInstantMessageGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answersChatsRecyclerview, @NonNull AppCompatTextView infoTextView,
      @NonNull TabLayout tlTabs) {
    this.rootView = rootView;
    this.answersChatsRecyclerview = answersChatsRecyclerview;
    this.infoTextView = infoTextView;
    this.tlTabs = tlTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no ViewGroup from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instant_message_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order. If both info_text_view and tl_tabs are missing, the break
    // happens at info_text_view and only that id is reported.
    missingId: {
      id = R.id.answers_chats_recyclerview;
      RecyclerView answersChatsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (answersChatsRecyclerview == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      // The root itself is not looked up. It must be a ConstraintLayout, or this cast throws.
      return new FragmentInstantMessageGroupsBinding((ConstraintLayout) rootView,
          answersChatsRecyclerview, infoTextView, tlTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
