/*
 * Binds the parent-questions survey screen: a FrameLayout root with a send-reply button, an
 * embedded add-admin banner, a disabled-answers container and its text, a questions list and a
 * pull-to-refresh layout. The banner is exposed as its own nested ItemBannerGreenAddAdminBinding
 * rather than as a plain view, so its children are reached through that object. inflate builds the
 * tree and delegates to bind. bind resolves each child in order and returns an instance only after
 * every lookup succeeds and the nested binding is built.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSurveyParentQuestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSendParentReply;

  /**
   * Built in bind by passing the view found under item_banner_green_add_admin to the nested
   * binding's own bind.
   */
  @NonNull
  public final ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin;

  @NonNull
  public final LinearLayout llDisabledContainer;

  @NonNull
  public final RecyclerView rvQuestions;

  /**
   * A descendant found by id, not the root; getRoot() returns the enclosing FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final AppCompatTextView tvDisableAnswers;

  private FragmentSurveyParentQuestionsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSendParentReply,
      @NonNull ItemBannerGreenAddAdminBinding itemBannerGreenAddAdmin,
      @NonNull LinearLayout llDisabledContainer, @NonNull RecyclerView rvQuestions,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull AppCompatTextView tvDisableAnswers) {
    this.rootView = rootView;
    this.btnSendParentReply = btnSendParentReply;
    this.itemBannerGreenAddAdmin = itemBannerGreenAddAdmin;
    this.llDisabledContainer = llDisabledContainer;
    this.rvQuestions = rvQuestions;
    this.swRefresh = swRefresh;
    this.tvDisableAnswers = tvDisableAnswers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyParentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyParentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only informs layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_survey_parent_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyParentQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_parent_reply;
      MaterialButton btnSendParentReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendParentReply == null) {
        break missingId;
      }

      id = R.id.item_banner_green_add_admin;
      // Held as a plain View because the included layout's root is wrapped by its own binding
      // rather than cast.
      View itemBannerGreenAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerGreenAddAdmin == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces ahead of
      // the checks for ll_disabled_container and the ids after it.
      ItemBannerGreenAddAdminBinding binding_itemBannerGreenAddAdmin = ItemBannerGreenAddAdminBinding.bind(itemBannerGreenAddAdmin);

      id = R.id.ll_disabled_container;
      LinearLayout llDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDisabledContainer == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tv_disable_answers;
      AppCompatTextView tvDisableAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAnswers == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new FragmentSurveyParentQuestionsBinding((FrameLayout) rootView, btnSendParentReply,
          binding_itemBannerGreenAddAdmin, llDisabledContainer, rvQuestions, swRefresh,
          tvDisableAnswers);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // For example, it gives the sw_refresh entry when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
