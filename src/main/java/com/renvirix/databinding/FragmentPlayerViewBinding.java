/*
 * Wraps the fragment_player_view layout in typed fields. inflate builds the view tree from the
 * layout resource. bind looks up the one required child by ID and stores it next to the
 * FrameLayout root. Callers then reach the PlayerView through epVideo rather than searching the
 * tree themselves.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView epVideo;

  private FragmentPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull PlayerView epVideo) {
    this.rootView = rootView;
    this.epVideo = epVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. Because of that step, attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      PlayerView epVideo = ViewBindings.findChildViewById(rootView, R.id.ep_video);
      if (epVideo == null) {
        id = R.id.ep_video;
        break missingId;
      }

      // The cast requires bind to receive a FrameLayout root; any other root type throws
      // ClassCastException here.
      return new FragmentPlayerViewBinding((FrameLayout) rootView, epVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
