/*
 * Binds the activity_book_meetings layout, a LinearLayout root holding one RecyclerView. inflate
 * builds the tree and calls bind. bind requires the meetings_list child and otherwise throws a
 * NullPointerException that names it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ActivityBookMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView meetingsList;

  /**
   * Takes a LinearLayout root, unlike the ConstraintLayout-rooted bindings, because bind casts the
   * root to that type.
   */
  private ActivityBookMeetingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView meetingsList) {
    this.rootView = rootView;
    this.meetingsList = meetingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it after inflation.
    View root = inflater.inflate(R.layout.activity_book_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMeetingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meetings_list;
      RecyclerView meetingsList = ViewBindings.findChildViewById(rootView, id);
      if (meetingsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBookMeetingsBinding((LinearLayout) rootView, meetingsList);
    }
    // With only one lookup, id can only be R.id.meetings_list when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
