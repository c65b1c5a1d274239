/*
 * Holds typed references to the views of the create/edit remark layout, so callers do not have to
 * look each one up by id. An instance comes from either inflate overload, which inflates the
 * layout resource and hands the new root to bind, or from calling bind directly on a view already
 * inflated from that layout. bind resolves every required child by id in a fixed order and stops
 * at the first one that is absent, reporting its resource name. An instance therefore exists only
 * when every field is filled, and getRoot returns the top-level ConstraintLayout that was bound.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.renvirix.ui.views.week_picker.WeekPickerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it refers to after bind returns it.
 */
public final class FragmentClassRegisterCreateEditRemarkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so the layout's
   * top level must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditRemarkNotesContainer;

  @NonNull
  public final TextView classRegisterCreateEditRemarkNotesHint;

  @NonNull
  public final ImageView classRegisterCreateEditRemarkNotesIcon;

  /**
   * bind looks this view up with the exact RichEditor type. A view of another class under this id
   * therefore fails with ClassCastException at the lookup, not with the missing-view exception.
   */
  @NonNull
  public final RichEditor classRegisterCreateEditRemarkNotesText;

  @NonNull
  public final TextEditControls classRegisterCreateEditRemarkNotesTextControls;

  @NonNull
  public final FrameLayout classRegisterCreateEditRemarkNotesTextControlsContainer;

  @NonNull
  public final FrameLayout classRegisterCreateEditRemarkProgressLayout;

  @NonNull
  public final ScrollView classRegisterCreateEditRemarkScrollView;

  @NonNull
  public final MaterialToolbar classRegisterCreateEditRemarkToolbar;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditRemarkWeekContainer;

  @NonNull
  public final TextView classRegisterCreateEditRemarkWeekHint;

  @NonNull
  public final ImageView classRegisterCreateEditRemarkWeekIcon;

  /**
   * The same typed lookup applies here: the layout must declare a WeekPickerView, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final WeekPickerView classRegisterCreateEditRemarkWeekPickerView;

  @NonNull
  public final TextView classRegisterCreateEditRemarkWeekText;

  /**
   * Typed as plain View, so any kind of view under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It copies each
   * argument into the matching field and does no checks of its own.
   */
  private FragmentClassRegisterCreateEditRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classRegisterCreateEditRemarkNotesContainer,
      @NonNull TextView classRegisterCreateEditRemarkNotesHint,
      @NonNull ImageView classRegisterCreateEditRemarkNotesIcon,
      @NonNull RichEditor classRegisterCreateEditRemarkNotesText,
      @NonNull TextEditControls classRegisterCreateEditRemarkNotesTextControls,
      @NonNull FrameLayout classRegisterCreateEditRemarkNotesTextControlsContainer,
      @NonNull FrameLayout classRegisterCreateEditRemarkProgressLayout,
      @NonNull ScrollView classRegisterCreateEditRemarkScrollView,
      @NonNull MaterialToolbar classRegisterCreateEditRemarkToolbar,
      @NonNull ConstraintLayout classRegisterCreateEditRemarkWeekContainer,
      @NonNull TextView classRegisterCreateEditRemarkWeekHint,
      @NonNull ImageView classRegisterCreateEditRemarkWeekIcon,
      @NonNull WeekPickerView classRegisterCreateEditRemarkWeekPickerView,
      @NonNull TextView classRegisterCreateEditRemarkWeekText, @NonNull View divider) {
    this.rootView = rootView;
    this.classRegisterCreateEditRemarkNotesContainer = classRegisterCreateEditRemarkNotesContainer;
    this.classRegisterCreateEditRemarkNotesHint = classRegisterCreateEditRemarkNotesHint;
    this.classRegisterCreateEditRemarkNotesIcon = classRegisterCreateEditRemarkNotesIcon;
    this.classRegisterCreateEditRemarkNotesText = classRegisterCreateEditRemarkNotesText;
    this.classRegisterCreateEditRemarkNotesTextControls = classRegisterCreateEditRemarkNotesTextControls;
    this.classRegisterCreateEditRemarkNotesTextControlsContainer = classRegisterCreateEditRemarkNotesTextControlsContainer;
    this.classRegisterCreateEditRemarkProgressLayout = classRegisterCreateEditRemarkProgressLayout;
    this.classRegisterCreateEditRemarkScrollView = classRegisterCreateEditRemarkScrollView;
    this.classRegisterCreateEditRemarkToolbar = classRegisterCreateEditRemarkToolbar;
    this.classRegisterCreateEditRemarkWeekContainer = classRegisterCreateEditRemarkWeekContainer;
    this.classRegisterCreateEditRemarkWeekHint = classRegisterCreateEditRemarkWeekHint;
    this.classRegisterCreateEditRemarkWeekIcon = classRegisterCreateEditRemarkWeekIcon;
    this.classRegisterCreateEditRemarkWeekPickerView = classRegisterCreateEditRemarkWeekPickerView;
    this.classRegisterCreateEditRemarkWeekText = classRegisterCreateEditRemarkWeekText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout params from a container
   * and is not placed in any hierarchy; the caller must add it.
   */
  @NonNull
  public static FragmentClassRegisterCreateEditRemarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout attributes are resolved against
   * it. Attaching is done afterwards by addView, and bind receives the freshly inflated root
   * rather than the parent.
   */
  @NonNull
  public static FragmentClassRegisterCreateEditRemarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_register_create_edit_remark, parent, false);
    // attachToParent true requires a non-null parent. With parent null, this addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if the notes text view is absent, the three lookups
   * before it succeed, id is left holding R.id.classRegisterCreateEditRemarkNotesText, and the
   * message names that resource. Views after the first gap are never checked, so only one missing
   * id is reported per call.
   */
  @NonNull
  public static FragmentClassRegisterCreateEditRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block sends each failed lookup to the error path below. Control reaches the
    // return only when all fifteen lookups succeed.
    missingId: {
      id = R.id.classRegisterCreateEditRemarkNotesContainer;
      ConstraintLayout classRegisterCreateEditRemarkNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkNotesHint;
      TextView classRegisterCreateEditRemarkNotesHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesHint == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkNotesIcon;
      ImageView classRegisterCreateEditRemarkNotesIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkNotesText;
      RichEditor classRegisterCreateEditRemarkNotesText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesText == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkNotesTextControls;
      TextEditControls classRegisterCreateEditRemarkNotesTextControls = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesTextControls == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkNotesTextControlsContainer;
      FrameLayout classRegisterCreateEditRemarkNotesTextControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkNotesTextControlsContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkProgressLayout;
      FrameLayout classRegisterCreateEditRemarkProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkProgressLayout == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkScrollView;
      ScrollView classRegisterCreateEditRemarkScrollView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkScrollView == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkToolbar;
      MaterialToolbar classRegisterCreateEditRemarkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkToolbar == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkWeekContainer;
      ConstraintLayout classRegisterCreateEditRemarkWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkWeekContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkWeekHint;
      TextView classRegisterCreateEditRemarkWeekHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkWeekHint == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkWeekIcon;
      ImageView classRegisterCreateEditRemarkWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkWeekIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkWeekPickerView;
      WeekPickerView classRegisterCreateEditRemarkWeekPickerView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkWeekPickerView == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditRemarkWeekText;
      TextView classRegisterCreateEditRemarkWeekText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditRemarkWeekText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all lookups are done. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException instead of the missing-view exception.
      return new FragmentClassRegisterCreateEditRemarkBinding((ConstraintLayout) rootView,
          classRegisterCreateEditRemarkNotesContainer, classRegisterCreateEditRemarkNotesHint,
          classRegisterCreateEditRemarkNotesIcon, classRegisterCreateEditRemarkNotesText,
          classRegisterCreateEditRemarkNotesTextControls,
          classRegisterCreateEditRemarkNotesTextControlsContainer,
          classRegisterCreateEditRemarkProgressLayout, classRegisterCreateEditRemarkScrollView,
          classRegisterCreateEditRemarkToolbar, classRegisterCreateEditRemarkWeekContainer,
          classRegisterCreateEditRemarkWeekHint, classRegisterCreateEditRemarkWeekIcon,
          classRegisterCreateEditRemarkWeekPickerView, classRegisterCreateEditRemarkWeekText,
          divider);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind intact.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
