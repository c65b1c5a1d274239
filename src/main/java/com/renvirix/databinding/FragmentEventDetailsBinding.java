/*
 * Binds the fragment_event_details layout, whose root is a ConstraintLayout, to fifteen typed
 * child fields. The inflate methods inflate the layout and pass the root to bind. bind looks up
 * each child by ID in a fixed order and stops at the first one it cannot find. It then reports
 * that ID by its resource name in a NullPointerException, so callers get either a complete binding
 * or none at all. The root is not stored as a public field of its own and is only reachable
 * through getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEventDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other layouts here, it has no public alias field, because bind
   * never reads the root as a named child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView attendanceCard;

  @NonNull
  public final LinearLayout attendeesList;

  @NonNull
  public final LinearLayout attendingParentsContainer;

  @NonNull
  public final TextView attendingParentsCount;

  @NonNull
  public final LinearLayout attendingPupilsContainer;

  @NonNull
  public final TextView attendingPupilsCount;

  @NonNull
  public final TextView attendingPupilsLabel;

  @NonNull
  public final MaterialButton btnVideoLesson;

  @NonNull
  public final TextView listAttendeesTitleTextView;

  @NonNull
  public final TextView noAttendees;

  @NonNull
  public final ScrollView svAttendance;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvParentAttending;

  @NonNull
  public final TextView tvParentRegistrationOpenUntil;

  @NonNull
  public final TextView tvPupilRegistrationOpenUntil;

  /**
   * Parameters are positional and eight of them are TextView, so swapping two TextView arguments
   * in bind still compiles but binds the wrong views; the argument order in bind must match this
   * list.
   */
  private FragmentEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView attendanceCard, @NonNull LinearLayout attendeesList,
      @NonNull LinearLayout attendingParentsContainer, @NonNull TextView attendingParentsCount,
      @NonNull LinearLayout attendingPupilsContainer, @NonNull TextView attendingPupilsCount,
      @NonNull TextView attendingPupilsLabel, @NonNull MaterialButton btnVideoLesson,
      @NonNull TextView listAttendeesTitleTextView, @NonNull TextView noAttendees,
      @NonNull ScrollView svAttendance, @NonNull TabLayout tlTabs,
      @NonNull TextView tvParentAttending, @NonNull TextView tvParentRegistrationOpenUntil,
      @NonNull TextView tvPupilRegistrationOpenUntil) {
    this.rootView = rootView;
    this.attendanceCard = attendanceCard;
    this.attendeesList = attendeesList;
    this.attendingParentsContainer = attendingParentsContainer;
    this.attendingParentsCount = attendingParentsCount;
    this.attendingPupilsContainer = attendingPupilsContainer;
    this.attendingPupilsCount = attendingPupilsCount;
    this.attendingPupilsLabel = attendingPupilsLabel;
    this.btnVideoLesson = btnVideoLesson;
    this.listAttendeesTitleTextView = listAttendeesTitleTextView;
    this.noAttendees = noAttendees;
    this.svAttendance = svAttendance;
    this.tlTabs = tlTabs;
    this.tvParentAttending = tvParentAttending;
    this.tvParentRegistrationOpenUntil = tvParentRegistrationOpenUntil;
    this.tvPupilRegistrationOpenUntil = tvPupilRegistrationOpenUntil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false stops the inflater from attaching the
    // root, so addView below does the attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order, so the first missing ID in that order is the one reported;
      // for example, if both attendees_list and tl_tabs are absent, the message names
      // attendees_list.
      id = R.id.attendance_card;
      CardView attendanceCard = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCard == null) {
        break missingId;
      }

      id = R.id.attendees_list;
      LinearLayout attendeesList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.attending_parents_container;
      LinearLayout attendingParentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendingParentsContainer == null) {
        break missingId;
      }

      id = R.id.attending_parents_count;
      TextView attendingParentsCount = ViewBindings.findChildViewById(rootView, id);
      if (attendingParentsCount == null) {
        break missingId;
      }

      id = R.id.attending_pupils_container;
      LinearLayout attendingPupilsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendingPupilsContainer == null) {
        break missingId;
      }

      id = R.id.attending_pupils_count;
      TextView attendingPupilsCount = ViewBindings.findChildViewById(rootView, id);
      if (attendingPupilsCount == null) {
        break missingId;
      }

      id = R.id.attending_pupils_label;
      TextView attendingPupilsLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendingPupilsLabel == null) {
        break missingId;
      }

      id = R.id.btn_video_lesson;
      MaterialButton btnVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLesson == null) {
        break missingId;
      }

      id = R.id.list_attendees_title_text_view;
      TextView listAttendeesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (listAttendeesTitleTextView == null) {
        break missingId;
      }

      id = R.id.no_attendees;
      TextView noAttendees = ViewBindings.findChildViewById(rootView, id);
      if (noAttendees == null) {
        break missingId;
      }

      id = R.id.sv_attendance;
      ScrollView svAttendance = ViewBindings.findChildViewById(rootView, id);
      if (svAttendance == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_parent_attending;
      TextView tvParentAttending = ViewBindings.findChildViewById(rootView, id);
      if (tvParentAttending == null) {
        break missingId;
      }

      id = R.id.tv_parent_registration_open_until;
      TextView tvParentRegistrationOpenUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvParentRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_pupil_registration_open_until;
      TextView tvPupilRegistrationOpenUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilRegistrationOpenUntil == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups have succeeded, so a root that is
      // not a ConstraintLayout gives a ClassCastException only when every child exists; a missing
      // child is reported first.
      return new FragmentEventDetailsBinding((ConstraintLayout) rootView, attendanceCard,
          attendeesList, attendingParentsContainer, attendingParentsCount,
          attendingPupilsContainer, attendingPupilsCount, attendingPupilsLabel, btnVideoLesson,
          listAttendeesTitleTextView, noAttendees, svAttendance, tlTabs, tvParentAttending,
          tvParentRegistrationOpenUntil, tvPupilRegistrationOpenUntil);
    }
    // getResourceName turns the failing ID into a package:type/entry string, such as
    // com.renvirix:id/no_attendees, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
