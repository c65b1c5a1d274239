/*
 * Binds the appointment video room layout to typed fields under a SwipeRefreshLayout root: an
 * enter button, a description text, an icon and a nested binding for the shared appointment info
 * block. inflate builds the tree from the layout resource and passes it to bind, which resolves
 * each id in turn. The first id not found stops the search and is named in the thrown
 * NullPointerException. Only a complete set of views reaches the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAppointmentVideoRoomBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnEnterVideoRoom;

  @NonNull
  public final LayoutAppointmentInfoBinding lAppointmentInfo;

  /**
   * Same object as the root returned by getRoot; bind takes it by casting rather than by id.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvVideoRoomDescription;

  @NonNull
  public final ImageView videoRoomIcon;

  private FragmentAppointmentVideoRoomBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnEnterVideoRoom,
      @NonNull LayoutAppointmentInfoBinding lAppointmentInfo,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvVideoRoomDescription,
      @NonNull ImageView videoRoomIcon) {
    this.rootView = rootView;
    this.btnEnterVideoRoom = btnEnterVideoRoom;
    this.lAppointmentInfo = lAppointmentInfo;
    this.srlRefresh = srlRefresh;
    this.tvVideoRoomDescription = tvVideoRoomDescription;
    this.videoRoomIcon = videoRoomIcon;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is always this layout's root; when asked, the
    // view is attached next through addView.
    View root = inflater.inflate(R.layout.fragment_appointment_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentVideoRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_enter_video_room;
      MaterialButton btnEnterVideoRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterVideoRoom == null) {
        break missingId;
      }

      id = R.id.l_appointment_info;
      View lAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lAppointmentInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, ahead of the remaining
      // lookups.
      LayoutAppointmentInfoBinding binding_lAppointmentInfo = LayoutAppointmentInfoBinding.bind(lAppointmentInfo);

      // The root is the refresh layout itself, so there is no id to check, and findChildViewById
      // would not match the root.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_video_room_description;
      TextView tvVideoRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRoomDescription == null) {
        break missingId;
      }

      id = R.id.video_room_icon;
      ImageView videoRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomIcon == null) {
        break missingId;
      }

      return new FragmentAppointmentVideoRoomBinding((SwipeRefreshLayout) rootView,
          btnEnterVideoRoom, binding_lAppointmentInfo, srlRefresh, tvVideoRoomDescription,
          videoRoomIcon);
    }
    // id still holds the value set just before the failed lookup, for example video_room_icon when
    // only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
