/*
 * Gives typed access to the fragment_choose_recipients layout: three CustomSwitchView controls,
 * three divider views, two Groups, a SwipeRefreshLayout, a RecyclerView, an ImageView, a
 * LinearLayout and three TextViews. inflate builds the tree and passes its root to bind. bind
 * checks fifteen ids in a fixed order, reports the first absent one by resource name, and
 * otherwise casts the root to ConstraintLayout and fills the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSwitchView;

public final class FragmentChooseRecipientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three switch fields share the app's CustomSwitchView type and are matched only by id. If
   * two ids were swapped in the layout, bind would succeed and silently bind the wrong control.
   */
  @NonNull
  public final CustomSwitchView cbAnswersAllowed;

  @NonNull
  public final CustomSwitchView cbPrivateMode;

  @NonNull
  public final CustomSwitchView cbSignatureAllowed;

  /**
   * divider, divider2 and divider3 are plain Views, so their lookups check presence only, never
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView filterAll;

  /**
   * ConstraintLayout Groups: setting visibility on groupAnswers or groupSignature applies it to
   * each view the group references.
   */
  @NonNull
  public final Group groupAnswers;

  @NonNull
  public final Group groupSignature;

  @NonNull
  public final ImageView ivEmptyState;

  /**
   * A LinearLayout here, while the conversations-participants binding types the same
   * R.id.ll_placeholder as a Group. Each binding casts to its own layout's class, so the two
   * fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recipientsList;

  /**
   * bind checks only that this and recipientsList both exist under rootView, not how they are
   * nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  private FragmentChooseRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitchView cbAnswersAllowed, @NonNull CustomSwitchView cbPrivateMode,
      @NonNull CustomSwitchView cbSignatureAllowed, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView filterAll, @NonNull Group groupAnswers,
      @NonNull Group groupSignature, @NonNull ImageView ivEmptyState,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recipientsList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2) {
    this.rootView = rootView;
    this.cbAnswersAllowed = cbAnswersAllowed;
    this.cbPrivateMode = cbPrivateMode;
    this.cbSignatureAllowed = cbSignatureAllowed;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.filterAll = filterAll;
    this.groupAnswers = groupAnswers;
    this.groupSignature = groupSignature;
    this.ivEmptyState = ivEmptyState;
    this.llPlaceholder = llPlaceholder;
    this.recipientsList = recipientsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, so the caller must supply
    // LayoutParams when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_recipients, parent, false);
    // parent must be non-null when attachToParent is true. Attaching happens here rather than in
    // inflate, so root stays the inflated ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseRecipientsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Checks start with the switches. If cb_private_mode is missing, the cb_answers_allowed view
      // already found is simply discarded when the throw fires.
      id = R.id.cb_answers_allowed;
      CustomSwitchView cbAnswersAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswersAllowed == null) {
        break missingId;
      }

      id = R.id.cb_private_mode;
      CustomSwitchView cbPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivateMode == null) {
        break missingId;
      }

      id = R.id.cb_signature_allowed;
      CustomSwitchView cbSignatureAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbSignatureAllowed == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.filter_all;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.group_answers;
      Group groupAnswers = ViewBindings.findChildViewById(rootView, id);
      if (groupAnswers == null) {
        break missingId;
      }

      id = R.id.group_signature;
      Group groupSignature = ViewBindings.findChildViewById(rootView, id);
      if (groupSignature == null) {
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

      id = R.id.recipients_list;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      // As with every lookup, a view of another class under swipe_refresh_layout throws
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Reached only after all fifteen lookups succeed. A root that is not a ConstraintLayout
      // fails on this cast with ClassCastException.
      return new FragmentChooseRecipientsBinding((ConstraintLayout) rootView, cbAnswersAllowed,
          cbPrivateMode, cbSignatureAllowed, divider, divider2, divider3, filterAll, groupAnswers,
          groupSignature, ivEmptyState, llPlaceholder, recipientsList, swipeRefreshLayout,
          tvEmptyText1, tvEmptyText2);
    }
    // Example: if tv_empty_text2 alone is absent, the fourteen earlier lookups pass and the
    // message names tv_empty_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
