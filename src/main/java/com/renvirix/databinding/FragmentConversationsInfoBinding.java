/*
 * Holds direct, typed references to the views of the conversation-info layout, so callers can
 * reach each one without looking it up by ID. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up every required child by ID and stops with an exception at the first one
 * it cannot find. Otherwise it builds the binding once through the private constructor, and all
 * references stay final after that. The banner child is wrapped in its own nested binding rather
 * than kept as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSwitchView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Instances exist only through bind, since the constructor is private. Each one is tied to a
 * single inflated view tree and holds references to its views for as long as the binding itself is
 * referenced.
 */
public final class FragmentConversationsInfoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot. bind casts the view it
   * receives to FrameLayout, so the root element of the layout must be a FrameLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSwitchView cswDisableReplies;

  @NonNull
  public final CustomSwitchView cswMuteConversation;

  @NonNull
  public final CardView cvDeleteConversation;

  @NonNull
  public final CardView cvViewAllFiles;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final FrameLayout flChatAvatar;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Unlike the other fields this holds a nested binding, not a view. bind finds the included view
   * by ID and passes it to ItemBannerGreenAddAdminBinding.bind, so the banner's own children are
   * reached through this object.
   */
  @NonNull
  public final ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin;

  @NonNull
  public final ImageView ivAvatarChat;

  @NonNull
  public final ImageView ivMediaArrow;

  @NonNull
  public final LinearLayout llAddParticipants;

  @NonNull
  public final LinearLayout llMediaLibrary;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvAddDescription;

  @NonNull
  public final TextView tvAddParticipants;

  @NonNull
  public final TextView tvCloseConversation;

  @NonNull
  public final TextView tvConversationDescription;

  @NonNull
  public final TextView tvConversationName;

  @NonNull
  public final TextView tvCreationInfo;

  @NonNull
  public final TextView tvLeaveConversation;

  @NonNull
  public final TextView tvMoreDescription;

  @NonNull
  public final TextView tvNumberOfAttachments;

  @NonNull
  public final TextView tvNumberOfParticipants;

  @NonNull
  public final TextView tvReopenConversation;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Only stores the references it is given and does no checks of its own, because bind reaches
   * this call only after every lookup returned a non-null view. The argument order must match the
   * order bind passes them in, since many parameters share a type and a swap would still compile.
   */
  private FragmentConversationsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSwitchView cswDisableReplies, @NonNull CustomSwitchView cswMuteConversation,
      @NonNull CardView cvDeleteConversation, @NonNull CardView cvViewAllFiles,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull FrameLayout flChatAvatar, @NonNull FrameLayout flProgress,
      @NonNull ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin,
      @NonNull ImageView ivAvatarChat, @NonNull ImageView ivMediaArrow,
      @NonNull LinearLayout llAddParticipants, @NonNull LinearLayout llMediaLibrary,
      @NonNull RecyclerView rvParticipants, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvAddDescription, @NonNull TextView tvAddParticipants,
      @NonNull TextView tvCloseConversation, @NonNull TextView tvConversationDescription,
      @NonNull TextView tvConversationName, @NonNull TextView tvCreationInfo,
      @NonNull TextView tvLeaveConversation, @NonNull TextView tvMoreDescription,
      @NonNull TextView tvNumberOfAttachments, @NonNull TextView tvNumberOfParticipants,
      @NonNull TextView tvReopenConversation, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.cswDisableReplies = cswDisableReplies;
    this.cswMuteConversation = cswMuteConversation;
    this.cvDeleteConversation = cvDeleteConversation;
    this.cvViewAllFiles = cvViewAllFiles;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.flChatAvatar = flChatAvatar;
    this.flProgress = flProgress;
    this.itemBannerGreenAddAdmin = itemBannerGreenAddAdmin;
    this.ivAvatarChat = ivAvatarChat;
    this.ivMediaArrow = ivMediaArrow;
    this.llAddParticipants = llAddParticipants;
    this.llMediaLibrary = llMediaLibrary;
    this.rvParticipants = rvParticipants;
    this.tbToolbar = tbToolbar;
    this.tvAddDescription = tvAddDescription;
    this.tvAddParticipants = tvAddParticipants;
    this.tvCloseConversation = tvCloseConversation;
    this.tvConversationDescription = tvConversationDescription;
    this.tvConversationName = tvConversationName;
    this.tvCreationInfo = tvCreationInfo;
    this.tvLeaveConversation = tvLeaveConversation;
    this.tvMoreDescription = tvMoreDescription;
    this.tvNumberOfAttachments = tvNumberOfAttachments;
    this.tvNumberOfParticipants = tvNumberOfParticipants;
    this.tvReopenConversation = tvReopenConversation;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use
   * the root as a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the layout file are not
   * turned into layout parameters. Use the three-argument overload when a container is available.
   */
  @NonNull
  public static FragmentConversationsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent, if
    // given, only supplies the root's layout parameters, and attaching is done by hand below so
    // the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_conversations_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is attached before bind runs, so a failing bind leaves it already inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout. ViewBindings.findChildViewById searches the
   * children of rootView, not rootView itself, so each ID must belong to a descendant. Every
   * lookup is required, and no partial binding is ever returned.
   */
  @NonNull
  public static FragmentConversationsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block replaces a chain of nested checks. Each failed lookup breaks out to the
    // throw below, and only a run in which all lookups succeed reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the ID that was
      // missing. The lookups run in this fixed order, so when several views are absent the one
      // reported is whichever comes first here.
      id = R.id.csw_disable_replies;
      CustomSwitchView cswDisableReplies = ViewBindings.findChildViewById(rootView, id);
      if (cswDisableReplies == null) {
        break missingId;
      }

      id = R.id.csw_mute_conversation;
      CustomSwitchView cswMuteConversation = ViewBindings.findChildViewById(rootView, id);
      if (cswMuteConversation == null) {
        break missingId;
      }

      id = R.id.cv_delete_conversation;
      CardView cvDeleteConversation = ViewBindings.findChildViewById(rootView, id);
      if (cvDeleteConversation == null) {
        break missingId;
      }

      id = R.id.cv_view_all_files;
      CardView cvViewAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (cvViewAllFiles == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.fl_chat_avatar;
      FrameLayout flChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flChatAvatar == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.item_banner_green_add_admin;
      View itemBannerGreenAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerGreenAddAdmin == null) {
        break missingId;
      }
      // The nested bind call sits outside any null check, so anything it throws leaves this method
      // as is, not through the missing-id message below.
      ItemBannerGreenAddAdminBinding binding_itemBannerGreenAddAdmin = ItemBannerGreenAddAdminBinding.bind(itemBannerGreenAddAdmin);

      id = R.id.iv_avatar_chat;
      ImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.iv_media_arrow;
      ImageView ivMediaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaArrow == null) {
        break missingId;
      }

      id = R.id.ll_add_participants;
      LinearLayout llAddParticipants = ViewBindings.findChildViewById(rootView, id);
      if (llAddParticipants == null) {
        break missingId;
      }

      id = R.id.ll_media_library;
      LinearLayout llMediaLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llMediaLibrary == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_description;
      TextView tvAddDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDescription == null) {
        break missingId;
      }

      id = R.id.tv_add_participants;
      TextView tvAddParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvAddParticipants == null) {
        break missingId;
      }

      id = R.id.tv_close_conversation;
      TextView tvCloseConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseConversation == null) {
        break missingId;
      }

      id = R.id.tv_conversation_description;
      TextView tvConversationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationDescription == null) {
        break missingId;
      }

      id = R.id.tv_conversation_name;
      TextView tvConversationName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationName == null) {
        break missingId;
      }

      id = R.id.tv_creation_info;
      TextView tvCreationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationInfo == null) {
        break missingId;
      }

      id = R.id.tv_leave_conversation;
      TextView tvLeaveConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveConversation == null) {
        break missingId;
      }

      id = R.id.tv_more_description;
      TextView tvMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDescription == null) {
        break missingId;
      }

      id = R.id.tv_number_of_attachments;
      TextView tvNumberOfAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfAttachments == null) {
        break missingId;
      }

      id = R.id.tv_number_of_participants;
      TextView tvNumberOfParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfParticipants == null) {
        break missingId;
      }

      id = R.id.tv_reopen_conversation;
      TextView tvReopenConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvReopenConversation == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast needs the root to be a FrameLayout,
      // matching the rootView field's type.
      return new FragmentConversationsInfoBinding((FrameLayout) rootView, cswDisableReplies,
          cswMuteConversation, cvDeleteConversation, cvViewAllFiles, divider1, divider2, divider3,
          divider4, flChatAvatar, flProgress, binding_itemBannerGreenAddAdmin, ivAvatarChat,
          ivMediaArrow, llAddParticipants, llMediaLibrary, rvParticipants, tbToolbar,
          tvAddDescription, tvAddParticipants, tvCloseConversation, tvConversationDescription,
          tvConversationName, tvCreationInfo, tvLeaveConversation, tvMoreDescription,
          tvNumberOfAttachments, tvNumberOfParticipants, tvReopenConversation, tvViewAll);
    }
    // Turns the numeric ID left in id into its resource name in package:type/entry form, for
    // example com.renvirix:id/tv_creation_info if that view was the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, so the
    // message names the exact layout ID to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
