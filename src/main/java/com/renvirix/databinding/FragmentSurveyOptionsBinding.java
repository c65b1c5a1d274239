/*
 * Binds the survey options screen to typed final fields: a ConstraintLayout holding a content
 * container, a progress overlay, two guidelines, an options list, a replies switch, a toolbar and
 * two labels. Callers get an instance from inflate, which builds the tree and passes it to bind,
 * or from bind on an already inflated view. bind looks up the nine children in a fixed order and
 * constructs the object only when all are present. Otherwise it throws with the name of the first
 * id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSurveyOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Guidelines draw nothing but are still required: bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * The generic lookup casts on assignment, so a view of another class under sw_allow_replies
   * throws ClassCastException in bind rather than taking the missing-id path.
   */
  @NonNull
  public final SwitchMaterial swAllowReplies;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvReplies;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private FragmentSurveyOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flProgress,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView rvOptions, @NonNull SwitchMaterial swAllowReplies,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvOptions, @NonNull TextView tvReplies) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flProgress = flProgress;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rvOptions = rvOptions;
    this.swAllowReplies = swAllowReplies;
    this.toolbar = toolbar;
    this.tvOptions = tvOptions;
    this.tvReplies = tvReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: parent only supplies layout params. addView below
    // runs when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to the
    // view just searched. Because checks run in this order, a layout missing both fl_progress and
    // toolbar reports fl_progress.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.sw_allow_replies;
      SwitchMaterial swAllowReplies = ViewBindings.findChildViewById(rootView, id);
      if (swAllowReplies == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_replies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; other root types
      // throw ClassCastException.
      return new FragmentSurveyOptionsBinding((ConstraintLayout) rootView, clContent, flProgress,
          leftGuideline, rightGuideline, rvOptions, swAllowReplies, toolbar, tvOptions, tvReplies);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
