/*
 * Binds one pupil row of a checklist. The row has a checkbox, a name, a comment text and a comment
 * button, all under a ConstraintLayout root. The inflate overloads create the view and hand it to
 * bind. bind resolves each child in turn and returns an instance only when all of them are
 * present. Otherwise it throws, naming the first missing id. The root is exposed twice, once
 * through getRoot and once as the public clCheckRoot field, and both refer to the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPupilsChecklistsPupilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnComment;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clCheckRoot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPupilName;

  /**
   * Private; bind is the only caller and passes the root cast once for each of the first and
   * fourth parameters.
   */
  private ItemPupilsChecklistsPupilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnComment, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout clCheckRoot, @NonNull TextView tvComment,
      @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.cbCheck = cbCheck;
    this.clCheckRoot = clCheckRoot;
    this.tvComment = tvComment;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself; parent only shapes
    // its layout params. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_pupils_checklists_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first view in this order
    // that is missing.
    missingId: {
      id = R.id.btn_comment;
      ImageButton btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // This view is the root itself, not a child, so it comes from a cast rather than a lookup
      // and can never trigger the missing-view path.
      ConstraintLayout clCheckRoot = (ConstraintLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilName == null) {
        break missingId;
      }

      // Both the root and clCheckRoot get the same ConstraintLayout; a root of any other type
      // fails here with a ClassCastException.
      return new ItemPupilsChecklistsPupilBinding((ConstraintLayout) rootView, btnComment, cbCheck,
          clCheckRoot, tvComment, tvPupilName);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
