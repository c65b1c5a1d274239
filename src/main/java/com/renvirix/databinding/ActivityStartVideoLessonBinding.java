/*
 * Holds typed references to the root and five child views of activity_start_video_lesson: a
 * MaterialButton, a FrameLayout, an ImageView, a MaterialToolbar and a TextView. inflate builds
 * the tree from the layout and hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind fetches each view by id in a fixed order and calls the private
 * constructor only when none is missing, so the public fields are never null. Any absent id ends
 * in a NullPointerException naming that id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityStartVideoLessonBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the ViewBinding contract method; its type is fixed to
   * ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToVideoLesson;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivVideoLesson;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRemainingUnits;

  private ActivityStartVideoLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToVideoLesson, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivVideoLesson, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvRemainingUnits) {
    this.rootView = rootView;
    this.btnGoToVideoLesson = btnGoToVideoLesson;
    this.flContainer = flContainer;
    this.ivVideoLesson = ivVideoLesson;
    this.toolbar = toolbar;
    this.tvRemainingUnits = tvRemainingUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVideoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartVideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because with true inflate
    // would hand back parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_start_video_lesson, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVideoLessonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With fl_container missing, id is left at R.id.fl_container, the button already found is
    // discarded, and iv_video_lesson, toolbar and tv_remaining_units are never searched.
    missingId: {
      id = R.id.btn_go_to_video_lesson;
      MaterialButton btnGoToVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToVideoLesson == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_lesson;
      ImageView ivVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLesson == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search covers only views below rootView, so a view with the id toolbar elsewhere in
      // the window is not picked up.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, which is the only way a binding is created.
      return new ActivityStartVideoLessonBinding((ConstraintLayout) rootView, btnGoToVideoLesson,
          flContainer, ivVideoLesson, toolbar, tvRemainingUnits);
    }
    // The resource name is fetched only on the failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
