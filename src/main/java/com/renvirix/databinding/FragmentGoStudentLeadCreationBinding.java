/*
 * Connects the layout R.layout.fragment_go_student_lead_creation to typed fields for its form. The
 * form has four CustomEditText fields, a CustomSpinner, a confirm checkbox and a booking button,
 * plus a toolbar, guidelines, images and several text views. inflate creates the tree and calls
 * bind. bind resolves all twenty-one child views in one pass and hands them, with the LinearLayout
 * root, to the private constructor. The public final fields then give direct access, and getRoot
 * returns the root. Because every view is required, a layout that drops any single id makes bind
 * throw rather than return an object with an empty field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentGoStudentLeadCreationBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is set from the view passed to bind after a cast to LinearLayout,
   * so a layout rooted in another class fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookTrialLesson;

  @NonNull
  public final AppCompatCheckBox cbConfirm;

  /**
   * Declared as the app's CustomSpinner. bind finds it by cs_subject and casts it to that class,
   * so a plain platform spinner with that id would fail with ClassCastException.
   */
  @NonNull
  public final CustomSpinner csSubject;

  /**
   * The four text inputs etEmail, etFirstName, etLastName and etPhoneNumber are all
   * CustomEditText. Each is matched by its own id and cast to that class in bind.
   */
  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etFirstName;

  @NonNull
  public final CustomEditText etLastName;

  @NonNull
  public final CustomEditText etPhoneNumber;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * imageView1, imageView2 and imageView3 are separate required ImageViews found by the ids
   * imageView1 to imageView3. Removing any of them from the layout breaks bind.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBetterGrades;

  @NonNull
  public final TextView tvBetterGradesDesc;

  @NonNull
  public final TextView tvLivelyLesson;

  @NonNull
  public final TextView tvLivelyLessonDesc;

  @NonNull
  public final AppCompatTextView tvTrialTitle;

  @NonNull
  public final TextView tvTutoringForAll;

  @NonNull
  public final TextView tvTutoringForAllDesc;

  /**
   * Takes the root plus twenty-one views, in the same order that bind passes them. Private, so
   * only bind creates instances, and only after every lookup has succeeded. Adding a view means
   * adding a field, a parameter here, an assignment and a lookup in bind.
   */
  private FragmentGoStudentLeadCreationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBookTrialLesson, @NonNull AppCompatCheckBox cbConfirm,
      @NonNull CustomSpinner csSubject, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etFirstName, @NonNull CustomEditText etLastName,
      @NonNull CustomEditText etPhoneNumber, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView ivCard, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBetterGrades, @NonNull TextView tvBetterGradesDesc,
      @NonNull TextView tvLivelyLesson, @NonNull TextView tvLivelyLessonDesc,
      @NonNull AppCompatTextView tvTrialTitle, @NonNull TextView tvTutoringForAll,
      @NonNull TextView tvTutoringForAllDesc) {
    this.rootView = rootView;
    this.btnBookTrialLesson = btnBookTrialLesson;
    this.cbConfirm = cbConfirm;
    this.csSubject = csSubject;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivCard = ivCard;
    this.toolbar = toolbar;
    this.tvBetterGrades = tvBetterGrades;
    this.tvBetterGradesDesc = tvBetterGradesDesc;
    this.tvLivelyLesson = tvLivelyLesson;
    this.tvLivelyLessonDesc = tvLivelyLessonDesc;
    this.tvTrialTitle = tvTrialTitle;
    this.tvTutoringForAll = tvTutoringForAll;
    this.tvTutoringForAllDesc = tvTutoringForAllDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoStudentLeadCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoStudentLeadCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent. The
    // parent is used only to create layout params for that root.
    View root = inflater.inflate(R.layout.fragment_go_student_lead_creation, parent, false);
    if (attachToParent) {
      // Only runs when asked. A null parent with attachToParent true throws NullPointerException
      // here, before bind is called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoStudentLeadCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in the listed order, and the first null ends the block with id still set to that
    // view's id. For example, if both et_email and toolbar are absent, the error names et_email,
    // because it is checked earlier. The toolbar lookup never runs.
    missingId: {
      id = R.id.btn_book_trial_lesson;
      MaterialButton btnBookTrialLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnBookTrialLesson == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      // The result is cast to the type of the variable it is assigned to. A view with id
      // cb_confirm that is not an AppCompatCheckBox fails with ClassCastException instead of
      // reaching the null check.
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.cs_subject;
      CustomSpinner csSubject = ViewBindings.findChildViewById(rootView, id);
      if (csSubject == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      CustomEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      CustomEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      CustomEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_better_grades;
      TextView tvBetterGrades = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterGrades == null) {
        break missingId;
      }

      id = R.id.tv_better_grades_desc;
      TextView tvBetterGradesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterGradesDesc == null) {
        break missingId;
      }

      id = R.id.tv_lively_lesson;
      TextView tvLivelyLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLivelyLesson == null) {
        break missingId;
      }

      id = R.id.tv_lively_lesson_desc;
      TextView tvLivelyLessonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLivelyLessonDesc == null) {
        break missingId;
      }

      id = R.id.tv_trial_title;
      AppCompatTextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutoring_for_all;
      TextView tvTutoringForAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTutoringForAll == null) {
        break missingId;
      }

      id = R.id.tv_tutoring_for_all_desc;
      TextView tvTutoringForAllDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTutoringForAllDesc == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views. The LinearLayout cast is
      // the last check before the object exists.
      return new FragmentGoStudentLeadCreationBinding((LinearLayout) rootView, btnBookTrialLesson,
          cbConfirm, csSubject, etEmail, etFirstName, etLastName, etPhoneNumber, guidelineLeft,
          guidelineRight, imageView1, imageView2, imageView3, ivCard, toolbar, tvBetterGrades,
          tvBetterGradesDesc, tvLivelyLesson, tvLivelyLessonDesc, tvTrialTitle, tvTutoringForAll,
          tvTutoringForAllDesc);
    }
    // Converts the id left by the break into its full resource name. The exception text then
    // points at the exact view, such as the first missing text view, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
