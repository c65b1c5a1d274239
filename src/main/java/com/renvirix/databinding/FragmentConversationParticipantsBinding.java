/*
 * Holds typed references to the conversation participants layout, whose root is a FrameLayout, so
 * getRoot returns FrameLayout and no public field duplicates the root. Each inflate overload
 * creates the layout and hands it to bind. bind checks seven ids in a fixed order and either
 * builds the holder or throws naming the first missing id. The view under
 * item_banner_green_add_admin is wrapped in ItemBannerGreenAddAdminBinding, which gives callers a
 * nested binding for its inner views.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConversationParticipantsBinding implements ViewBinding {
  /**
   * The only reference to the root. Callers reach it through getRoot because no public field holds
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvParticipants;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * A binding built over the view with this id rather than the view itself, so the banner's own
   * children are its fields.
   */
  @NonNull
  public final ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvAllParticipants;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvListStaysInSync;

  private FragmentConversationParticipantsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvParticipants, @NonNull FrameLayout flProgress,
      @NonNull ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvAllParticipants,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvListStaysInSync) {
    this.rootView = rootView;
    this.cvParticipants = cvParticipants;
    this.flProgress = flProgress;
    this.itemBannerGreenAddAdmin = itemBannerGreenAddAdmin;
    this.llEmptyState = llEmptyState;
    this.rvAllParticipants = rvAllParticipants;
    this.tbToolbar = tbToolbar;
    this.tvListStaysInSync = tvListStaysInSync;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Inflating with attachToRoot true would return
    // the parent instead of this layout's root, so attaching happens below.
    View root = inflater.inflate(R.layout.fragment_conversation_participants, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationParticipantsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if fl_progress and
    // tb_toolbar are both absent, only fl_progress is named.
    missingId: {
      id = R.id.cv_participants;
      CardView cvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (cvParticipants == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.item_banner_green_add_admin;
      // Found as a plain View because it is passed to ItemBannerGreenAddAdminBinding.bind. The
      // nested bind runs before ll_empty_state and the later ids are checked.
      View itemBannerGreenAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerGreenAddAdmin == null) {
        break missingId;
      }
      ItemBannerGreenAddAdminBinding binding_itemBannerGreenAddAdmin = ItemBannerGreenAddAdminBinding.bind(itemBannerGreenAddAdmin);

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_all_participants;
      RecyclerView rvAllParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvAllParticipants == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_list_stays_in_sync;
      TextView tvListStaysInSync = ViewBindings.findChildViewById(rootView, id);
      if (tvListStaysInSync == null) {
        break missingId;
      }

      // The root's type is checked nowhere earlier, so a root that is not a FrameLayout throws
      // ClassCastException only here, after all seven lookups have succeeded.
      return new FragmentConversationParticipantsBinding((FrameLayout) rootView, cvParticipants,
          flProgress, binding_itemBannerGreenAddAdmin, llEmptyState, rvAllParticipants, tbToolbar,
          tvListStaysInSync);
    }
    // Turns the id left by the failed lookup into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
