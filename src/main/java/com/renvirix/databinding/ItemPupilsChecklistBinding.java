/*
 * Holds direct references to the required child views of one checklist item layout whose root is a
 * CardView, so callers skip repeated id lookups. Both inflate overloads end in bind. bind looks up
 * the four children once, in a fixed order, and either returns a fully filled instance or throws
 * before any instance exists. Every public field is therefore non-null for the life of an
 * instance.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPupilsChecklistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChecklistName;

  @NonNull
  public final TextView tvPupilsCheckedCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ItemPupilsChecklistBinding(@NonNull CardView rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvAuthor, @NonNull TextView tvChecklistName,
      @NonNull TextView tvPupilsCheckedCount) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAuthor = tvAuthor;
    this.tvChecklistName = tvChecklistName;
    this.tvPupilsCheckedCount = tvPupilsCheckedCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, the root's layout attributes from the XML are not turned into
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root rather than the parent, while a
    // non-null parent still supplies matching layout params. Attaching is done just below, and
    // only on request. A true attachToParent with a null parent fails at addView, so that case
    // needs a parent.
    View root = inflater.inflate(R.layout.item_pupils_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupilsChecklistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the result. A break therefore leaves id holding the
    // first missing view in this order; with ll_root and tv_author both absent, only ll_root is
    // reported.
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_checklist_name;
      TextView tvChecklistName = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistName == null) {
        break missingId;
      }

      id = R.id.tv_pupils_checked_count;
      TextView tvPupilsCheckedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilsCheckedCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView. Any other root type ends in a
      // ClassCastException, not the missing-view error.
      return new ItemPupilsChecklistBinding((CardView) rootView, llRoot, tvAuthor,
          tvChecklistName, tvPupilsCheckedCount);
    }
    // Turns the numeric id into a readable name of the form package:id/tv_author for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
