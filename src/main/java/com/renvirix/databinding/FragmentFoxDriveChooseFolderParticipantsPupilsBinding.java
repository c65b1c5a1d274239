/*
 * Binds the fragment_fox_drive_choose_folder_participants_pupils layout to ten typed child fields,
 * including three CustomRadioButtonView instances and a RecyclerView. The inflate methods inflate
 * the layout and pass the root to bind. bind checks each child by ID in a fixed order. It builds
 * the object only if all of them exist, and otherwise throws a NullPointerException that names the
 * first missing ID. The root itself is reached only through getRoot and is cast to
 * ConstraintLayout only at the end of bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomRadioButtonView;

public final class FragmentFoxDriveChooseFolderParticipantsPupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  /**
   * Declared as plain View, so the divider ID can belong to a view of any type without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final CustomRadioButtonView rbFullAccess;

  @NonNull
  public final CustomRadioButtonView rbReadOnly;

  @NonNull
  public final CustomRadioButtonView rbSubmission;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Three parameters share the type CustomRadioButtonView and four share TextView, so the argument
   * order in bind must match this list; a swap compiles but binds the wrong view.
   */
  private FragmentFoxDriveChooseFolderParticipantsPupilsBinding(
      @NonNull ConstraintLayout rootView, @NonNull CardView cvAccess, @NonNull View divider,
      @NonNull LinearLayout llPlaceholder, @NonNull CustomRadioButtonView rbFullAccess,
      @NonNull CustomRadioButtonView rbReadOnly, @NonNull CustomRadioButtonView rbSubmission,
      @NonNull RecyclerView rvParticipants, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.divider = divider;
    this.llPlaceholder = llPlaceholder;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
    this.rbSubmission = rbSubmission;
    this.rvParticipants = rvParticipants;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root is inflated without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false stops the inflater from attaching the
    // root, and addView below attaches it instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fox_drive_choose_folder_participants_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order here decides which ID is reported when several are absent; for example,
      // if rb_read_only and tv_select_all are both missing, the message names rb_read_only.
      id = R.id.cv_access;
      CardView cvAccess = ViewBindings.findChildViewById(rootView, id);
      if (cvAccess == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.rb_full_access;
      CustomRadioButtonView rbFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (rbFullAccess == null) {
        break missingId;
      }

      id = R.id.rb_read_only;
      CustomRadioButtonView rbReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbReadOnly == null) {
        break missingId;
      }

      id = R.id.rb_submission;
      CustomRadioButtonView rbSubmission = ViewBindings.findChildViewById(rootView, id);
      if (rbSubmission == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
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

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // any ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentFoxDriveChooseFolderParticipantsPupilsBinding((ConstraintLayout) rootView,
          cvAccess, divider, llPlaceholder, rbFullAccess, rbReadOnly, rbSubmission, rvParticipants,
          tvEmptyText1, tvEmptyText2, tvSelectAll);
    }
    // getResourceName gives a package:type/entry string such as com.renvirix:id/tv_empty_text2,
    // which is added to the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
