/*
 * Binds the premium screen layout, rooted at a ScrollView, to eight required children: a divider,
 * six LinearLayout sections and a RelativeLayout held as trialButton. bind looks up these ids one
 * at a time under the root and calls the private constructor only when every one is found, so a
 * binding never holds a null field. Inflation goes through the same bind, so inflate and bind
 * apply the same checks.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * This is the ScrollView root returned by getRoot, and the other fields are looked up beneath
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so whatever widget carries the divider id is accepted without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout premiumCostLayout;

  @NonNull
  public final LinearLayout premiumCostPerPupil;

  @NonNull
  public final LinearLayout premiumDirectAnswersLayout;

  @NonNull
  public final LinearLayout premiumPdfLayout;

  @NonNull
  public final LinearLayout premiumSaveTemplatesLayout;

  @NonNull
  public final LinearLayout premiumTitleLayout;

  /**
   * This is the last of the eight lookups in bind, so its absence is only reported once all seven
   * before it are found.
   */
  @NonNull
  public final RelativeLayout trialButton;

  private FragmentPremiumBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull LinearLayout premiumCostLayout, @NonNull LinearLayout premiumCostPerPupil,
      @NonNull LinearLayout premiumDirectAnswersLayout, @NonNull LinearLayout premiumPdfLayout,
      @NonNull LinearLayout premiumSaveTemplatesLayout, @NonNull LinearLayout premiumTitleLayout,
      @NonNull RelativeLayout trialButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.premiumCostLayout = premiumCostLayout;
    this.premiumCostPerPupil = premiumCostPerPupil;
    this.premiumDirectAnswersLayout = premiumDirectAnswersLayout;
    this.premiumPdfLayout = premiumPdfLayout;
    this.premiumSaveTemplatesLayout = premiumSaveTemplatesLayout;
    this.premiumTitleLayout = premiumTitleLayout;
    this.trialButton = trialButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params, while the
    // optional addView decides placement; attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // With eight lookups in a row, id tracks the current one. If premium_pdf_layout is the first
    // missing, the four checks before it pass, the message names premium_pdf_layout, and the later
    // views are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.premium_cost_layout;
      LinearLayout premiumCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumCostLayout == null) {
        break missingId;
      }

      id = R.id.premium_cost_per_pupil;
      LinearLayout premiumCostPerPupil = ViewBindings.findChildViewById(rootView, id);
      if (premiumCostPerPupil == null) {
        break missingId;
      }

      id = R.id.premium_direct_answers_layout;
      LinearLayout premiumDirectAnswersLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumDirectAnswersLayout == null) {
        break missingId;
      }

      id = R.id.premium_pdf_layout;
      LinearLayout premiumPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPdfLayout == null) {
        break missingId;
      }

      id = R.id.premium_save_templates_layout;
      LinearLayout premiumSaveTemplatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumSaveTemplatesLayout == null) {
        break missingId;
      }

      id = R.id.premium_title_layout;
      LinearLayout premiumTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitleLayout == null) {
        break missingId;
      }

      id = R.id.trial_button;
      RelativeLayout trialButton = ViewBindings.findChildViewById(rootView, id);
      if (trialButton == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is some other type.
      return new FragmentPremiumBinding((ScrollView) rootView, divider, premiumCostLayout,
          premiumCostPerPupil, premiumDirectAnswersLayout, premiumPdfLayout,
          premiumSaveTemplatesLayout, premiumTitleLayout, trialButton);
    }
    // getResourceName maps the int id back to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
