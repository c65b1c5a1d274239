/*
 * Binds the views of a link entry in a list. The entry has a title with an icon, a card holding
 * the link text and its icon, created and updated time texts inside a date-time row, and a view
 * with the ll_deliver id, all under a ConstraintLayout root. The inflate overloads only create the
 * view; bind resolves all ten child views in a fixed order. bind returns an instance only when
 * every one of them is found. So code that uses the fields never needs null checks, but a layout
 * that drops any of these ids fails at bind time with a NullPointerException.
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

public final class ItemSchoolInfoLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final CardView cvLink;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llDateTime;

  /**
   * Typed as a plain View, so a widget of any class carrying the ll_deliver id satisfies bind.
   * Callers only get View methods on it.
   */
  @NonNull
  public final View llDeliver;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatedAt;

  /**
   * Private; bind passes all eleven values, the first being the cast root.
   */
  private ItemSchoolInfoLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLink, @NonNull CardView cvLink, @NonNull ImageView ivLinkIcon,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llDateTime, @NonNull View llDeliver,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvLink, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdatedAt) {
    this.rootView = rootView;
    this.clLink = clLink;
    this.cvLink = cvLink;
    this.ivLinkIcon = ivLinkIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.llDateTime = llDateTime;
    this.llDeliver = llDeliver;
    this.tvCreatedAt = tvCreatedAt;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of the parent. The parent, when given, only
    // supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school_info_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before the null test. A break therefore reports the first missing
    // view in this order. If cl_link and tv_title are both absent, only cl_link appears in the
    // error.
    missingId: {
      id = R.id.cl_link;
      ConstraintLayout clLink = ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.cv_link;
      CardView cvLink = ViewBindings.findChildViewById(rootView, id);
      if (cvLink == null) {
        break missingId;
      }

      id = R.id.iv_link_icon;
      ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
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

      // The lookup is typed to View, so no cast to a narrower class can fail here whatever the
      // widget type is.
      id = R.id.ll_deliver;
      View llDeliver = ViewBindings.findChildViewById(rootView, id);
      if (llDeliver == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all ten
      // lookups have already succeeded.
      return new ItemSchoolInfoLinkBinding((ConstraintLayout) rootView, clLink, cvLink, ivLinkIcon,
          ivTitleIcon, llDateTime, llDeliver, tvCreatedAt, tvLink, tvTitle, tvUpdatedAt);
    }
    // Converts the failing id into a name such as package:id/tv_updated_at for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
