/*
 * Wraps the message-details base layout, which holds a tab strip, a pager and a progress frame, as
 * an object with typed, final view references. inflate inflates fragment_message_details_base and
 * hands the root to bind. bind checks that each required child exists, then builds the holder, or
 * throws with the name of the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageDetailsBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TabLayout tabMessages;

  @NonNull
  public final ViewPager2 vpMessageContent;

  private FragmentMessageDetailsBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProgressLayout, @NonNull LinearLayout llRoot,
      @NonNull TabLayout tabMessages, @NonNull ViewPager2 vpMessageContent) {
    this.rootView = rootView;
    this.flProgressLayout = flProgressLayout;
    this.llRoot = llRoot;
    this.tabMessages = tabMessages;
    this.vpMessageContent = vpMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind always receives the layout root and not the
    // parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_details_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailsBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being looked up, so a break reports the first child that was not found.
    missingId: {
      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      // The root is cast and not searched for. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tab_messages;
      TabLayout tabMessages = ViewBindings.findChildViewById(rootView, id);
      if (tabMessages == null) {
        break missingId;
      }

      id = R.id.vp_message_content;
      ViewPager2 vpMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (vpMessageContent == null) {
        break missingId;
      }

      // Control reaches this line only when all three lookups found their views.
      return new FragmentMessageDetailsBaseBinding((LinearLayout) rootView, flProgressLayout, llRoot,
          tabMessages, vpMessageContent);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
