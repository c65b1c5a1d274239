/*
 * Holds typed references to the views of the fragment_share_files_participants layout, whose root
 * is a ConstraintLayout, so callers do not look views up by id again. A caller either inflates the
 * layout with one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind finds each required child by id and wraps the failure
 * banner in its own nested binding. It builds the instance only when every view was found;
 * otherwise the first id not found is named in a NullPointerException. The fields are final, so a
 * binding never points at other views after it is built.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentShareFilesParticipantsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSearchView csvSearch;

  /**
   * This is a nested binding, not a view: bind passes the view found under item_failure_banner to
   * ItemBannerFailureMoveToBinding.bind, and the banner's inner views are reached through this
   * field.
   */
  @NonNull
  public final ItemBannerFailureMoveToBinding itemFailureBanner;

  @NonNull
  public final ConstraintLayout portfolioLoadingFilesView;

  @NonNull
  public final MaterialButton portfolioLoadingFilesViewButton;

  @NonNull
  public final ImageView portfolioLoadingFilesViewImage;

  @NonNull
  public final TextView portfolioLoadingFilesViewText;

  @NonNull
  public final TextView portfolioLoadingFilesViewTitle;

  @NonNull
  public final FrameLayout portfolioProgressLayout;

  @NonNull
  public final TextView portfolioSelectAllText;

  @NonNull
  public final RecyclerView portfolioShareFileParticipantsRecycler;

  @NonNull
  public final MaterialToolbar portfolioToolbar;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * returned non-null, which is what makes the NonNull marks on the public fields hold.
   */
  private FragmentShareFilesParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSearchView csvSearch, @NonNull ItemBannerFailureMoveToBinding itemFailureBanner,
      @NonNull ConstraintLayout portfolioLoadingFilesView,
      @NonNull MaterialButton portfolioLoadingFilesViewButton,
      @NonNull ImageView portfolioLoadingFilesViewImage,
      @NonNull TextView portfolioLoadingFilesViewText,
      @NonNull TextView portfolioLoadingFilesViewTitle,
      @NonNull FrameLayout portfolioProgressLayout, @NonNull TextView portfolioSelectAllText,
      @NonNull RecyclerView portfolioShareFileParticipantsRecycler,
      @NonNull MaterialToolbar portfolioToolbar) {
    this.rootView = rootView;
    this.csvSearch = csvSearch;
    this.itemFailureBanner = itemFailureBanner;
    this.portfolioLoadingFilesView = portfolioLoadingFilesView;
    this.portfolioLoadingFilesViewButton = portfolioLoadingFilesViewButton;
    this.portfolioLoadingFilesViewImage = portfolioLoadingFilesViewImage;
    this.portfolioLoadingFilesViewText = portfolioLoadingFilesViewText;
    this.portfolioLoadingFilesViewTitle = portfolioLoadingFilesViewTitle;
    this.portfolioProgressLayout = portfolioProgressLayout;
    this.portfolioSelectAllText = portfolioSelectAllText;
    this.portfolioShareFileParticipantsRecycler = portfolioShareFileParticipantsRecycler;
    this.portfolioToolbar = portfolioToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentShareFilesParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFilesParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build the
    // root's layout params from it. Attaching is done by hand below so that bind receives the
    // layout's own root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_share_files_participants, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, such as a root inflated elsewhere. Ids
   * are checked in field order, so when several views are missing only the first is reported: if
   * csv_search and portfolio_toolbar are both absent, the message names csv_search.
   */
  @NonNull
  public static FragmentShareFilesParticipantsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.item_failure_banner;
      View itemFailureBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemFailureBanner == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining ids are
      // checked.
      ItemBannerFailureMoveToBinding binding_itemFailureBanner = ItemBannerFailureMoveToBinding.bind(itemFailureBanner);

      id = R.id.portfolioLoadingFilesView;
      ConstraintLayout portfolioLoadingFilesView = ViewBindings.findChildViewById(rootView, id);
      if (portfolioLoadingFilesView == null) {
        break missingId;
      }

      id = R.id.portfolioLoadingFilesViewButton;
      MaterialButton portfolioLoadingFilesViewButton = ViewBindings.findChildViewById(rootView, id);
      if (portfolioLoadingFilesViewButton == null) {
        break missingId;
      }

      id = R.id.portfolioLoadingFilesViewImage;
      ImageView portfolioLoadingFilesViewImage = ViewBindings.findChildViewById(rootView, id);
      if (portfolioLoadingFilesViewImage == null) {
        break missingId;
      }

      id = R.id.portfolioLoadingFilesViewText;
      TextView portfolioLoadingFilesViewText = ViewBindings.findChildViewById(rootView, id);
      if (portfolioLoadingFilesViewText == null) {
        break missingId;
      }

      id = R.id.portfolioLoadingFilesViewTitle;
      TextView portfolioLoadingFilesViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (portfolioLoadingFilesViewTitle == null) {
        break missingId;
      }

      id = R.id.portfolioProgressLayout;
      FrameLayout portfolioProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (portfolioProgressLayout == null) {
        break missingId;
      }

      id = R.id.portfolioSelectAllText;
      TextView portfolioSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSelectAllText == null) {
        break missingId;
      }

      id = R.id.portfolioShareFileParticipantsRecycler;
      RecyclerView portfolioShareFileParticipantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (portfolioShareFileParticipantsRecycler == null) {
        break missingId;
      }

      id = R.id.portfolioToolbar;
      MaterialToolbar portfolioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portfolioToolbar == null) {
        break missingId;
      }

      // The cast depends on the layout's top element being a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentShareFilesParticipantsBinding((ConstraintLayout) rootView, csvSearch,
          binding_itemFailureBanner, portfolioLoadingFilesView, portfolioLoadingFilesViewButton,
          portfolioLoadingFilesViewImage, portfolioLoadingFilesViewText,
          portfolioLoadingFilesViewTitle, portfolioProgressLayout, portfolioSelectAllText,
          portfolioShareFileParticipantsRecycler, portfolioToolbar);
    }
    // Reached only through a break, and id is assigned before each lookup, so it holds the id of
    // the view that was not found. getResourceName turns that number into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
