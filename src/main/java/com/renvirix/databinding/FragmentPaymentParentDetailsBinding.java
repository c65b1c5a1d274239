/*
 * Gives typed access to the payment details layout: plain views such as text views, tabs, a scroll
 * view and a progress indicator, plus five included layouts, each exposed as its own binding
 * object. Both inflate methods end in bind, which looks up sixteen children of the root in a fixed
 * order. Each included layout is handed to its binding's bind method right after it is found,
 * before the next lookup. An instance is built only when every lookup succeeds; otherwise the
 * first missing id is reported in an exception.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPaymentParentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CardView cvPayment;

  /**
   * This field and the other binding-typed fields hold the binding of an included layout rather
   * than a View; callers reach the views inside the include through that binding's fields.
   */
  @NonNull
  public final ItemBannerGreenStatusChangedBinding itemCopyToClipboardBanner;

  @NonNull
  public final LayoutChoosePaymentMethodBinding lChoosePaymentMethod;

  @NonNull
  public final LayoutCompletedPaymentBinding lCompletedPayment;

  @NonNull
  public final LayoutSelectedPaymentMethodBinding lSelectedPaymentMethod;

  @NonNull
  public final LinearLayout llNotCompletedPayment;

  @NonNull
  public final LinearLayout llNotPaid;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TabLayout tlTabs;

  /**
   * Although it is named toolbar, this field is the binding of the included toolbar layout, not a
   * toolbar view, so the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final NcActivityToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAmountPerPupil;

  @NonNull
  public final AppCompatTextView tvPaymentComment;

  @NonNull
  public final AppCompatTextView tvPaymentReceived;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  /**
   * Called only from bind, once all plain views are found and all five nested bindings are built,
   * so every final field is non-null.
   */
  private FragmentPaymentParentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull CardView cvPayment,
      @NonNull ItemBannerGreenStatusChangedBinding itemCopyToClipboardBanner,
      @NonNull LayoutChoosePaymentMethodBinding lChoosePaymentMethod,
      @NonNull LayoutCompletedPaymentBinding lCompletedPayment,
      @NonNull LayoutSelectedPaymentMethodBinding lSelectedPaymentMethod,
      @NonNull LinearLayout llNotCompletedPayment, @NonNull LinearLayout llNotPaid,
      @NonNull NestedScrollView nestedScrollView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TabLayout tlTabs, @NonNull NcActivityToolbarBinding toolbar,
      @NonNull AppCompatTextView tvAmountPerPupil, @NonNull AppCompatTextView tvPaymentComment,
      @NonNull AppCompatTextView tvPaymentReceived, @NonNull AppCompatTextView tvPaymentValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvPayment = cvPayment;
    this.itemCopyToClipboardBanner = itemCopyToClipboardBanner;
    this.lChoosePaymentMethod = lChoosePaymentMethod;
    this.lCompletedPayment = lCompletedPayment;
    this.lSelectedPaymentMethod = lSelectedPaymentMethod;
    this.llNotCompletedPayment = llNotCompletedPayment;
    this.llNotPaid = llNotPaid;
    this.nestedScrollView = nestedScrollView;
    this.progressIndicator = progressIndicator;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
    this.tvAmountPerPupil = tvAmountPerPupil;
    this.tvPaymentComment = tvPaymentComment;
    this.tvPaymentReceived = tvPaymentReceived;
    this.tvPaymentValue = tvPaymentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentParentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not supplied by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentParentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root. Attaching
    // is done separately, and only when attachToParent is true, in which case the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_payment_parent_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentParentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this block, and id is left naming that
    // view. For example, if btn_continue and cv_payment are found but
    // item_copy_to_clipboard_banner is not, id stays on that include's id and none of the later
    // fourteen lookups, nor any nested bind, runs.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv_payment;
      CardView cvPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.item_copy_to_clipboard_banner;
      // Each include is looked up as a plain View, because only its presence matters here and the
      // nested bind does the typed lookups inside it.
      View itemCopyToClipboardBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyToClipboardBanner == null) {
        break missingId;
      }
      // Binding the include right after it is found means that any exception raised inside the
      // nested bind propagates from this line. That happens before any later lookup runs, so the
      // exception comes from the nested binding rather than from the throw at the end of this
      // method.
      ItemBannerGreenStatusChangedBinding binding_itemCopyToClipboardBanner = ItemBannerGreenStatusChangedBinding.bind(itemCopyToClipboardBanner);

      id = R.id.l_choose_payment_method;
      View lChoosePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lChoosePaymentMethod == null) {
        break missingId;
      }
      // The choose, completed and selected payment includes follow the same pattern: find the
      // include's root, then bind it at once.
      LayoutChoosePaymentMethodBinding binding_lChoosePaymentMethod = LayoutChoosePaymentMethodBinding.bind(lChoosePaymentMethod);

      id = R.id.l_completed_payment;
      View lCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (lCompletedPayment == null) {
        break missingId;
      }
      LayoutCompletedPaymentBinding binding_lCompletedPayment = LayoutCompletedPaymentBinding.bind(lCompletedPayment);

      id = R.id.l_selected_payment_method;
      View lSelectedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lSelectedPaymentMethod == null) {
        break missingId;
      }
      LayoutSelectedPaymentMethodBinding binding_lSelectedPaymentMethod = LayoutSelectedPaymentMethodBinding.bind(lSelectedPaymentMethod);

      id = R.id.ll_not_completed_payment;
      LinearLayout llNotCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (llNotCompletedPayment == null) {
        break missingId;
      }

      id = R.id.ll_not_paid;
      LinearLayout llNotPaid = ViewBindings.findChildViewById(rootView, id);
      if (llNotPaid == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include gets the same treatment as the others, so any failure while binding it
      // stops the lookups before tv_amount_per_pupil is searched.
      NcActivityToolbarBinding binding_toolbar = NcActivityToolbarBinding.bind(toolbar);

      id = R.id.tv_amount_per_pupil;
      AppCompatTextView tvAmountPerPupil = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPerPupil == null) {
        break missingId;
      }

      id = R.id.tv_payment_comment;
      AppCompatTextView tvPaymentComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentComment == null) {
        break missingId;
      }

      id = R.id.tv_payment_received;
      AppCompatTextView tvPaymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceived == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      AppCompatTextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not the include root views that were
      // found, so the fields expose the bindings. The cast expects the layout root to be a
      // ConstraintLayout.
      return new FragmentPaymentParentDetailsBinding((ConstraintLayout) rootView, btnContinue,
          cvPayment, binding_itemCopyToClipboardBanner, binding_lChoosePaymentMethod, binding_lCompletedPayment,
          binding_lSelectedPaymentMethod, llNotCompletedPayment, llNotPaid, nestedScrollView,
          progressIndicator, tlTabs, binding_toolbar, tvAmountPerPupil, tvPaymentComment,
          tvPaymentReceived, tvPaymentValue);
    }
    // This is reached only through a break, so id always holds a lookup that returned null.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
