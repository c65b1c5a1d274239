/*
 * Binds the views of a text entry. The entry has a title with its icon, a RichEditor inside a
 * card, an attachments label with its icon, created and updated time texts in a date-time row, and
 * a view with the ll_deliver id, under a ConstraintLayout root. Both inflate overloads build the
 * view and pass it to bind. bind resolves the ten children in a fixed order. It throws on the
 * first one that is missing, so a returned instance always has every field set. The RichEditor
 * type comes from the project's richeditor package. bind only locates it and applies no settings
 * to it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;

public final class ItemSchoolInfoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvText;

  @NonNull
  public final ImageView ivAttachmentsIcon;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * Declared as a plain View, so any widget class carrying the ll_deliver id passes bind, and only
   * View methods are available on it.
   */
  @NonNull
  public final View llDeliver;

  /**
   * Found by id like the other children. The generic lookup returns whatever type is assigned, so
   * a view with re_text that is not a RichEditor fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final RichEditor reText;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatedAt;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private ItemSchoolInfoTextBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvText,
      @NonNull ImageView ivAttachmentsIcon, @NonNull ImageView ivTitleIcon,
      @NonNull LinearLayout llDateTime, @NonNull View llDeliver, @NonNull RichEditor reText,
      @NonNull TextView tvAttachments, @NonNull TextView tvCreatedAt, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdatedAt) {
    this.rootView = rootView;
    this.cvText = cvText;
    this.ivAttachmentsIcon = ivAttachmentsIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.llDateTime = llDateTime;
    this.llDeliver = llDeliver;
    this.reText = reText;
    this.tvAttachments = tvAttachments;
    this.tvCreatedAt = tvCreatedAt;
    this.tvTitle = tvTitle;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the item root rather than the parent. The parent, when non-null, still
    // supplies layout params. A true attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_school_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoTextBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before testing, so after a break id names the first missing view in
    // this order. With cv_text and re_text both absent, only cv_text is reported.
    missingId: {
      id = R.id.cv_text;
      CardView cvText = ViewBindings.findChildViewById(rootView, id);
      if (cvText == null) {
        break missingId;
      }

      id = R.id.iv_attachments_icon;
      ImageView ivAttachmentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentsIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_date_time;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.ll_deliver;
      View llDeliver = ViewBindings.findChildViewById(rootView, id);
      if (llDeliver == null) {
        break missingId;
      }

      // The rich editor is required like the plain views; a layout variant without it makes bind
      // throw.
      id = R.id.re_text;
      RichEditor reText = ViewBindings.findChildViewById(rootView, id);
      if (reText == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_updated_at;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new ItemSchoolInfoTextBinding((ConstraintLayout) rootView, cvText, ivAttachmentsIcon,
          ivTitleIcon, llDateTime, llDeliver, reText, tvAttachments, tvCreatedAt, tvTitle,
          tvUpdatedAt);
    }
    // Resolves the failing id to a name of the form package:id/re_text for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
