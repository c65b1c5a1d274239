/*
 * Binds the fragment_school_info_attachment_preview layout, rooted in a ConstraintLayout, to nine
 * typed child-view fields. Inflation through either inflate overload always ends in bind. bind
 * checks the children one ID at a time and builds the instance only after all nine are non-null.
 * If any lookup fails, bind stops at that ID and throws a NullPointerException carrying the ID's
 * resource name, so callers never see a partly bound object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentSchoolInfoAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenFile;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibDownload;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivFileTemplate;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * This field is an AppBarLayout, while R.id.toolbar resolves to a MaterialToolbar in the school
   * info layout, so the type comes from each layout, not from the ID.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvFileName;

  private FragmentSchoolInfoAttachmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenFile, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibDownload, @NonNull ImageButton ibShare,
      @NonNull ImageView ivFileTemplate, @NonNull ImageView ivImage,
      @NonNull LinearLayout llLoading, @NonNull AppBarLayout toolbar, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.ibBack = ibBack;
    this.ibDownload = ibDownload;
    this.ibShare = ibShare;
    this.ivFileTemplate = ivFileTemplate;
    this.ivImage = ivImage;
    this.llLoading = llLoading;
    this.toolbar = toolbar;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInfoAttachmentPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInfoAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value on the inflated root instead of parent; parent,
    // if any, is used only for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_school_info_attachment_preview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInfoAttachmentPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // Lookups run in this order, so with both btn_open_file and ib_share missing, only
      // btn_open_file appears in the error.
      id = R.id.btn_open_file;
      MaterialButton btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_download;
      ImageButton ibDownload = ViewBindings.findChildViewById(rootView, id);
      if (ibDownload == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_file_template;
      ImageView ivFileTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivFileTemplate == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new FragmentSchoolInfoAttachmentPreviewBinding((ConstraintLayout) rootView, btnOpenFile,
          ibBack, ibDownload, ibShare, ivFileTemplate, ivImage, llLoading, toolbar, tvFileName);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
