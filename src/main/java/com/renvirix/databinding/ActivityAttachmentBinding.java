/*
 * Binds the activity_attachment layout's ViewPager and CirclePageIndicator to fields under a
 * ConstraintLayout root. inflate creates the tree, and bind checks attachments_pager and then
 * page_indicator. It throws a NullPointerException that names the first one not found.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentsPager;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  private ActivityAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentsPager, @NonNull CirclePageIndicator pageIndicator) {
    this.rootView = rootView;
    this.attachmentsPager = attachmentsPager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups, and a missing pager is reported before the indicator is checked.
      id = R.id.attachments_pager;
      ViewPager attachmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsPager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, only after both views are found.
      return new ActivityAttachmentBinding((ConstraintLayout) rootView, attachmentsPager,
          pageIndicator);
    }
    // Example: a layout without page_indicator leaves id at R.id.page_indicator, so the message is
    // "Missing required view with ID: " followed by that resource's package:id/page_indicator
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
