/*
 * Binds the conversation files preview layout: a ViewPager for attachments, a progress
 * FrameLayout, a MaterialToolbar and a page indicator TextView, all inside a ConstraintLayout
 * root. Callers use inflate, which passes the new tree to bind, or call bind on an existing tree.
 * bind resolves four child IDs in order and throws on the first absent one, while the root is cast
 * and stored both behind getRoot and as the public clRoot field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConversationFilesPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentsPager;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPageIndicator;

  private FragmentConversationFilesPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentsPager, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flProgressLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvPageIndicator) {
    this.rootView = rootView;
    this.attachmentsPager = attachmentsPager;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.toolbar = toolbar;
    this.tvPageIndicator = tvPageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationFilesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationFilesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the layout's own root; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_conversation_files_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationFilesPreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID can be reported.
    int id;
    // id tracks the lookup in progress; if toolbar is absent, the message names toolbar even
    // though attachments_pager and fl_progress_layout were found.
    missingId: {
      id = R.id.attachments_pager;
      ViewPager attachmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsPager == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException after attachments_pager is found but before the remaining three IDs are
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_page_indicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed both as rootView and as
      // clRoot.
      return new FragmentConversationFilesPreviewBinding((ConstraintLayout) rootView,
          attachmentsPager, clRoot, flProgressLayout, toolbar, tvPageIndicator);
    }
    // Turns the failed numeric ID into its package:type/entry name, and the NullPointerException
    // below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
