/*
 * Binds the attendance layout, rooted in a LinearLayout, to ten typed child views: a card, a
 * ListView with its summary and empty-state text, recipient and topic texts with their labels, a
 * nested SwipeRefreshLayout and a TabLayout. inflate builds the view tree from the layout resource
 * and passes it to bind. bind looks up all ten ids from the root in field order and builds the
 * binding only after every lookup succeeds. On the first failure it puts the resource name of that
 * id in a NullPointerException, so a returned binding has every field set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView attendanceCard;

  @NonNull
  public final ListView attendanceList;

  @NonNull
  public final TextView attendanceSummary;

  @NonNull
  public final TextView emptyAttendance;

  @NonNull
  public final TextView recipients;

  @NonNull
  public final TextView recipientsLabel;

  /**
   * Unlike the refresh layouts in the appointment bindings, this one is a child found by id rather
   * than the root, so bind checks it like the other views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView topicLabel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView attendanceCard, @NonNull ListView attendanceList,
      @NonNull TextView attendanceSummary, @NonNull TextView emptyAttendance,
      @NonNull TextView recipients, @NonNull TextView recipientsLabel,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabs,
      @NonNull TextView topic, @NonNull TextView topicLabel) {
    this.rootView = rootView;
    this.attendanceCard = attendanceCard;
    this.attendanceList = attendanceList;
    this.attendanceSummary = attendanceSummary;
    this.emptyAttendance = emptyAttendance;
    this.recipients = recipients;
    this.recipientsLabel = recipientsLabel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabs = tabs;
    this.topic = topic;
    this.topicLabel = topicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout's root; when attachToParent is
    // true, the next lines attach it to parent.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // The lookup order decides which id is reported: with topic and topic_label both missing, the
    // message names topic, and topic_label is never searched.
    missingId: {
      id = R.id.attendance_card;
      CardView attendanceCard = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCard == null) {
        break missingId;
      }

      id = R.id.attendance_list;
      ListView attendanceList = ViewBindings.findChildViewById(rootView, id);
      if (attendanceList == null) {
        break missingId;
      }

      id = R.id.attendance_summary;
      TextView attendanceSummary = ViewBindings.findChildViewById(rootView, id);
      if (attendanceSummary == null) {
        break missingId;
      }

      id = R.id.empty_attendance;
      TextView emptyAttendance = ViewBindings.findChildViewById(rootView, id);
      if (emptyAttendance == null) {
        break missingId;
      }

      id = R.id.recipients;
      TextView recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.recipients_label;
      TextView recipientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientsLabel == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_label;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown even though all ten lookups passed.
      return new FragmentAttendanceBinding((LinearLayout) rootView, attendanceCard, attendanceList,
          attendanceSummary, emptyAttendance, recipients, recipientsLabel, swipeRefreshLayout, tabs,
          topic, topicLabel);
    }
    // Converts the failing id into its resource name, for example package:id/recipients_label when
    // only recipientsLabel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
