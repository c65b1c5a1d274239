/*
 * Binds the fragment_portfolio_image_preview layout to thirteen typed child views under a
 * ConstraintLayout root. They are three buttons, three image buttons, three image views, two
 * linear layouts, an app bar and a file-name text view. inflate creates the tree and always hands
 * it to bind, which resolves each child by ID in declaration order. bind builds the binding only
 * when all thirteen are found. The owning screen then reads the public fields and getRoot; nothing
 * here sets listeners or content.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentPortfolioImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApproveFile;

  @NonNull
  public final AppCompatButton btnDeleteFile;

  @NonNull
  public final MaterialButton btnOpenFile;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibDownload;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * The field is typed AppBarLayout, so the view with the toolbar ID in this layout must be an
   * AppBarLayout or one of its subclasses, or bind fails when assigning it.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvFileName;

  private FragmentPortfolioImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApproveFile, @NonNull AppCompatButton btnDeleteFile,
      @NonNull MaterialButton btnOpenFile, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibDownload, @NonNull ImageButton ibShare, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlay, @NonNull ImageView ivType, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llLoading, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnApproveFile = btnApproveFile;
    this.btnDeleteFile = btnDeleteFile;
    this.btnOpenFile = btnOpenFile;
    this.ibBack = ibBack;
    this.ibDownload = ibDownload;
    this.ibShare = ibShare;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.ivType = ivType;
    this.linearLayout = linearLayout;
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
  public static FragmentPortfolioImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can compute layout params for the root, and the
    // root is not attached yet. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio_image_preview, parent, false);
    // addView with no params argument reuses the layout params the root received during inflation,
    // so the root keeps the sizes declared in the layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the ID of that view goes into id and the break skips the return,
    // landing on the throw after the block. With btn_approve_file present but btn_delete_file
    // absent, the message names btn_delete_file and no later view is checked.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this ID but is of another class throws ClassCastException instead of giving
      // null.
      AppCompatButton btnApproveFile = ViewBindings.findChildViewById(rootView, R.id.btn_approve_file);
      if (btnApproveFile == null) {
        id = R.id.btn_approve_file;
        break missingId;
      }

      AppCompatButton btnDeleteFile = ViewBindings.findChildViewById(rootView, R.id.btn_delete_file);
      if (btnDeleteFile == null) {
        id = R.id.btn_delete_file;
        break missingId;
      }

      MaterialButton btnOpenFile = ViewBindings.findChildViewById(rootView, R.id.btn_open_file);
      if (btnOpenFile == null) {
        id = R.id.btn_open_file;
        break missingId;
      }

      ImageButton ibBack = ViewBindings.findChildViewById(rootView, R.id.ib_back);
      if (ibBack == null) {
        id = R.id.ib_back;
        break missingId;
      }

      ImageButton ibDownload = ViewBindings.findChildViewById(rootView, R.id.ib_download);
      if (ibDownload == null) {
        id = R.id.ib_download;
        break missingId;
      }

      ImageButton ibShare = ViewBindings.findChildViewById(rootView, R.id.ib_share);
      if (ibShare == null) {
        id = R.id.ib_share;
        break missingId;
      }

      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        id = R.id.iv_play;
        break missingId;
      }

      ImageView ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
      if (ivType == null) {
        id = R.id.iv_type;
        break missingId;
      }

      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, R.id.ll_loading);
      if (llLoading == null) {
        id = R.id.ll_loading;
        break missingId;
      }

      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tv_file_name);
      if (tvFileName == null) {
        id = R.id.tv_file_name;
        break missingId;
      }

      return new FragmentPortfolioImagePreviewBinding((ConstraintLayout) rootView, btnApproveFile,
          btnDeleteFile, btnOpenFile, ibBack, ibDownload, ibShare, ivImage, ivPlay, ivType,
          linearLayout, llLoading, toolbar, tvFileName);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the exception
    // text shows which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
