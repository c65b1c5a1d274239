/*
 * Wraps the check-session layout so callers reach its logo image and progress bar through typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks each view up
 * below the root, casts the root to RelativeLayout and passes everything to the private
 * constructor, so every instance holds non-null references. The same RelativeLayout object is kept
 * twice: as the private rootView returned by getRoot, and as the public root field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentCheckSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout root;

  private FragmentCheckSessionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the new root.
    // Attaching is always left false here and done by addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentCheckSessionBinding((RelativeLayout) rootView, ivLogo, progressBar, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
