/*
 * View binding for the discussion details layout: inflate loads the layout, and bind finds the tab
 * layout, toolbar and view pager by id and wraps them with the LinearLayout root. bind throws if
 * any of the three views is absent, so every field of a built instance is non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDiscussionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlDiscussionDetails;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager vpDiscussionDetails;

  private ActivityDiscussionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlDiscussionDetails, @NonNull MaterialToolbar toolbar,
      @NonNull NonSwipeableViewPager vpDiscussionDetails) {
    this.rootView = rootView;
    this.tlDiscussionDetails = tlDiscussionDetails;
    this.toolbar = toolbar;
    this.vpDiscussionDetails = vpDiscussionDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_discussion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not found
    // and the exception names that resource.
    missingId: {
      id = R.id.tl_discussion_details;
      TabLayout tlDiscussionDetails = rootView.findViewById(id);
      if (tlDiscussionDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_discussion_details;
      NonSwipeableViewPager vpDiscussionDetails = rootView.findViewById(id);
      if (vpDiscussionDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityDiscussionDetailsBinding((LinearLayout) rootView, tlDiscussionDetails,
          toolbar, vpDiscussionDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
