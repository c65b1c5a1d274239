/*
 * Gives typed, non-null access to the image, title and description views of the
 * fragment_service_tutorial layout. inflate builds the tree and passes its root to bind. bind
 * checks the three views in order and, if one is absent, throws with that view's resource name.
 * Only when all three are present does it call the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentServiceTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final AppCompatTextView tvTutorialDescription;

  @NonNull
  public final AppCompatTextView tvTutorialTitle;

  /**
   * The title and description share the type AppCompatTextView, so exchanging them in a call would
   * compile silently. bind passes them in field order.
   */
  private FragmentServiceTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTutorial, @NonNull AppCompatTextView tvTutorialDescription,
      @NonNull AppCompatTextView tvTutorialTitle) {
    this.rootView = rootView;
    this.ivTutorial = ivTutorial;
    this.tvTutorialDescription = tvTutorialDescription;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_service_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every break, so it is always defined when control leaves this block to
    // build the error.
    missingId: {
      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = rootView.findViewById(id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_description;
      AppCompatTextView tvTutorialDescription = rootView.findViewById(id);
      if (tvTutorialDescription == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      AppCompatTextView tvTutorialTitle = rootView.findViewById(id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // the lookups pass.
      return new FragmentServiceTutorialBinding((ConstraintLayout) rootView, ivTutorial,
          tvTutorialDescription, tvTutorialTitle);
    }
    // Only a failed lookup reaches this point, and it reports the first missing view, e.g.
    // iv_tutorial if all three are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
