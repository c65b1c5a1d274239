/*
 * Wraps the portfolio items action sheet, a LinearLayout of six text entries: approve all, delete,
 * delete all, download all, edit and share folder. Construction runs through bind, reached either
 * from inflate after the layout is built or directly on an existing root. bind finds each entry in
 * declaration order and returns a binding only when all six are present. The first missing entry
 * stops the lookups and raises a NullPointerException carrying its resource name.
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

public final class BottomSheetDialogPortfolioItemsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pfApproveAll;

  /**
   * Uses the same id name, pf_delete, as the single-item sheet; lookups search only under this
   * binding's root, so the two layouts do not find each other's view.
   */
  @NonNull
  public final TextView pfDelete;

  @NonNull
  public final TextView pfDeleteAll;

  @NonNull
  public final TextView pfDownloadAll;

  @NonNull
  public final TextView pfEdit;

  @NonNull
  public final TextView pfShareFolder;

  private BottomSheetDialogPortfolioItemsActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pfApproveAll, @NonNull TextView pfDelete, @NonNull TextView pfDeleteAll,
      @NonNull TextView pfDownloadAll, @NonNull TextView pfEdit, @NonNull TextView pfShareFolder) {
    this.rootView = rootView;
    this.pfApproveAll = pfApproveAll;
    this.pfDelete = pfDelete;
    this.pfDeleteAll = pfDeleteAll;
    this.pfDownloadAll = pfDownloadAll;
    this.pfEdit = pfEdit;
    this.pfShareFolder = pfShareFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemsActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemsActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated layout itself rather than the
    // parent, which bind needs in order to find the entries.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_portfolio_items_action, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemsActionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the entry that was
    // missing.
    int id;
    missingId: {
      id = R.id.pf_approve_all;
      TextView pfApproveAll = ViewBindings.findChildViewById(rootView, id);
      if (pfApproveAll == null) {
        break missingId;
      }

      id = R.id.pf_delete;
      TextView pfDelete = ViewBindings.findChildViewById(rootView, id);
      if (pfDelete == null) {
        break missingId;
      }

      id = R.id.pf_delete_all;
      TextView pfDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (pfDeleteAll == null) {
        break missingId;
      }

      id = R.id.pf_download_all;
      TextView pfDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (pfDownloadAll == null) {
        break missingId;
      }

      id = R.id.pf_edit;
      TextView pfEdit = ViewBindings.findChildViewById(rootView, id);
      if (pfEdit == null) {
        break missingId;
      }

      id = R.id.pf_share_folder;
      TextView pfShareFolder = ViewBindings.findChildViewById(rootView, id);
      if (pfShareFolder == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new BottomSheetDialogPortfolioItemsActionBinding((LinearLayout) rootView, pfApproveAll,
          pfDelete, pfDeleteAll, pfDownloadAll, pfEdit, pfShareFolder);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
