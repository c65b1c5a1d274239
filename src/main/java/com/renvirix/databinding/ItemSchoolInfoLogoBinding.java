/*
 * Holds the views of a logo entry: a title with its icon and a logo image inside a card, all under
 * a ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up the
 * four children in a fixed order. It returns an instance only if all four exist; otherwise it
 * throws with the name of the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemSchoolInfoLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; every argument has already been checked for null by bind.
   */
  private ItemSchoolInfoLogoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLogo,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTitleIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLogo = cvLogo;
    this.ivLogo = ivLogo;
    this.ivTitleIcon = ivTitleIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; add getRoot to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the item root is returned. The parent only provides layout
    // params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_school_info_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view, checked
    // in the order cv_logo, iv_logo, iv_title_icon, tv_title.
    missingId: {
      id = R.id.cv_logo;
      CardView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; another root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemSchoolInfoLogoBinding((ConstraintLayout) rootView, cvLogo, ivLogo, ivTitleIcon,
          tvTitle);
    }
    // Gives the exception a readable resource name, in the form package:id/iv_logo, rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
