/*
 * Holds typed references to the views of the fragment_conversations layout so a fragment can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind searches for sixteen child views by id, stops at the first one absent, and only when
 * all are present builds the binding through the private constructor. Callers may also call bind
 * directly on a view inflated elsewhere. Every field is final and set once, so a binding keeps
 * pointing at the same view objects for its whole life.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentConversationsBinding implements ViewBinding {
  /**
   * The inflated layout root; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final LinearLayout clCreateDiscussionHint;

  @NonNull
  public final CustomSearchView csvSearchConversation;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final FloatingActionButton fabCreateConversation;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivHintMessageArrow;

  @NonNull
  public final ImageView ivIconDiscussion;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final RecyclerView rvConversations;

  @NonNull
  public final SwipeRefreshLayout srlRefreshDiscussions;

  @NonNull
  public final TextView tvBannersMassage;

  @NonNull
  public final TextView tvHintMessage;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null
   * there.
   */
  private FragmentConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull LinearLayout clCreateDiscussionHint,
      @NonNull CustomSearchView csvSearchConversation, @NonNull CardView cvBanner,
      @NonNull FloatingActionButton fabCreateConversation, @NonNull FrameLayout flProgress,
      @NonNull LinearLayout header, @NonNull ImageView ivClose,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivHintMessageArrow,
      @NonNull ImageView ivIconDiscussion, @NonNull ImageView ivMessages,
      @NonNull RecyclerView rvConversations, @NonNull SwipeRefreshLayout srlRefreshDiscussions,
      @NonNull TextView tvBannersMassage, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.clCreateDiscussionHint = clCreateDiscussionHint;
    this.csvSearchConversation = csvSearchConversation;
    this.cvBanner = cvBanner;
    this.fabCreateConversation = fabCreateConversation;
    this.flProgress = flProgress;
    this.header = header;
    this.ivClose = ivClose;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivHintMessageArrow = ivHintMessageArrow;
    this.ivIconDiscussion = ivIconDiscussion;
    this.ivMessages = ivMessages;
    this.rvConversations = rvConversations;
    this.srlRefreshDiscussions = srlRefreshDiscussions;
    this.tvBannersMassage = tvBannersMassage;
    this.tvHintMessage = tvHintMessage;
  }

  /**
   * Returns the root as a ConstraintLayout, matching the cast made in bind, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, while a non-null parent
    // still supplies layout params. Attaching is done by addView below, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A labelled block is used in place of nested ifs: any failed lookup breaks out past the
    // return, and control falls through to the throw with id naming the view that was not found.
    missingId: {
      id = R.id.app_bar_banner;
      // findChildViewById is generic, so the assignment to a declared type casts the result. A
      // view of another class under this id throws ClassCastException rather than reaching the
      // missing-view path.
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.cl_create_discussion_hint;
      LinearLayout clCreateDiscussionHint = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDiscussionHint == null) {
        break missingId;
      }

      id = R.id.csv_search_conversation;
      CustomSearchView csvSearchConversation = ViewBindings.findChildViewById(rootView, id);
      if (csvSearchConversation == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.fab_create_conversation;
      FloatingActionButton fabCreateConversation = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateConversation == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_decorative_vertical_line;
      ImageView ivDecorativeVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorativeVerticalLine == null) {
        break missingId;
      }

      id = R.id.iv_hint_message_arrow;
      ImageView ivHintMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHintMessageArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_discussion;
      ImageView ivIconDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDiscussion == null) {
        break missingId;
      }

      id = R.id.iv_messages;
      ImageView ivMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivMessages == null) {
        break missingId;
      }

      id = R.id.rv_conversations;
      RecyclerView rvConversations = ViewBindings.findChildViewById(rootView, id);
      if (rvConversations == null) {
        break missingId;
      }

      id = R.id.srl_refresh_discussions;
      SwipeRefreshLayout srlRefreshDiscussions = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshDiscussions == null) {
        break missingId;
      }

      // The lookup order follows the field order. When several views are missing, only the
      // earliest one in this sequence is named in the exception.
      id = R.id.tv_banners_massage;
      TextView tvBannersMassage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersMassage == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups succeed. A root
      // of another type therefore fails with ClassCastException rather than with a missing-view
      // error.
      return new FragmentConversationsBinding((ConstraintLayout) rootView, appBarBanner,
          clCreateDiscussionHint, csvSearchConversation, cvBanner, fabCreateConversation, flProgress,
          header, ivClose, ivDecorativeVerticalLine, ivHintMessageArrow, ivIconDiscussion,
          ivMessages, rvConversations, srlRefreshDiscussions, tvBannersMassage, tvHintMessage);
    }
    // If header is found but iv_close is not, id still holds R.id.iv_close and the message ends in
    // id/iv_close. Throwing means callers never receive a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
