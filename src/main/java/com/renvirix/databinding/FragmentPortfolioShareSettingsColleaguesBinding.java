/*
 * Binds the colleagues share-settings layout to typed final fields, so callers reach its views
 * without repeated lookups. Both inflate overloads end in bind, which looks up five required
 * children of the root by id and passes them, with the root, to the private constructor. Because a
 * binding can only come from bind, every field is non-null once a binding exists. A layout that
 * lacks any of the five ids makes bind throw instead.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomRadioButtonView;

public final class FragmentPortfolioShareSettingsColleaguesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  @NonNull
  public final CustomRadioButtonView rbFullAccess;

  @NonNull
  public final CustomRadioButtonView rbReadOnly;

  @NonNull
  public final RecyclerView rvColleaguesList;

  /**
   * Held as a plain TextView under the id test, and it must exist like the other fields or bind
   * fails.
   */
  @NonNull
  public final TextView test;

  private FragmentPortfolioShareSettingsColleaguesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAccess, @NonNull CustomRadioButtonView rbFullAccess,
      @NonNull CustomRadioButtonView rbReadOnly, @NonNull RecyclerView rvColleaguesList,
      @NonNull TextView test) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
    this.rvColleaguesList = rvColleaguesList;
    this.test = test;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioShareSettingsColleaguesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsColleaguesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while addView below does
    // any attaching; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_portfolio_share_settings_colleagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsColleaguesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup writes id first, so after a break id names the view that was not found. For
    // example, if rb_read_only is missing, the two checks before it pass and the error reports
    // rb_read_only, even if rv_colleagues_list is missing too.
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

      id = R.id.rv_colleagues_list;
      RecyclerView rvColleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (rvColleaguesList == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPortfolioShareSettingsColleaguesBinding((ConstraintLayout) rootView,
          cvAccess, rbFullAccess, rbReadOnly, rvColleaguesList, test);
    }
    // This point is reached only through a break; getResourceName turns the numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
