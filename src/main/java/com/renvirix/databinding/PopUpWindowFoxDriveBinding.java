/*
 * Gives typed access to the views of the pop_up_window_fox_drive layout: five LinearLayouts, five
 * ImageViews, two TextViews and one plain View, all under a LinearLayout root. The inflate
 * overloads inflate the layout and defer to bind. bind resolves the thirteen children one by one
 * by id and constructs the holder only after every lookup has found a view. A missing view stops
 * binding at the first absent id in lookup order, and the thrown NullPointerException carries that
 * id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class PopUpWindowFoxDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivImportFolder;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final LinearLayout rlOptionFile;

  @NonNull
  public final LinearLayout rlOptionFolder;

  @NonNull
  public final LinearLayout rlOptionImportFolder;

  @NonNull
  public final LinearLayout rlOptionLink;

  @NonNull
  public final LinearLayout rlOptionNote;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvStorage;

  /**
   * Declared as View rather than a subclass, so bind accepts any view type under
   * v_import_folder_deliver. The typed fields, by contrast, fail with ClassCastException on a type
   * mismatch.
   */
  @NonNull
  public final View vImportFolderDeliver;

  /**
   * Only bind calls this, passing the root and the thirteen found views in field order, so no
   * argument is null on that path.
   */
  private PopUpWindowFoxDriveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFile,
      @NonNull ImageView ivFolder, @NonNull ImageView ivImportFolder, @NonNull ImageView ivLink,
      @NonNull ImageView ivNote, @NonNull LinearLayout rlOptionFile,
      @NonNull LinearLayout rlOptionFolder, @NonNull LinearLayout rlOptionImportFolder,
      @NonNull LinearLayout rlOptionLink, @NonNull LinearLayout rlOptionNote,
      @NonNull TextView tvLink, @NonNull TextView tvStorage, @NonNull View vImportFolderDeliver) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivFolder = ivFolder;
    this.ivImportFolder = ivImportFolder;
    this.ivLink = ivLink;
    this.ivNote = ivNote;
    this.rlOptionFile = rlOptionFile;
    this.rlOptionFolder = rlOptionFolder;
    this.rlOptionImportFolder = rlOptionImportFolder;
    this.rlOptionLink = rlOptionLink;
    this.rlOptionNote = rlOptionNote;
    this.tvLink = tvLink;
    this.tvStorage = tvStorage;
    this.vImportFolderDeliver = vImportFolderDeliver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowFoxDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowFoxDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attachment happens through the
    // addView below, so attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.pop_up_window_fox_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpWindowFoxDriveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the
      // earliest. With iv_link and tv_storage both missing, it reports iv_link.
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_import_folder;
      ImageView ivImportFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivImportFolder == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.rl_option_file;
      LinearLayout rlOptionFile = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFile == null) {
        break missingId;
      }

      id = R.id.rl_option_folder;
      LinearLayout rlOptionFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFolder == null) {
        break missingId;
      }

      id = R.id.rl_option_import_folder;
      LinearLayout rlOptionImportFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionImportFolder == null) {
        break missingId;
      }

      id = R.id.rl_option_link;
      LinearLayout rlOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionLink == null) {
        break missingId;
      }

      id = R.id.rl_option_note;
      LinearLayout rlOptionNote = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionNote == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.v_import_folder_deliver;
      View vImportFolderDeliver = ViewBindings.findChildViewById(rootView, id);
      if (vImportFolderDeliver == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new PopUpWindowFoxDriveBinding((LinearLayout) rootView, ivFile, ivFolder, ivImportFolder,
          ivLink, ivNote, rlOptionFile, rlOptionFolder, rlOptionImportFolder, rlOptionLink,
          rlOptionNote, tvLink, tvStorage, vImportFolderDeliver);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
