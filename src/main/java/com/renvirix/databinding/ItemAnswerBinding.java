/*
 * Gives typed access to the views of the item_answer layout. Besides plain widgets, it holds a
 * CardView, a ConstraintLayout Group and a RichEditor. inflate creates the tree and bind resolves
 * six child views by id in order. A single binding is returned only when all six exist. The first
 * id not found ends binding with a NullPointerException naming that resource.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAnswer;

  @NonNull
  public final Group groupTranslation;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final RichEditor reAnswer;

  @NonNull
  public final AppCompatTextView tvSenderInfo;

  @NonNull
  public final TextView tvTranslation;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAnswer,
      @NonNull Group groupTranslation, @NonNull ImageView ivTranslation,
      @NonNull RichEditor reAnswer, @NonNull AppCompatTextView tvSenderInfo,
      @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.cvAnswer = cvAnswer;
    this.groupTranslation = groupTranslation;
    this.ivTranslation = ivTranslation;
    this.reAnswer = reAnswer;
    this.tvSenderInfo = tvSenderInfo;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. attach false keeps the returned view as the
    // item root for bind.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      // Lookups run in field order. If cv_answer and re_answer are both missing, cv_answer is the
      // one named in the exception.
      id = R.id.cv_answer;
      CardView cvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer == null) {
        break missingId;
      }

      id = R.id.group_translation;
      // A Group is found like any other view, since it is a view in the hierarchy.
      Group groupTranslation = ViewBindings.findChildViewById(rootView, id);
      if (groupTranslation == null) {
        break missingId;
      }

      id = R.id.iv_translation;
      ImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.re_answer;
      RichEditor reAnswer = ViewBindings.findChildViewById(rootView, id);
      if (reAnswer == null) {
        break missingId;
      }

      id = R.id.tv_sender_info;
      AppCompatTextView tvSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderInfo == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemAnswerBinding((ConstraintLayout) rootView, cvAnswer, groupTranslation,
          ivTranslation, reAnswer, tvSenderInfo, tvTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
