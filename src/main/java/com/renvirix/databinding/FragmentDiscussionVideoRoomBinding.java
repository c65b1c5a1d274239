/*
 * Binds the fragment_discussion_video_room layout, rooted in a ConstraintLayout, to a button, a
 * text view and an image. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the three children in order and builds the instance, or throws with the name of
 * the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDiscussionVideoRoomBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a different root type throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterVideoRoom;

  @NonNull
  public final TextView videoRoomDescriptionTv;

  @NonNull
  public final ImageView videoRoomIcon;

  /**
   * Private, so every instance comes from bind with all three views already checked.
   */
  private FragmentDiscussionVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterVideoRoom, @NonNull TextView videoRoomDescriptionTv,
      @NonNull ImageView videoRoomIcon) {
    this.rootView = rootView;
    this.btnEnterVideoRoom = btnEnterVideoRoom;
    this.videoRoomDescriptionTv = videoRoomDescriptionTv;
    this.videoRoomIcon = videoRoomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_discussion_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was absent; for
    // example, a missing video_room_icon leaves that id after two successful lookups.
    missingId: {
      id = R.id.btn_enter_video_room;
      MaterialButton btnEnterVideoRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterVideoRoom == null) {
        break missingId;
      }

      id = R.id.video_room_description_tv;
      TextView videoRoomDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomDescriptionTv == null) {
        break missingId;
      }

      id = R.id.video_room_icon;
      ImageView videoRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomIcon == null) {
        break missingId;
      }

      return new FragmentDiscussionVideoRoomBinding((ConstraintLayout) rootView, btnEnterVideoRoom,
          videoRoomDescriptionTv, videoRoomIcon);
    }
    // Resolves the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
