/*
 * Gives typed access to the item_attachments_pager_open_btn layout. It holds a MaterialButton and
 * a nested ItemAttachmentsPagerBinding for the view with id attachment_info. bind first finds that
 * view and binds it with ItemAttachmentsPagerBinding.bind, then looks up the button. A missing
 * attachment_info or button raises a NullPointerException naming that id. A view missing inside
 * the nested part is reported by the nested bind with the inner id.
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

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ItemAttachmentsPagerOpenBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemAttachmentsPagerBinding attachmentInfo;

  @NonNull
  public final MaterialButton btnOpenFile;

  private ItemAttachmentsPagerOpenBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAttachmentsPagerBinding attachmentInfo,
      @NonNull MaterialButton btnOpenFile) {
    this.rootView = rootView;
    this.attachmentInfo = attachmentInfo;
    this.btnOpenFile = btnOpenFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentsPagerOpenBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentsPagerOpenBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's root for bind, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_attachments_pager_open_btn, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentsPagerOpenBtnBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      id = R.id.attachment_info;
      View attachmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (attachmentInfo == null) {
        break missingId;
      }
      // If a view inside attachment_info is missing, the nested bind throws its own exception.
      // That message names the inner id, not attachment_info, and btn_open_file is never looked
      // up. The found view must also be a ConstraintLayout for the nested cast.
      ItemAttachmentsPagerBinding binding_attachmentInfo = ItemAttachmentsPagerBinding.bind(attachmentInfo);

      // Reassigning id after the nested bind makes a missing button report btn_open_file.
      id = R.id.btn_open_file;
      MaterialButton btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      return new ItemAttachmentsPagerOpenBtnBinding((ConstraintLayout) rootView,
          binding_attachmentInfo, btnOpenFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
