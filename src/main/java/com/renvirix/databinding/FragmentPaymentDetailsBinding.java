/*
 * Gives typed access to the views of the fragment_payment_details layout: member and pupil lists,
 * tabs, amount and status labels, a progress indicator, a nested scroll view, ConstraintLayout
 * groups and two included layouts. Objects come only from the static factories. inflate builds the
 * view tree and passes its root to bind. bind looks up every child by id in field order, wraps the
 * included toolbar and status banner in their own binding classes, and calls the private
 * constructor once all lookups succeed. The first id that cannot be found stops the walk and is
 * reported by name in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps non-null references to the 32 views of fragment_payment_details, two of them bindings for
 * included layouts.
 */
public final class FragmentPaymentDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind receives it and casts it only when
   * calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPayment;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references in the
   * layout, not to a subtree of its own.
   */
  @NonNull
  public final Group groupClosedPayment;

  /**
   * Binding object for the included status banner layout, not the included view itself; bind wraps
   * the found view with ItemBannerGreenStatusChangedBinding.bind.
   */
  @NonNull
  public final ItemBannerGreenStatusChangedBinding itemChangeStatusBanner;

  @NonNull
  public final LinearLayout llNotPaid;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView rvOpenMembers;

  @NonNull
  public final RecyclerView rvPaidMembers;

  @NonNull
  public final RecyclerView rvPartiallyMembers;

  @NonNull
  public final TabLayout tlTabs;

  /**
   * Binding for the included toolbar layout. The view with id toolbar is found first and then
   * handed to NcActivityToolbarBinding.bind.
   */
  @NonNull
  public final NcActivityToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAmountPerPupil;

  @NonNull
  public final AppCompatTextView tvClosedPayment;

  /**
   * Declared as TextView, so the layout may use TextView or any subclass here. The
   * AppCompatTextView fields accept only that class or its subclasses.
   */
  @NonNull
  public final TextView tvOpenAmount;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvPartialAmount;

  @NonNull
  public final AppCompatTextView tvPaymentReceived;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  @NonNull
  public final AppCompatTextView tvReceived;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and no cast can fail.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final RecyclerView rvPupilsList;

  /**
   * Another Group; as with groupClosedPayment, its visibility carries over to the views it
   * references.
   */
  @NonNull
  public final Group groupPupilsDetails;

  @NonNull
  public final AppCompatTextView tvListOfPupils;

  @NonNull
  public final AppCompatTextView tvPaymentInstructions;

  @NonNull
  public final AppCompatTextView tvAmountPaid;

  /**
   * Searched from the root like every other view, so bind does not depend on which views sit
   * inside this container.
   */
  @NonNull
  public final ConstraintLayout clPaid;

  @NonNull
  public final ImageView ivCompletedPayment;

  @NonNull
  public final AppCompatTextView tvCompletedPayment;

  @NonNull
  public final Group groupPaymentDetails;

  @NonNull
  public final AppCompatTextView tvReceivedBy;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  /**
   * Parameters follow the field order and many share a type, often AppCompatTextView, so
   * reordering them here or in the call in bind still compiles but binds fields to the wrong
   * views. A new view needs a field, parameter, assignment, lookup and argument in matching
   * positions.
   */
  private FragmentPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPayment, @NonNull FrameLayout fragmentContainer,
      @NonNull Group groupClosedPayment,
      @NonNull ItemBannerGreenStatusChangedBinding itemChangeStatusBanner,
      @NonNull LinearLayout llNotPaid, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView rvOpenMembers,
      @NonNull RecyclerView rvPaidMembers, @NonNull RecyclerView rvPartiallyMembers,
      @NonNull TabLayout tlTabs, @NonNull NcActivityToolbarBinding toolbar,
      @NonNull AppCompatTextView tvAmountPerPupil, @NonNull AppCompatTextView tvClosedPayment,
      @NonNull TextView tvOpenAmount, @NonNull TextView tvPaidAmount,
      @NonNull TextView tvPartialAmount, @NonNull AppCompatTextView tvPaymentReceived,
      @NonNull AppCompatTextView tvPaymentValue, @NonNull AppCompatTextView tvReceived,
      @NonNull View viewDivider, @NonNull RecyclerView rvPupilsList, @NonNull Group groupPupilsDetails, @NonNull AppCompatTextView tvListOfPupils, @NonNull AppCompatTextView tvPaymentInstructions, @NonNull AppCompatTextView tvAmountPaid, @NonNull ConstraintLayout clPaid, @NonNull ImageView ivCompletedPayment, @NonNull AppCompatTextView tvCompletedPayment, @NonNull Group groupPaymentDetails, @NonNull AppCompatTextView tvReceivedBy, @NonNull AppCompatTextView tvPaymentMethod) {
    this.rootView = rootView;
    this.cvPayment = cvPayment;
    this.fragmentContainer = fragmentContainer;
    this.groupClosedPayment = groupClosedPayment;
    this.itemChangeStatusBanner = itemChangeStatusBanner;
    this.llNotPaid = llNotPaid;
    this.nestedScrollView = nestedScrollView;
    this.progressIndicator = progressIndicator;
    this.rvOpenMembers = rvOpenMembers;
    this.rvPaidMembers = rvPaidMembers;
    this.rvPartiallyMembers = rvPartiallyMembers;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
    this.tvAmountPerPupil = tvAmountPerPupil;
    this.tvClosedPayment = tvClosedPayment;
    this.tvOpenAmount = tvOpenAmount;
    this.tvPaidAmount = tvPaidAmount;
    this.tvPartialAmount = tvPartialAmount;
    this.tvPaymentReceived = tvPaymentReceived;
    this.tvPaymentValue = tvPaymentValue;
    this.tvReceived = tvReceived;
    this.viewDivider = viewDivider;
    this.rvPupilsList = rvPupilsList;
    this.groupPupilsDetails = groupPupilsDetails;
    this.tvListOfPupils = tvListOfPupils;
    this.tvPaymentInstructions = tvPaymentInstructions;
    this.tvAmountPaid = tvAmountPaid;
    this.clPaid = clPaid;
    this.ivCompletedPayment = ivCompletedPayment;
    this.tvCompletedPayment = tvCompletedPayment;
    this.groupPaymentDetails = groupPaymentDetails;
    this.tvReceivedBy = tvReceivedBy;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as its root, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    // The labelled block below lets any failed lookup jump past the constructor call to the single
    // throw at the end, with id naming the failing view.
    int id;
    missingId: {
      id = R.id.cv_payment;
      CardView cvPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_closed_payment;
      Group groupClosedPayment = ViewBindings.findChildViewById(rootView, id);
      if (groupClosedPayment == null) {
        break missingId;
      }

      id = R.id.item_change_status_banner;
      // Found as a plain View because the included layout is wrapped in its own binding class
      // next, not stored directly.
      View itemChangeStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeStatusBanner == null) {
        break missingId;
      }
      // The banner's binding is built now, before any later lookup, so it exists even if a later
      // view then proves missing and bind throws.
      ItemBannerGreenStatusChangedBinding binding_itemChangeStatusBanner = ItemBannerGreenStatusChangedBinding.bind(itemChangeStatusBanner);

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

      id = R.id.rv_open_members;
      RecyclerView rvOpenMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenMembers == null) {
        break missingId;
      }

      id = R.id.rv_paid_members;
      RecyclerView rvPaidMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvPaidMembers == null) {
        break missingId;
      }

      id = R.id.rv_partially_members;
      RecyclerView rvPartiallyMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvPartiallyMembers == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Unlike the typed lookups, this step cannot fail a cast, since the view is stored as View
      // before being wrapped.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NcActivityToolbarBinding binding_toolbar = NcActivityToolbarBinding.bind(toolbar);

      id = R.id.tv_amount_per_pupil;
      AppCompatTextView tvAmountPerPupil = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPerPupil == null) {
        break missingId;
      }

      id = R.id.tv_closed_payment;
      AppCompatTextView tvClosedPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedPayment == null) {
        break missingId;
      }

      id = R.id.tv_open_amount;
      TextView tvOpenAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAmount == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_partial_amount;
      TextView tvPartialAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialAmount == null) {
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

      id = R.id.tv_received;
      AppCompatTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Stored as View, so only its absence can make this step fail.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.rv_pupils_list;
      RecyclerView rvPupilsList = ViewBindings.findChildViewById(rootView, id);
      if (rvPupilsList == null) {
        break missingId;
      }

      id = R.id.group_pupils_details;
      // Groups are looked up like any other child view, so each Group also needs its id in the
      // layout or bind throws.
      Group groupPupilsDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupPupilsDetails == null) {
        break missingId;
      }

      id = R.id.tv_list_of_pupils;
      AppCompatTextView tvListOfPupils = ViewBindings.findChildViewById(rootView, id);
      if (tvListOfPupils == null) {
        break missingId;
      }

      id = R.id.tv_payment_instructions;
      AppCompatTextView tvPaymentInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInstructions == null) {
        break missingId;
      }

      id = R.id.tv_amount_paid;
      AppCompatTextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.cl_paid;
      ConstraintLayout clPaid = ViewBindings.findChildViewById(rootView, id);
      if (clPaid == null) {
        break missingId;
      }

      id = R.id.iv_completed_payment;
      ImageView ivCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedPayment == null) {
        break missingId;
      }

      id = R.id.tv_completed_payment;
      AppCompatTextView tvCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPayment == null) {
        break missingId;
      }

      id = R.id.group_payment_details;
      // Last of the three Group lookups, all of which are required.
      Group groupPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tv_received_by;
      AppCompatTextView tvReceivedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedBy == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      // When this lookup succeeds, every required view has been found and control reaches the
      // constructor call.
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the two binding objects passed in
      // place of the included views found above.
      return new FragmentPaymentDetailsBinding((ConstraintLayout) rootView, cvPayment, fragmentContainer, groupClosedPayment, binding_itemChangeStatusBanner, llNotPaid, nestedScrollView, progressIndicator, rvOpenMembers, rvPaidMembers, rvPartiallyMembers, tlTabs, binding_toolbar, tvAmountPerPupil, tvClosedPayment, tvOpenAmount, tvPaidAmount, tvPartialAmount, tvPaymentReceived, tvPaymentValue, tvReceived, viewDivider, rvPupilsList, groupPupilsDetails, tvListOfPupils, tvPaymentInstructions, tvAmountPaid, clPaid, ivCompletedPayment, tvCompletedPayment, groupPaymentDetails, tvReceivedBy, tvPaymentMethod);
    }
    // Reached only through a break; getResourceName turns id into a name such as
    // package:id/tv_payment_method for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no catch clause, and it ends inflate as
    // well when bind is called from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
