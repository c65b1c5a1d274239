/*
 * Binds one item_consultation_day row, whose ConstraintLayout root also serves as the
 * clMessageItem field, along with an image view and three text views. inflate() builds the row
 * from the layout resource, optionally adds it to a parent, and passes it to bind(). bind() takes
 * clMessageItem from the root itself, then finds the other four views by id and builds the binding
 * only if none is missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Views of item_consultation_day, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemConsultationDayBinding implements ViewBinding {
  /**
   * Same object as clMessageItem, because bind() passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind() casts the root into this field, so changes made through it also
   * affect getRoot().
   */
  @NonNull
  public final ConstraintLayout clMessageItem;

  @NonNull
  public final ImageView ivNotReadMessage;

  @NonNull
  public final TextView tvActionWithConsultation;

  @NonNull
  public final TextView tvConsultationDaysPeriod;

  @NonNull
  public final TextView tvConsultationTopic;

  /**
   * Reached only from bind(), after the four looked-up views have passed their null checks.
   */
  private ItemConsultationDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageItem, @NonNull ImageView ivNotReadMessage,
      @NonNull TextView tvActionWithConsultation, @NonNull TextView tvConsultationDaysPeriod,
      @NonNull TextView tvConsultationTopic) {
    this.rootView = rootView;
    this.clMessageItem = clMessageItem;
    this.ivNotReadMessage = ivNotReadMessage;
    this.tvActionWithConsultation = tvActionWithConsultation;
    this.tvConsultationDaysPeriod = tvConsultationDaysPeriod;
    this.tvConsultationTopic = tvConsultationTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_consultation_day, parent, false);
    // A null parent with a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationDayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      // This cast runs before any id lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any view is checked.
      ConstraintLayout clMessageItem = (ConstraintLayout) rootView;

      // Only the views below the root are searched by id; the root was handled above.
      id = R.id.iv_not_read_message;
      ImageView ivNotReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotReadMessage == null) {
        break missingId;
      }

      id = R.id.tv_action_with_consultation;
      TextView tvActionWithConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvActionWithConsultation == null) {
        break missingId;
      }

      id = R.id.tv_consultation_days_period;
      TextView tvConsultationDaysPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultationDaysPeriod == null) {
        break missingId;
      }

      id = R.id.tv_consultation_topic;
      TextView tvConsultationTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultationTopic == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object already held in clMessageItem.
      return new ItemConsultationDayBinding((ConstraintLayout) rootView, clMessageItem,
          ivNotReadMessage, tvActionWithConsultation, tvConsultationDaysPeriod,
          tvConsultationTopic);
    }
    // The root itself cannot cause this error, since it is never looked up by id; for example, a
    // missing tv_consultation_topic gives a message ending in a name such as
    // "com.renvirix:id/tv_consultation_topic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
