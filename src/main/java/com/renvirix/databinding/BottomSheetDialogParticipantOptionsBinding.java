/*
 * Binds the bottom_sheet_dialog_participant_options layout: a LinearLayout root with four
 * LinearLayout rows, two TextViews and two divider Views. The inflate overloads and bind form one
 * path: inflation yields a root, and bind resolves all eight children by id before the private
 * constructor runs. Each field's declared class is what the matching view must be, so btnCancel
 * requires a LinearLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class BottomSheetDialogParticipantOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout llMakeConversationAdmin;

  @NonNull
  public final LinearLayout llRemoveFromConversation;

  @NonNull
  public final LinearLayout llViewParticipants;

  @NonNull
  public final TextView tvMakeConversationAdmin;

  @NonNull
  public final TextView tvUserName;

  /**
   * vDivider and viewShareDivider are plain View fields, so any widget class with those ids
   * satisfies bind.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewShareDivider;

  private BottomSheetDialogParticipantOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout llMakeConversationAdmin,
      @NonNull LinearLayout llRemoveFromConversation, @NonNull LinearLayout llViewParticipants,
      @NonNull TextView tvMakeConversationAdmin, @NonNull TextView tvUserName,
      @NonNull View vDivider, @NonNull View viewShareDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llMakeConversationAdmin = llMakeConversationAdmin;
    this.llRemoveFromConversation = llRemoveFromConversation;
    this.llViewParticipants = llViewParticipants;
    this.tvMakeConversationAdmin = tvMakeConversationAdmin;
    this.tvUserName = tvUserName;
    this.vDivider = vDivider;
    this.viewShareDivider = viewShareDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogParticipantOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogParticipantOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false, so the only attachment is the addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_participant_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogParticipantOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_cancel, the three ll_ rows, tv_make_conversation_admin, tv_user_name,
    // v_divider, then view_share_divider. id is set before each one, so a break leaves it naming
    // the first missing child.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_make_conversation_admin;
      LinearLayout llMakeConversationAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llMakeConversationAdmin == null) {
        break missingId;
      }

      id = R.id.ll_remove_from_conversation;
      LinearLayout llRemoveFromConversation = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveFromConversation == null) {
        break missingId;
      }

      id = R.id.ll_view_participants;
      LinearLayout llViewParticipants = ViewBindings.findChildViewById(rootView, id);
      if (llViewParticipants == null) {
        break missingId;
      }

      id = R.id.tv_make_conversation_admin;
      TextView tvMakeConversationAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeConversationAdmin == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_share_divider;
      View viewShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewShareDivider == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other root class throws ClassCastException
      // even though all eight children were found.
      return new BottomSheetDialogParticipantOptionsBinding((LinearLayout) rootView, btnCancel,
          llMakeConversationAdmin, llRemoveFromConversation, llViewParticipants,
          tvMakeConversationAdmin, tvUserName, vDivider, viewShareDivider);
    }
    // For example, if tv_user_name is missing, five lookups succeed, the sixth breaks, and the
    // message ends with id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
