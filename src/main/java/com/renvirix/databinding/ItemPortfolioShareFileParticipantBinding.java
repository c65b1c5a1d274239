/*
 * Holds a reference to the single AppCompatCheckBox inside a FrameLayout row. inflate inflates the
 * layout and delegates to bind. bind finds the checkbox by ID under the root and either returns
 * the holder or throws a NullPointerException naming the missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPortfolioShareFileParticipantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox pupilCheckBox;

  private ItemPortfolioShareFileParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox pupilCheckBox) {
    this.rootView = rootView;
    this.pupilCheckBox = pupilCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioShareFileParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioShareFileParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it picks up the parent's layout params. It is attached
    // only through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_portfolio_share_file_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioShareFileParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pupilCheckBox;
      // Only one view is required, so the sole way to reach the error path is this lookup
      // returning null.
      AppCompatCheckBox pupilCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pupilCheckBox == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup. A root of another type fails with
      // ClassCastException only once the checkbox has been found.
      return new ItemPortfolioShareFileParticipantBinding((FrameLayout) rootView, pupilCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
