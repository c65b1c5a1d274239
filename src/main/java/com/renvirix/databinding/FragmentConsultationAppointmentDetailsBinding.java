/*
 * Connects the consultation appointment details layout to typed view fields. inflate builds the
 * view tree and passes it to bind, which looks up sixteen children by id in declaration order and
 * throws for the first one missing. The root itself is a SwipeRefreshLayout and fills two fields,
 * rootView and swipeRefresh, so both name the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renvirix.R;

/**
 * Views of fragment_consultation_appointment_details, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class FragmentConsultationAppointmentDetailsBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts the root view to SwipeRefreshLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnEditAvailability;

  @NonNull
  public final MaterialButton btnSetAvailability;

  @NonNull
  public final MaterialButton btnSetAvailabilitySecondary;

  @NonNull
  public final ViewFlipper flipperPeriod;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llWeekChanger;

  @NonNull
  public final RecyclerView rvAppointmentsList;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns, and anything set on one is seen through the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvConsultationPeriod;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvDatesForBooking;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodPrevious;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentConsultationAppointmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnEditAvailability, @NonNull MaterialButton btnSetAvailability,
      @NonNull MaterialButton btnSetAvailabilitySecondary, @NonNull ViewFlipper flipperPeriod,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llWeekChanger, @NonNull RecyclerView rvAppointmentsList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvConsultationPeriod,
      @NonNull TextView tvCreatedBy, @NonNull TextView tvDatesForBooking,
      @NonNull TextView tvNoData, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodPrevious,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnEditAvailability = btnEditAvailability;
    this.btnSetAvailability = btnSetAvailability;
    this.btnSetAvailabilitySecondary = btnSetAvailabilitySecondary;
    this.flipperPeriod = flipperPeriod;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivNoData = ivNoData;
    this.llWeekChanger = llWeekChanger;
    this.rvAppointmentsList = rvAppointmentsList;
    this.swipeRefresh = swipeRefresh;
    this.tvConsultationPeriod = tvConsultationPeriod;
    this.tvCreatedBy = tvCreatedBy;
    this.tvDatesForBooking = tvDatesForBooking;
    this.tvNoData = tvNoData;
    this.tvPeriod = tvPeriod;
    this.tvPeriodPrevious = tvPeriodPrevious;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultationAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from XML are dropped, because LayoutInflater
    // needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultationAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_consultation_appointment_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; give a parent
    // when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultationAppointmentDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path after it can read the id of the failed
    // lookup.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      // Lookups run in field order and the first miss ends them: with iv_next and tv_topic both
      // absent, the error names iv_next and nothing after it is searched.
      id = R.id.btn_edit_availability;
      MaterialButton btnEditAvailability = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvailability == null) {
        break missingId;
      }

      id = R.id.btn_set_availability;
      MaterialButton btnSetAvailability = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAvailability == null) {
        break missingId;
      }

      id = R.id.btn_set_availability_secondary;
      MaterialButton btnSetAvailabilitySecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAvailabilitySecondary == null) {
        break missingId;
      }

      id = R.id.flipper_period;
      ViewFlipper flipperPeriod = ViewBindings.findChildViewById(rootView, id);
      if (flipperPeriod == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_week_changer;
      LinearLayout llWeekChanger = ViewBindings.findChildViewById(rootView, id);
      if (llWeekChanger == null) {
        break missingId;
      }

      id = R.id.rv_appointments_list;
      RecyclerView rvAppointmentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointmentsList == null) {
        break missingId;
      }

      // No lookup and no id change: the root is cast directly. If the root is not a
      // SwipeRefreshLayout, this throws ClassCastException after the first nine lookups have
      // passed, instead of the missing-view error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // id still holds rv_appointments_list until this line, which is harmless because the cast
      // above cannot break out.
      id = R.id.tv_consultation_period;
      TextView tvConsultationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultationPeriod == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      TextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_dates_for_booking;
      TextView tvDatesForBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvDatesForBooking == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_previous;
      TextView tvPeriodPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPrevious == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only with all sixteen views found; the root is cast again and passed twice, once
      // as rootView and once as swipeRefresh.
      return new FragmentConsultationAppointmentDetailsBinding((SwipeRefreshLayout) rootView,
          btnEditAvailability, btnSetAvailability, btnSetAvailabilitySecondary, flipperPeriod,
          ivBack, ivNext, ivNoData, llWeekChanger, rvAppointmentsList, swipeRefresh,
          tvConsultationPeriod, tvCreatedBy, tvDatesForBooking, tvNoData, tvPeriod,
          tvPeriodPrevious, tvTopic);
    }
    // getResourceName turns the id into its package:type/entry name, e.g.
    // com.renvirix:id/tv_period, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate learn of a layout missing any of these ids through this
    // NullPointerException, not through a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
