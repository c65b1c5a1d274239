/*
 * Binds a card item whose root is a MaterialCardView holding a button, a header text view and a
 * LinearLayout. inflate builds the tree and hands it to bind. bind resolves the three children by
 * ID, reuses the root for the card field, and passes them all to the private constructor.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemParentTeacherMeetingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPlanMeetings;

  /**
   * This is the same object as rootView. bind assigns it from the root cast, so getRoot() and this
   * field both return the card.
   */
  @NonNull
  public final MaterialCardView cvParentTeacherMeeting;

  @NonNull
  public final TextView tvParentTeacherMeetingHeader;

  /**
   * Typed as LinearLayout, so callers can add or remove children in it. The binding only holds the
   * reference and does not track what is added.
   */
  @NonNull
  public final LinearLayout vgParentTeacherMeeting;

  private ItemParentTeacherMeetingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnPlanMeetings, @NonNull MaterialCardView cvParentTeacherMeeting,
      @NonNull TextView tvParentTeacherMeetingHeader, @NonNull LinearLayout vgParentTeacherMeeting) {
    this.rootView = rootView;
    this.btnPlanMeetings = btnPlanMeetings;
    this.cvParentTeacherMeeting = cvParentTeacherMeeting;
    this.tvParentTeacherMeetingHeader = tvParentTeacherMeetingHeader;
    this.vgParentTeacherMeeting = vgParentTeacherMeeting;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentTeacherMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentTeacherMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_parent_teacher_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentTeacherMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_plan_meetings;
      MaterialButton btnPlanMeetings = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanMeetings == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a MaterialCardView throws
      // ClassCastException only after btn_plan_meetings has been found; if the button is missing,
      // the missing-ID exception comes first.
      MaterialCardView cvParentTeacherMeeting = (MaterialCardView) rootView;

      id = R.id.tv_parent_teacher_meeting_header;
      TextView tvParentTeacherMeetingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTeacherMeetingHeader == null) {
        break missingId;
      }

      id = R.id.vg_parent_teacher_meeting;
      LinearLayout vgParentTeacherMeeting = ViewBindings.findChildViewById(rootView, id);
      if (vgParentTeacherMeeting == null) {
        break missingId;
      }

      return new ItemParentTeacherMeetingBinding((MaterialCardView) rootView, btnPlanMeetings,
          cvParentTeacherMeeting, tvParentTeacherMeetingHeader, vgParentTeacherMeeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
