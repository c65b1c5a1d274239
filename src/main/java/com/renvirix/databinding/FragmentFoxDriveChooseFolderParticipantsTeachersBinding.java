/*
 * Gives typed access to the views of the fragment_fox_drive_choose_folder_participants_teachers
 * layout: a card, a divider, two CustomRadioButtonView buttons, a RecyclerView and a TextView.
 * Either inflate method builds the view tree and passes its root to bind, and callers that already
 * hold an inflated root can call bind directly. bind looks up each required child by id in a fixed
 * order and calls the private constructor only when all six are found. The first id it cannot find
 * stops the search and raises a NullPointerException that names that id, so every field of a
 * returned binding is set. The layout's root must be a ConstraintLayout, because bind casts it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentFoxDriveChooseFolderParticipantsTeachersBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomRadioButtonView rbFullAccess;

  @NonNull
  public final CustomRadioButtonView rbReadOnly;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check there.
   */
  private FragmentFoxDriveChooseFolderParticipantsTeachersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAccess, @NonNull View divider, @NonNull CustomRadioButtonView rbFullAccess,
      @NonNull CustomRadioButtonView rbReadOnly, @NonNull RecyclerView rvParticipants,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.divider = divider;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
    this.rvParticipants = rvParticipants;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the returned root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the parent is only the source of layout params.
    // Attaching by hand below keeps bind receiving the inflated root; with true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_fox_drive_choose_folder_participants_teachers, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cv_access;
      // The result's type comes from this assignment. A view of another class under this id fails
      // with ClassCastException instead of taking the missing-id path.
      CardView cvAccess = ViewBindings.findChildViewById(rootView, id);
      if (cvAccess == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFoxDriveChooseFolderParticipantsTeachersBinding((ConstraintLayout) rootView,
          cvAccess, divider, rbFullAccess, rbReadOnly, rvParticipants, tvSelectAll);
    }
    // Gives the full resource name, e.g. "com.renvirix:id/cv_access", so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only after a null lookup. For example, if both divider and
    // rv_participants are absent, divider is checked first, so the message ends in id/divider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
