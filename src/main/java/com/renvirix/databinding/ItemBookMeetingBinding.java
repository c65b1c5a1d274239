/*
 * Wraps the item_book_meeting layout, a LinearLayout root holding a start-date text and a teacher
 * text. The inflate overloads build the tree and call bind, which requires both text views and
 * otherwise throws naming the missing one.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemBookMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTeacher;

  private ItemBookMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStartDate,
      @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.tvStartDate = tvStartDate;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the LinearLayout, not the parent, is what bind casts.
    View root = inflater.inflate(R.layout.item_book_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run start date first, so if both views are missing the error names tv_start_date.
      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemBookMeetingBinding((LinearLayout) rootView, tvStartDate, tvTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
