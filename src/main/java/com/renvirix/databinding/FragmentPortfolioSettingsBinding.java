/*
 * Holds typed references to the views with ids in the fragment_portfolio_settings layout, whose
 * root is a ConstraintLayout. inflate inflates that layout and passes its root to bind; bind may
 * also be called directly on an existing root. bind looks up thirteen ids in a fixed order and
 * builds the binding only when all are found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A view binding for the
 * {@code fragment_portfolio_settings.xml} layout file. The views used in this layout
 * will be available through specific subclasses, to avoid casting from the generic
 * {@link View} class.
 */
public final class FragmentPortfolioSettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView allowSharePortfolioTitle;

  public final Button btnDeactivate;

  public final Button btnSave;

  /**
   * A ConstraintLayout below the root, separate from rootView even though both are of that class.
   */
  public final ConstraintLayout clSettings;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  public final View divider4;

  public final FrameLayout flProgress;

  public final ImageButton ibClose;

  public final SwitchMaterial swAllowToSharePortfolioFile;

  public final SwitchMaterial swApproveNewUploads;

  public final TextView textView2;

  public final TextView textView3;

  public final AppBarLayout toolbar;

  public final TextView tvNumberOfPupilParticipants;

  /**
   * Private, so each instance comes from bind with the root and all thirteen views already
   * resolved.
   */
  private FragmentPortfolioSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowSharePortfolioTitle, @NonNull Button btnDeactivate,
      @NonNull Button btnSave, @NonNull ConstraintLayout clSettings, @NonNull View divider4,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibClose,
      @NonNull SwitchMaterial swAllowToSharePortfolioFile,
      @NonNull SwitchMaterial swApproveNewUploads, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvNumberOfPupilParticipants) {
    this.rootView = rootView;
    this.allowSharePortfolioTitle = allowSharePortfolioTitle;
    this.btnDeactivate = btnDeactivate;
    this.btnSave = btnSave;
    this.clSettings = clSettings;
    this.divider4 = divider4;
    this.flProgress = flProgress;
    this.ibClose = ibClose;
    this.swAllowToSharePortfolioFile = swAllowToSharePortfolioFile;
    this.swApproveNewUploads = swApproveNewUploads;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvNumberOfPupilParticipants = tvNumberOfPupilParticipants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree without a parent container; the result has no layout params from one and
   * is not attached.
   */
  @NonNull
  public static FragmentPortfolioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // requires; parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_portfolio_settings, parent, false);
    // Attaching is done here instead; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioSettingsBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it identifies the id that was not found.
    int id;
    // Leaving this block by break skips the return and reaches the exception; falling through to
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.allow_share_portfolio_title;
      // Searches beneath rootView and yields null when no view carries the id; the first null ends
      // the lookups, so later ids are not checked.
      TextView allowSharePortfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowSharePortfolioTitle == null) {
        break missingId;
      }

      id = R.id.btn_deactivate;
      Button btnDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.sw_allow_to_share_portfolio_file;
      SwitchMaterial swAllowToSharePortfolioFile = ViewBindings.findChildViewById(rootView, id);
      if (swAllowToSharePortfolioFile == null) {
        break missingId;
      }

      id = R.id.sw_approve_new_uploads;
      SwitchMaterial swApproveNewUploads = ViewBindings.findChildViewById(rootView, id);
      if (swApproveNewUploads == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_number_of_pupil_participants;
      TextView tvNumberOfPupilParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfPupilParticipants == null) {
        break missingId;
      }

      // The cast is the last step, after all thirteen lookups; a root not of class
      // ConstraintLayout throws ClassCastException here.
      return new FragmentPortfolioSettingsBinding((ConstraintLayout) rootView,
          allowSharePortfolioTitle, btnDeactivate, btnSave, clSettings, divider4, flProgress,
          ibClose, swAllowToSharePortfolioFile, swApproveNewUploads, textView2, textView3, toolbar,
          tvNumberOfPupilParticipants);
    }
    // getResourceName converts the int id to a readable name such as package:id/btn_save, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
