/*
 * Binds the three required views of the pupils share-settings layout: an access card and two radio
 * buttons. Inflation leads into bind, which finds each child by id under the root. The binding is
 * built only when all three exist, so its public fields are never null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomRadioButtonView;

public final class FragmentPortfolioShareSettingsPupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  @NonNull
  public final CustomRadioButtonView rbFullAccess;

  @NonNull
  public final CustomRadioButtonView rbReadOnly;

  private FragmentPortfolioShareSettingsPupilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAccess, @NonNull CustomRadioButtonView rbFullAccess,
      @NonNull CustomRadioButtonView rbReadOnly) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioShareSettingsPupilsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves placing the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsPupilsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does that and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio_share_settings_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsPupilsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Checks run in the order card, full access, read only, and id is set before each lookup, so
    // the first view found missing is the one named in the exception.
    missingId: {
      id = R.id.cv_access;
      CardView cvAccess = ViewBindings.findChildViewById(rootView, id);
      if (cvAccess == null) {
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

      // The root is cast to ConstraintLayout, which fails with ClassCastException for any other
      // root type.
      return new FragmentPortfolioShareSettingsPupilsBinding((ConstraintLayout) rootView, cvAccess,
          rbFullAccess, rbReadOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, for example one ending in rb_read_only
    // when only that radio button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
