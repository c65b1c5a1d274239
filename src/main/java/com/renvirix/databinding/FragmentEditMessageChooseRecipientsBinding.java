/*
 * Gives typed access to the views of fragment_edit_message_choose_recipients, among them a
 * toolbar, three settings rows inside a card, a swipe-refresh container with a recycler, and an
 * empty-state placeholder. inflate() creates the tree from the layout resource and can add it to a
 * parent. It then passes the root to bind(), which checks seventeen ids one after another and
 * builds the binding only if none is missing. The private constructor just stores what bind()
 * found, so each field refers to a view inside the same root that getRoot() returns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.renvirix.R;
import com.renvirix.ui.views.CustomNavigateSettingsView;
import com.renvirix.ui.views.CustomSwitchView;

/**
 * Views of fragment_edit_message_choose_recipients, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class FragmentEditMessageChooseRecipientsBinding implements ViewBinding {
  /**
   * Root passed to bind(), kept as a ConstraintLayout because the constructor receives it already
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSwitchView cbAnswers;

  /**
   * Typed as CustomNavigateSettingsView, unlike the CustomSwitchView fields beside it, so code
   * written for cbAnswers or cbSignature cannot be reused on it unchanged.
   */
  @NonNull
  public final CustomNavigateSettingsView cbPrivateMode;

  @NonNull
  public final CustomSwitchView cbSignature;

  @NonNull
  public final CardView cvMessageSettings;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMessageSettings;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView rvParticipants;

  /**
   * The refresh wrapper, which is separate from rvParticipants; both are found independently under
   * the same root.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Only bind() calls this, after every argument has passed its null check, so the fields are
   * assigned once and never change.
   */
  private FragmentEditMessageChooseRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitchView cbAnswers, @NonNull CustomNavigateSettingsView cbPrivateMode,
      @NonNull CustomSwitchView cbSignature, @NonNull CardView cvMessageSettings,
      @NonNull View divider, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flMessageSettings, @NonNull ImageView ivEmptyState,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView rvParticipants,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyText1, @NonNull TextView tvEmptyText2, @NonNull TextView tvHint,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cbAnswers = cbAnswers;
    this.cbPrivateMode = cbPrivateMode;
    this.cbSignature = cbSignature;
    this.cvMessageSettings = cvMessageSettings;
    this.divider = divider;
    this.flContainer = flContainer;
    this.flMessageSettings = flMessageSettings;
    this.ivEmptyState = ivEmptyState;
    this.llPlaceholder = llPlaceholder;
    this.rvParticipants = rvParticipants;
    this.swRefresh = swRefresh;
    this.toolbar = toolbar;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvHint = tvHint;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; no lookup is repeated.
    return rootView;
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_message_choose_recipients, parent, false);
    // parent is dereferenced only on this branch, so a null parent is allowed when attachToParent
    // is false and throws a NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before binding, so a missing id throws after the parent already holds the
    // new root.
    return bind(root);
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block because the code after the block reads it to name the
    // missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.cb_answers;
      // Each lookup searches below rootView; a null result breaks out at once, so later ids in the
      // list are not checked.
      CustomSwitchView cbAnswers = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswers == null) {
        break missingId;
      }

      id = R.id.cb_private_mode;
      CustomNavigateSettingsView cbPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivateMode == null) {
        break missingId;
      }

      id = R.id.cb_signature;
      CustomSwitchView cbSignature = ViewBindings.findChildViewById(rootView, id);
      if (cbSignature == null) {
        break missingId;
      }

      id = R.id.cv_message_settings;
      CardView cvMessageSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageSettings == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_message_settings;
      FrameLayout flMessageSettings = ViewBindings.findChildViewById(rootView, id);
      if (flMessageSettings == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      // The search is limited to views under rootView, so layouts that use the same toolbar id
      // elsewhere do not affect which view is found here.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentEditMessageChooseRecipientsBinding((ConstraintLayout) rootView, cbAnswers,
          cbPrivateMode, cbSignature, cvMessageSettings, divider, flContainer, flMessageSettings,
          ivEmptyState, llPlaceholder, rvParticipants, swRefresh, toolbar, tvEmptyText1,
          tvEmptyText2, tvHint, tvPaymentAmount, tvSelectAll);
    }
    // Turns the int id into a readable resource name for the message; for example, an absent
    // tv_hint yields text ending in a name such as "com.renvirix:id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
