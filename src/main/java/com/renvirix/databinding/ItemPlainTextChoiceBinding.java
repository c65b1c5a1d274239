/*
 * Wraps a layout whose root is itself an EditText, so the single public field and getRoot return
 * the same view. inflate hands the inflated root to bind, which checks it for null and casts it
 * without looking up any children.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemPlainTextChoiceBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText etPlainTextChoice;

  private ItemPlainTextChoiceBinding(@NonNull EditText rootView,
      @NonNull EditText etPlainTextChoice) {
    this.rootView = rootView;
    this.etPlainTextChoice = etPlainTextChoice;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlainTextChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlainTextChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it still gets the parent's layout params. It is
    // attached only by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plain_text_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlainTextChoiceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than EditText throws ClassCastException at this cast.
    EditText etPlainTextChoice = (EditText) rootView;

    return new ItemPlainTextChoiceBinding((EditText) rootView, etPlainTextChoice);
  }
}
