/*
 * Holds typed references to the views of the fragment_go_student_success layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and then hand it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up five child views by id and
 * stores them in final fields, so an instance only exists once every one of them was found. A
 * missing view raises an exception rather than giving a partial binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentGoStudentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFinishRegistration;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNoTrial;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final AppCompatTextView tvTrialTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FragmentGoStudentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFinishRegistration, @NonNull LinearLayout llError,
      @NonNull LinearLayout llNoTrial, @NonNull LinearLayout llSuccess,
      @NonNull AppCompatTextView tvTrialTitle) {
    this.rootView = rootView;
    this.btnFinishRegistration = btnFinishRegistration;
    this.llError = llError;
    this.llNoTrial = llNoTrial;
    this.llSuccess = llSuccess;
    this.tvTrialTitle = tvTrialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoStudentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoStudentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater still uses parent for layout params but never attaches;
    // attaching happens below, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_go_student_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoStudentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id found missing, in
    // the order checked here.
    missingId: {
      id = R.id.btn_finish_registration;
      MaterialButton btnFinishRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishRegistration == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_no_trial;
      LinearLayout llNoTrial = ViewBindings.findChildViewById(rootView, id);
      if (llNoTrial == null) {
        break missingId;
      }

      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.tv_trial_title;
      AppCompatTextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentGoStudentSuccessBinding((LinearLayout) rootView, btnFinishRegistration,
          llError, llNoTrial, llSuccess, tvTrialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
