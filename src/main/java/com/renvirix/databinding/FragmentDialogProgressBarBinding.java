/*
 * Wraps the fragment_dialog_progress_bar layout and holds only its root LinearLayout, with no
 * child references. bind therefore does no id lookups and only checks and casts the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentDialogProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDialogProgressBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProgressBarBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and yield a binding whose getRoot() returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    return new FragmentDialogProgressBarBinding((LinearLayout) rootView);
  }
}
