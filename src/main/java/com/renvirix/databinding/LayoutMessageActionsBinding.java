/*
 * Binds a layout whose views are inflated straight into a caller-supplied container rather than
 * under a root of their own, so the binding's root is that container. inflate adds the layout to
 * parent and then binds parent; bind requires all eleven ids below it and throws naming the first
 * one absent. The single inflate overload here always attaches, and none inflates detached.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutMessageActionsBinding implements ViewBinding {
  /**
   * Typed as plain View since it is whatever container bind receives; the layout fixes no root
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlAttendancesList;

  @NonNull
  public final RelativeLayout rlDoneMessage;

  @NonNull
  public final RelativeLayout rlSignaturesList;

  @NonNull
  public final RelativeLayout rlTodoMessage;

  @NonNull
  public final TextView tvLabelAttendance;

  @NonNull
  public final TextView tvLabelDone;

  @NonNull
  public final TextView tvLabelSignatures;

  @NonNull
  public final TextView tvLabelTodo;

  private LayoutMessageActionsBinding(@NonNull View rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llActions,
      @NonNull RelativeLayout rlAttendancesList, @NonNull RelativeLayout rlDoneMessage,
      @NonNull RelativeLayout rlSignaturesList, @NonNull RelativeLayout rlTodoMessage,
      @NonNull TextView tvLabelAttendance, @NonNull TextView tvLabelDone,
      @NonNull TextView tvLabelSignatures, @NonNull TextView tvLabelTodo) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.llActions = llActions;
    this.rlAttendancesList = rlAttendancesList;
    this.rlDoneMessage = rlDoneMessage;
    this.rlSignaturesList = rlSignaturesList;
    this.rlTodoMessage = rlTodoMessage;
    this.tvLabelAttendance = tvLabelAttendance;
    this.tvLabelDone = tvLabelDone;
    this.tvLabelSignatures = tvLabelSignatures;
    this.tvLabelTodo = tvLabelTodo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A container is mandatory because the layout's views need somewhere to go; null is rejected
    // explicitly before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, so parent keeps
    // them as children even if bind then throws.
    inflater.inflate(R.layout.layout_message_actions, parent);
    // parent, not the inflated result, is bound, so the lookups search all of parent's children,
    // not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutMessageActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; if the first six succeed and rl_todo_message is absent,
    // the break leaves R.id.rl_todo_message in id for the message.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rl_attendances_list;
      RelativeLayout rlAttendancesList = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendancesList == null) {
        break missingId;
      }

      id = R.id.rl_done_message;
      RelativeLayout rlDoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlDoneMessage == null) {
        break missingId;
      }

      id = R.id.rl_signatures_list;
      RelativeLayout rlSignaturesList = ViewBindings.findChildViewById(rootView, id);
      if (rlSignaturesList == null) {
        break missingId;
      }

      id = R.id.rl_todo_message;
      RelativeLayout rlTodoMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlTodoMessage == null) {
        break missingId;
      }

      id = R.id.tv_label_attendance;
      TextView tvLabelAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAttendance == null) {
        break missingId;
      }

      id = R.id.tv_label_done;
      TextView tvLabelDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDone == null) {
        break missingId;
      }

      id = R.id.tv_label_signatures;
      TextView tvLabelSignatures = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSignatures == null) {
        break missingId;
      }

      id = R.id.tv_label_todo;
      TextView tvLabelTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTodo == null) {
        break missingId;
      }

      // No cast is needed here because the root field is a plain View, so any container type is
      // accepted.
      return new LayoutMessageActionsBinding(rootView, flLeft, flRight, llActions,
          rlAttendancesList, rlDoneMessage, rlSignaturesList, rlTodoMessage, tvLabelAttendance,
          tvLabelDone, tvLabelSignatures, tvLabelTodo);
    }
    // Resolving the id to its resource name makes the failure name the view in the layout rather
    // than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
