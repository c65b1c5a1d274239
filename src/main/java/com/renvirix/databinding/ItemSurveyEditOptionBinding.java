/*
 * Wraps the item_survey_edit_option layout. inflate() builds the layout and passes the root to
 * bind(), which finds the option text field and the delete icon by id. bind() returns them with
 * the root as a LinearLayout. A missing id stops bind() with a NullPointerException that names it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Typed references to the views of item_survey_edit_option.
 */
public final class ItemSurveyEditOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOption;

  @NonNull
  public final ImageView ivDeleteOption;

  private ItemSurveyEditOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etOption, @NonNull ImageView ivDeleteOption) {
    this.rootView = rootView;
    this.etOption = etOption;
    this.ivDeleteOption = ivDeleteOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attach stays false. When asked, the view is
    // added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_survey_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyEditOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block can name the first view that is missing.
    missingId: {
      id = R.id.et_option;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.iv_delete_option;
      ImageView ivDeleteOption = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSurveyEditOptionBinding((LinearLayout) rootView, etOption, ivDeleteOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
