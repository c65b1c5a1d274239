/*
 * Wraps activity_sync_system_messages_progress and binds no child views, so the binding holds only
 * its FrameLayout root. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivitySyncSystemMessagesProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySyncSystemMessagesProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root itself; attaching,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_system_messages_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail, so a null root is the only input
    // rejected here; a root that is not a FrameLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySyncSystemMessagesProgressBinding((FrameLayout) rootView);
  }
}
