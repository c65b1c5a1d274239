/*
 * Gives typed access to the views of the pop_up_window_portfolio layout: a plain divider View,
 * five LinearLayouts, five ImageViews and one TextView under a LinearLayout root. The inflate
 * overloads inflate the layout and defer to bind. bind resolves the twelve children by id in a
 * fixed order and constructs the holder only after every lookup returns a view. The first absent
 * id ends binding with a NullPointerException that names it.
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

public final class PopUpWindowPortfolioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind accepts any view class under the divider id. The typed fields throw
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout fpAddFolder;

  @NonNull
  public final LinearLayout fpOptionFile;

  @NonNull
  public final LinearLayout fpOptionLink;

  @NonNull
  public final LinearLayout fpOptionNote;

  @NonNull
  public final ImageView ivAddFolder;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivImportFolder;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final LinearLayout rlOptionImportFolder;

  @NonNull
  public final TextView tvLink;

  /**
   * Called only from bind, with the root followed by the twelve found views in field order.
   */
  private PopUpWindowPortfolioBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout fpAddFolder, @NonNull LinearLayout fpOptionFile,
      @NonNull LinearLayout fpOptionLink, @NonNull LinearLayout fpOptionNote,
      @NonNull ImageView ivAddFolder, @NonNull ImageView ivFile, @NonNull ImageView ivImportFolder,
      @NonNull ImageView ivLink, @NonNull ImageView ivNote,
      @NonNull LinearLayout rlOptionImportFolder, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.divider = divider;
    this.fpAddFolder = fpAddFolder;
    this.fpOptionFile = fpOptionFile;
    this.fpOptionLink = fpOptionLink;
    this.fpOptionNote = fpOptionNote;
    this.ivAddFolder = ivAddFolder;
    this.ivFile = ivFile;
    this.ivImportFolder = ivImportFolder;
    this.ivLink = ivLink;
    this.ivNote = ivNote;
    this.rlOptionImportFolder = rlOptionImportFolder;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout parameters
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachToRoot is false.
    // Attachment happens through the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_up_window_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpWindowPortfolioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the earliest missing id wins. With both iv_file and tv_link
      // absent, the exception names iv_file.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fp_add_folder;
      LinearLayout fpAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (fpAddFolder == null) {
        break missingId;
      }

      id = R.id.fp_option_file;
      LinearLayout fpOptionFile = ViewBindings.findChildViewById(rootView, id);
      if (fpOptionFile == null) {
        break missingId;
      }

      id = R.id.fp_option_link;
      LinearLayout fpOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (fpOptionLink == null) {
        break missingId;
      }

      id = R.id.fp_option_note;
      LinearLayout fpOptionNote = ViewBindings.findChildViewById(rootView, id);
      if (fpOptionNote == null) {
        break missingId;
      }

      id = R.id.iv_add_folder;
      ImageView ivAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFolder == null) {
        break missingId;
      }

      // The FoxDrive binding in this package also looks up iv_file, iv_import_folder, iv_link and
      // iv_note. Each lookup searches only beneath the rootView passed in, so this binding never
      // picks up that popup's views.
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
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

      id = R.id.rl_option_import_folder;
      LinearLayout rlOptionImportFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionImportFolder == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopUpWindowPortfolioBinding((LinearLayout) rootView, divider, fpAddFolder,
          fpOptionFile, fpOptionLink, fpOptionNote, ivAddFolder, ivFile, ivImportFolder, ivLink,
          ivNote, rlOptionImportFolder, tvLink);
    }
    // id still holds the value from the failed lookup, and getResourceName converts it to the
    // package:type/entry string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
