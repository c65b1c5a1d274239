/*
 * Gives typed access to the views of the pop_up_window_messages layout: seven ConstraintLayouts,
 * seven ImageViews, seven TextViews, the LinearLayout ll_teacher_view and the LinearLayout root
 * itself. The inflate overloads inflate the layout and defer to bind. bind resolves twenty-two
 * children by id in a fixed order and builds the holder only when none is missing. The root is
 * stored twice, as rootView and as llPopUp, so both refer to one object. A missing child stops
 * binding at the first absent id, whose resource name goes into the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class PopUpWindowMessagesBinding implements ViewBinding {
  /**
   * Same object as llPopUp. getRoot returns it, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven cl_option_* containers. Each is cast from the found view, so a layout that puts one
   * of these ids on a view that is not a ConstraintLayout fails in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clOptionCreateEvent;

  @NonNull
  public final ConstraintLayout clOptionCreateSurvey;

  @NonNull
  public final ConstraintLayout clOptionEmergency;

  @NonNull
  public final ConstraintLayout clOptionNewAbsence;

  @NonNull
  public final ConstraintLayout clOptionNewMessage;

  @NonNull
  public final ConstraintLayout clOptionPaymentRequest;

  @NonNull
  public final ConstraintLayout clOptionVideoLesson;

  @NonNull
  public final ImageView ivCreateEvent;

  @NonNull
  public final ImageView ivCreateSurvey;

  @NonNull
  public final ImageView ivEmergency;

  @NonNull
  public final ImageView ivNewAbsence;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final ImageView ivPaymentRequest;

  @NonNull
  public final ImageView ivVideoLesson;

  /**
   * Not looked up by id: bind assigns the root view itself here. Any change made through llPopUp
   * is therefore a change to the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llPopUp;

  /**
   * The only LinearLayout child that bind resolves by id. A missing ll_teacher_view aborts binding
   * like any other child.
   */
  @NonNull
  public final LinearLayout llTeacherView;

  @NonNull
  public final TextView tvCreateEvent;

  @NonNull
  public final TextView tvCreateSurvey;

  @NonNull
  public final TextView tvEmergency;

  @NonNull
  public final TextView tvNewAbsence;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvPaymentRequest;

  @NonNull
  public final TextView tvVideoLesson;

  /**
   * Takes the root and twenty-three views in field order. bind passes the root both as the first
   * argument and as llPopUp.
   */
  private PopUpWindowMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOptionCreateEvent,
      @NonNull ConstraintLayout clOptionCreateSurvey,
      @NonNull ConstraintLayout clOptionEmergency,
      @NonNull ConstraintLayout clOptionNewAbsence,
      @NonNull ConstraintLayout clOptionNewMessage,
      @NonNull ConstraintLayout clOptionPaymentRequest,
      @NonNull ConstraintLayout clOptionVideoLesson, @NonNull ImageView ivCreateEvent,
      @NonNull ImageView ivCreateSurvey, @NonNull ImageView ivEmergency,
      @NonNull ImageView ivNewAbsence, @NonNull ImageView ivNewMessage,
      @NonNull ImageView ivPaymentRequest, @NonNull ImageView ivVideoLesson,
      @NonNull LinearLayout llPopUp, @NonNull LinearLayout llTeacherView,
      @NonNull TextView tvCreateEvent, @NonNull TextView tvCreateSurvey,
      @NonNull TextView tvEmergency, @NonNull TextView tvNewAbsence,
      @NonNull TextView tvNewMessage, @NonNull TextView tvPaymentRequest,
      @NonNull TextView tvVideoLesson) {
    this.rootView = rootView;
    this.clOptionCreateEvent = clOptionCreateEvent;
    this.clOptionCreateSurvey = clOptionCreateSurvey;
    this.clOptionEmergency = clOptionEmergency;
    this.clOptionNewAbsence = clOptionNewAbsence;
    this.clOptionNewMessage = clOptionNewMessage;
    this.clOptionPaymentRequest = clOptionPaymentRequest;
    this.clOptionVideoLesson = clOptionVideoLesson;
    this.ivCreateEvent = ivCreateEvent;
    this.ivCreateSurvey = ivCreateSurvey;
    this.ivEmergency = ivEmergency;
    this.ivNewAbsence = ivNewAbsence;
    this.ivNewMessage = ivNewMessage;
    this.ivPaymentRequest = ivPaymentRequest;
    this.ivVideoLesson = ivVideoLesson;
    this.llPopUp = llPopUp;
    this.llTeacherView = llTeacherView;
    this.tvCreateEvent = tvCreateEvent;
    this.tvCreateSurvey = tvCreateSurvey;
    this.tvEmergency = tvEmergency;
    this.tvNewAbsence = tvNewAbsence;
    this.tvNewMessage = tvNewMessage;
    this.tvPaymentRequest = tvPaymentRequest;
    this.tvVideoLesson = tvVideoLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so inflate returns the layout's root rather than
    // the parent, and the parent only supplies layout parameters. Attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.pop_up_window_messages, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with no parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpWindowMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The order of the lookups below decides which id is reported when several are missing. With
      // cl_option_emergency and tv_emergency both absent, the message names cl_option_emergency.
      id = R.id.cl_option_create_event;
      ConstraintLayout clOptionCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (clOptionCreateEvent == null) {
        break missingId;
      }

      id = R.id.cl_option_create_survey;
      ConstraintLayout clOptionCreateSurvey = ViewBindings.findChildViewById(rootView, id);
      if (clOptionCreateSurvey == null) {
        break missingId;
      }

      id = R.id.cl_option_emergency;
      ConstraintLayout clOptionEmergency = ViewBindings.findChildViewById(rootView, id);
      if (clOptionEmergency == null) {
        break missingId;
      }

      id = R.id.cl_option_new_absence;
      ConstraintLayout clOptionNewAbsence = ViewBindings.findChildViewById(rootView, id);
      if (clOptionNewAbsence == null) {
        break missingId;
      }

      id = R.id.cl_option_new_message;
      ConstraintLayout clOptionNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (clOptionNewMessage == null) {
        break missingId;
      }

      id = R.id.cl_option_payment_request;
      ConstraintLayout clOptionPaymentRequest = ViewBindings.findChildViewById(rootView, id);
      if (clOptionPaymentRequest == null) {
        break missingId;
      }

      id = R.id.cl_option_video_lesson;
      ConstraintLayout clOptionVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (clOptionVideoLesson == null) {
        break missingId;
      }

      // The icon lookups follow all seven containers, so a missing container is reported before
      // any missing icon.
      id = R.id.iv_create_event;
      ImageView ivCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateEvent == null) {
        break missingId;
      }

      id = R.id.iv_create_survey;
      ImageView ivCreateSurvey = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateSurvey == null) {
        break missingId;
      }

      id = R.id.iv_emergency;
      ImageView ivEmergency = ViewBindings.findChildViewById(rootView, id);
      if (ivEmergency == null) {
        break missingId;
      }

      id = R.id.iv_new_absence;
      ImageView ivNewAbsence = ViewBindings.findChildViewById(rootView, id);
      if (ivNewAbsence == null) {
        break missingId;
      }

      id = R.id.iv_new_message;
      ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = R.id.iv_payment_request;
      ImageView ivPaymentRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentRequest == null) {
        break missingId;
      }

      id = R.id.iv_video_lesson;
      ImageView ivVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLesson == null) {
        break missingId;
      }

      // The root is taken directly rather than found by id, and id is not reassigned, so this step
      // cannot take the missing-view exit. The cast throws ClassCastException if the root is not a
      // LinearLayout, after the fourteen earlier lookups have already run.
      LinearLayout llPopUp = (LinearLayout) rootView;

      id = R.id.ll_teacher_view;
      LinearLayout llTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherView == null) {
        break missingId;
      }

      id = R.id.tv_create_event;
      TextView tvCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEvent == null) {
        break missingId;
      }

      id = R.id.tv_create_survey;
      TextView tvCreateSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSurvey == null) {
        break missingId;
      }

      id = R.id.tv_emergency;
      TextView tvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergency == null) {
        break missingId;
      }

      id = R.id.tv_new_absence;
      TextView tvNewAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tvNewAbsence == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_payment_request;
      TextView tvPaymentRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRequest == null) {
        break missingId;
      }

      id = R.id.tv_video_lesson;
      TextView tvVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLesson == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. rootView is cast again here and is the
      // same object as llPopUp.
      return new PopUpWindowMessagesBinding((LinearLayout) rootView, clOptionCreateEvent,
          clOptionCreateSurvey, clOptionEmergency, clOptionNewAbsence, clOptionNewMessage,
          clOptionPaymentRequest, clOptionVideoLesson, ivCreateEvent, ivCreateSurvey, ivEmergency,
          ivNewAbsence, ivNewMessage, ivPaymentRequest, ivVideoLesson, llPopUp, llTeacherView,
          tvCreateEvent, tvCreateSurvey, tvEmergency, tvNewAbsence, tvNewMessage, tvPaymentRequest,
          tvVideoLesson);
    }
    // id holds the value set just before the failed lookup. getResourceName renders it as
    // package:type/entry, for example a name ending in id/ll_teacher_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
