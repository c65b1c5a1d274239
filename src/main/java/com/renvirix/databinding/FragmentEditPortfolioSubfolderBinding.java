/*
 * Binds the fragment_edit_portfolio_subfolder layout to typed fields. The inflate methods inflate
 * the layout and call bind, and bind checks three required children by ID before it builds the
 * object. If a lookup fails, bind throws and names the first ID it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEditPortfolioSubfolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so no public field can
   * be null.
   */
  private FragmentEditPortfolioSubfolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextInputEditText etName,
      @NonNull FrameLayout flProgress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etName = etName;
    this.flProgress = flProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPortfolioSubfolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPortfolioSubfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never attaches here; attaching happens
    // only through addView, so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_edit_portfolio_subfolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPortfolioSubfolderBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before the lookups, so a root of another type fails
      // at once, and clRoot is the root itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentEditPortfolioSubfolderBinding((ConstraintLayout) rootView, clRoot, etName,
          flProgress, toolbar);
    }
    // Lookups run in field order, so if both fl_progress and toolbar are absent, only the
    // fl_progress name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
