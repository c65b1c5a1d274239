/*
 * Gives typed, non-null access to the views of the fragment_discussions_list layout, so callers
 * avoid repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id in a fixed order and constructs the object only after
 * every lookup succeeds. The constructor is private, so bind is the only way to get an instance.
 * Every field is final, so the references stay tied to the one tree they were found in. A missing
 * child ends binding with an exception naming that id, rather than leaving a null field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding so code that handles any binding can reach the root view through getRoot.
 */
public final class FragmentDiscussionsListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarDiscussionFragment;

  @NonNull
  public final ConstraintLayout clCreateDiscussionHint;

  @NonNull
  public final FloatingActionButton fabCreateDiscussion;

  @NonNull
  public final ImageView ivHintMessageArrow;

  @NonNull
  public final ImageView ivIconDiscussion;

  /**
   * A nested binding rather than a raw view: bind passes the toolbar's view to
   * LayoutMainFragmentToolbarBinding.bind and stores the result, so the included views are reached
   * through this field.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvDiscussions;

  @NonNull
  public final SwipeRefreshLayout srlRefreshDiscussions;

  @NonNull
  public final TextView tvHintMessage;

  @NonNull
  public final TextView tvHintMessageBold;

  private FragmentDiscussionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarDiscussionFragment,
      @NonNull ConstraintLayout clCreateDiscussionHint,
      @NonNull FloatingActionButton fabCreateDiscussion, @NonNull ImageView ivHintMessageArrow,
      @NonNull ImageView ivIconDiscussion, @NonNull LayoutMainFragmentToolbarBinding layoutToolbar,
      @NonNull RecyclerView rvDiscussions, @NonNull SwipeRefreshLayout srlRefreshDiscussions,
      @NonNull TextView tvHintMessage, @NonNull TextView tvHintMessageBold) {
    this.rootView = rootView;
    this.appBarDiscussionFragment = appBarDiscussionFragment;
    this.clCreateDiscussionHint = clCreateDiscussionHint;
    this.fabCreateDiscussion = fabCreateDiscussion;
    this.ivHintMessageArrow = ivHintMessageArrow;
    this.ivIconDiscussion = ivIconDiscussion;
    this.layoutToolbar = layoutToolbar;
    this.rvDiscussions = rvDiscussions;
    this.srlRefreshDiscussions = srlRefreshDiscussions;
    this.tvHintMessage = tvHintMessage;
    this.tvHintMessageBold = tvHintMessageBold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the layout root itself rather than parent, which is what
    // bind expects. Attaching is done separately below. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discussions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionsListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, and the code after the block turns that into an exception. A successful run returns
    // from inside the block and never reaches that code.
    missingId: {
      id = R.id.app_bar_discussion_fragment;
      // Lookups run in this order and stop at the first failure, so only one missing view is
      // reported. For example, with both rv_discussions and tv_hint_message absent, the message
      // names rv_discussions.
      AppBarLayout appBarDiscussionFragment = rootView.findViewById(id);
      if (appBarDiscussionFragment == null) {
        break missingId;
      }

      id = R.id.cl_create_discussion_hint;
      ConstraintLayout clCreateDiscussionHint = rootView.findViewById(id);
      if (clCreateDiscussionHint == null) {
        break missingId;
      }

      id = R.id.fab_create_discussion;
      FloatingActionButton fabCreateDiscussion = rootView.findViewById(id);
      if (fabCreateDiscussion == null) {
        break missingId;
      }

      id = R.id.iv_hint_message_arrow;
      ImageView ivHintMessageArrow = rootView.findViewById(id);
      if (ivHintMessageArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_discussion;
      ImageView ivIconDiscussion = rootView.findViewById(id);
      if (ivIconDiscussion == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called only after the null check, so LayoutMainFragmentToolbarBinding.bind always receives
      // a view that exists under this root.
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_discussions;
      RecyclerView rvDiscussions = rootView.findViewById(id);
      if (rvDiscussions == null) {
        break missingId;
      }

      id = R.id.srl_refresh_discussions;
      SwipeRefreshLayout srlRefreshDiscussions = rootView.findViewById(id);
      if (srlRefreshDiscussions == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = rootView.findViewById(id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tv_hint_message_bold;
      TextView tvHintMessageBold = rootView.findViewById(id);
      if (tvHintMessageBold == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all child lookups have passed.
      return new FragmentDiscussionsListBinding((ConstraintLayout) rootView,
          appBarDiscussionFragment, clCreateDiscussionHint, fabCreateDiscussion,
          ivHintMessageArrow, ivIconDiscussion, binding_layoutToolbar, rvDiscussions,
          srlRefreshDiscussions, tvHintMessage, tvHintMessageBold);
    }
    // Converts the id to its package:type/name form so the message names the view, e.g.
    // "com.renvirix:id/rv_discussions".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name, so the failure
    // shows which view the inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
