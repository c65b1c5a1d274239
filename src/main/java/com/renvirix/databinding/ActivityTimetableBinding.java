/*
 * Binds activity_timetable, whose root LinearLayout is exposed twice: through getRoot and as the
 * public field clRootTimetable. The only child looked up is fl_timetable_container, and bind
 * throws NullPointerException naming that id when it is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ActivityTimetableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so the two references are interchangeable.
   */
  @NonNull
  public final LinearLayout clRootTimetable;

  @NonNull
  public final FrameLayout flTimetableContainer;

  private ActivityTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRootTimetable, @NonNull FrameLayout flTimetableContainer) {
    this.rootView = rootView;
    this.clRootTimetable = clRootTimetable;
    this.flTimetableContainer = flTimetableContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root that bind casts; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_timetable, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableBinding bind(@NonNull View rootView) {
    // The root view doubles as clRootTimetable.
    LinearLayout clRootTimetable = (LinearLayout) rootView;

    // Holds the id under lookup so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.fl_timetable_container;
      // Searches only below rootView, so the root's own id is never matched by this call.
      FrameLayout flTimetableContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTimetableContainer == null) {
        break missingId;
      }

      // Passes the same LinearLayout as both rootView and clRootTimetable.
      return new ActivityTimetableBinding((LinearLayout) rootView, clRootTimetable,
          flTimetableContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
