/*
 * Binds the child views of one inflated screen layout to typed final fields, so callers reach each
 * widget directly instead of looking it up by id again. The two inflate methods inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up every required
 * child by id in a fixed order and hands them all to the private constructor. If any lookup comes
 * back empty, bind throws at once, so a binding object either holds all thirty-two child views
 * plus the root or is never created.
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
import com.renvirix.ui.views.CustomSpinnerWithListener;
import com.renvirix.ui.views.week_picker.WeekPickerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from bind, because the
 * constructor is private; inflate always ends by calling bind. Every field is final and set once
 * in the constructor, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentCreateEditClassRegisterEntryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is private and exposed only through
   * getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The next five fields are found under ids that match their field names exactly. Like every
   * public field here, each is non-null once construction succeeds, because bind refuses to build
   * a binding while any of them is missing.
   */
  @NonNull
  public final ConstraintLayout classRegisterCreateEditEntryAttachmentsContainer;

  @NonNull
  public final ImageView classRegisterCreateEditEntryAttachmentsIcon;

  @NonNull
  public final ImageView classRegisterCreateEditEntryAttachmentsMoreIcon;

  @NonNull
  public final TextView classRegisterCreateEditEntryAttachmentsText;

  @NonNull
  public final TextView classRegisterCreateEditEntryAttachmentsTitle;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditEntryHomeworkContainer;

  /**
   * Typed as RichEditor. bind's lookup casts the found view to this type, so a plain view under
   * this id would fail with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RichEditor classRegisterCreateEditEntryHomeworkEditor;

  @NonNull
  public final ImageView classRegisterCreateEditEntryHomeworkIcon;

  @NonNull
  public final TextView classRegisterCreateEditEntryHomeworkTitle;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditEntryNotesContainer;

  @NonNull
  public final RichEditor classRegisterCreateEditEntryNotesEditor;

  @NonNull
  public final ImageView classRegisterCreateEditEntryNotesIcon;

  @NonNull
  public final TextView classRegisterCreateEditEntryNotesTitle;

  /**
   * Fields up to the week title follow the same rule: the field name equals the id name. A rename
   * in the layout therefore changes both the id constant and this field.
   */
  @NonNull
  public final FrameLayout classRegisterCreateEditEntryProgressLayout;

  @NonNull
  public final ScrollView classRegisterCreateEditEntryScrollView;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditEntrySubjectContainer;

  @NonNull
  public final ImageView classRegisterCreateEditEntrySubjectImage;

  /**
   * Held as the custom spinner class, not a framework Spinner, so callers get that class's own
   * methods without a cast.
   */
  @NonNull
  public final CustomSpinnerWithListener classRegisterCreateEditEntrySubjectSpinner;

  @NonNull
  public final ImageView classRegisterCreateEditEntrySubjectSpinnerIcon;

  @NonNull
  public final TextView classRegisterCreateEditEntrySubjectText;

  @NonNull
  public final TextView classRegisterCreateEditEntrySubjectTitle;

  @NonNull
  public final FrameLayout classRegisterCreateEditEntryTextControlsContainer;

  @NonNull
  public final MaterialToolbar classRegisterCreateEditEntryToolbar;

  @NonNull
  public final ConstraintLayout classRegisterCreateEditEntryWeekContainer;

  @NonNull
  public final ImageView classRegisterCreateEditEntryWeekIcon;

  @NonNull
  public final ImageView classRegisterCreateEditEntryWeekMoreIcon;

  /**
   * Stored as WeekPickerView. bind checks for it in the same way as every plain icon or text
   * field.
   */
  @NonNull
  public final WeekPickerView classRegisterCreateEditEntryWeekPickerView;

  @NonNull
  public final TextView classRegisterCreateEditEntryWeekText;

  @NonNull
  public final TextView classRegisterCreateEditEntryWeekTitle;

  /**
   * Looked up under R.id.divider_1. Unlike the fields above it, the id is in underscore form and
   * the field is its camel-case version. The field is typed as plain View, so any view class
   * placed under that id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  /**
   * Found under R.id.tec_edit_controls_homework, and its partner below under
   * R.id.tec_edit_controls_note. Both use the same camel-case mapping as divider1.
   */
  @NonNull
  public final TextEditControls tecEditControlsHomework;

  @NonNull
  public final TextEditControls tecEditControlsNote;

  /**
   * The parameter order matches the order in which bind looks the views up and passes them. A new
   * view must be added in the same position in the field list, the parameter list, bind's lookups
   * and the final constructor call. No argument is checked for null here; bind has already
   * rejected any missing view.
   */
  private FragmentCreateEditClassRegisterEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classRegisterCreateEditEntryAttachmentsContainer,
      @NonNull ImageView classRegisterCreateEditEntryAttachmentsIcon,
      @NonNull ImageView classRegisterCreateEditEntryAttachmentsMoreIcon,
      @NonNull TextView classRegisterCreateEditEntryAttachmentsText,
      @NonNull TextView classRegisterCreateEditEntryAttachmentsTitle,
      @NonNull ConstraintLayout classRegisterCreateEditEntryHomeworkContainer,
      @NonNull RichEditor classRegisterCreateEditEntryHomeworkEditor,
      @NonNull ImageView classRegisterCreateEditEntryHomeworkIcon,
      @NonNull TextView classRegisterCreateEditEntryHomeworkTitle,
      @NonNull ConstraintLayout classRegisterCreateEditEntryNotesContainer,
      @NonNull RichEditor classRegisterCreateEditEntryNotesEditor,
      @NonNull ImageView classRegisterCreateEditEntryNotesIcon,
      @NonNull TextView classRegisterCreateEditEntryNotesTitle,
      @NonNull FrameLayout classRegisterCreateEditEntryProgressLayout,
      @NonNull ScrollView classRegisterCreateEditEntryScrollView,
      @NonNull ConstraintLayout classRegisterCreateEditEntrySubjectContainer,
      @NonNull ImageView classRegisterCreateEditEntrySubjectImage,
      @NonNull CustomSpinnerWithListener classRegisterCreateEditEntrySubjectSpinner,
      @NonNull ImageView classRegisterCreateEditEntrySubjectSpinnerIcon,
      @NonNull TextView classRegisterCreateEditEntrySubjectText,
      @NonNull TextView classRegisterCreateEditEntrySubjectTitle,
      @NonNull FrameLayout classRegisterCreateEditEntryTextControlsContainer,
      @NonNull MaterialToolbar classRegisterCreateEditEntryToolbar,
      @NonNull ConstraintLayout classRegisterCreateEditEntryWeekContainer,
      @NonNull ImageView classRegisterCreateEditEntryWeekIcon,
      @NonNull ImageView classRegisterCreateEditEntryWeekMoreIcon,
      @NonNull WeekPickerView classRegisterCreateEditEntryWeekPickerView,
      @NonNull TextView classRegisterCreateEditEntryWeekText,
      @NonNull TextView classRegisterCreateEditEntryWeekTitle, @NonNull View divider1,
      @NonNull TextEditControls tecEditControlsHomework,
      @NonNull TextEditControls tecEditControlsNote) {
    // Every argument is stored unchanged, so the fields are the very view objects that live in the
    // inflated tree.
    this.rootView = rootView;
    this.classRegisterCreateEditEntryAttachmentsContainer = classRegisterCreateEditEntryAttachmentsContainer;
    this.classRegisterCreateEditEntryAttachmentsIcon = classRegisterCreateEditEntryAttachmentsIcon;
    this.classRegisterCreateEditEntryAttachmentsMoreIcon = classRegisterCreateEditEntryAttachmentsMoreIcon;
    this.classRegisterCreateEditEntryAttachmentsText = classRegisterCreateEditEntryAttachmentsText;
    this.classRegisterCreateEditEntryAttachmentsTitle = classRegisterCreateEditEntryAttachmentsTitle;
    this.classRegisterCreateEditEntryHomeworkContainer = classRegisterCreateEditEntryHomeworkContainer;
    this.classRegisterCreateEditEntryHomeworkEditor = classRegisterCreateEditEntryHomeworkEditor;
    this.classRegisterCreateEditEntryHomeworkIcon = classRegisterCreateEditEntryHomeworkIcon;
    this.classRegisterCreateEditEntryHomeworkTitle = classRegisterCreateEditEntryHomeworkTitle;
    this.classRegisterCreateEditEntryNotesContainer = classRegisterCreateEditEntryNotesContainer;
    this.classRegisterCreateEditEntryNotesEditor = classRegisterCreateEditEntryNotesEditor;
    this.classRegisterCreateEditEntryNotesIcon = classRegisterCreateEditEntryNotesIcon;
    this.classRegisterCreateEditEntryNotesTitle = classRegisterCreateEditEntryNotesTitle;
    this.classRegisterCreateEditEntryProgressLayout = classRegisterCreateEditEntryProgressLayout;
    this.classRegisterCreateEditEntryScrollView = classRegisterCreateEditEntryScrollView;
    this.classRegisterCreateEditEntrySubjectContainer = classRegisterCreateEditEntrySubjectContainer;
    this.classRegisterCreateEditEntrySubjectImage = classRegisterCreateEditEntrySubjectImage;
    this.classRegisterCreateEditEntrySubjectSpinner = classRegisterCreateEditEntrySubjectSpinner;
    this.classRegisterCreateEditEntrySubjectSpinnerIcon = classRegisterCreateEditEntrySubjectSpinnerIcon;
    this.classRegisterCreateEditEntrySubjectText = classRegisterCreateEditEntrySubjectText;
    this.classRegisterCreateEditEntrySubjectTitle = classRegisterCreateEditEntrySubjectTitle;
    this.classRegisterCreateEditEntryTextControlsContainer = classRegisterCreateEditEntryTextControlsContainer;
    this.classRegisterCreateEditEntryToolbar = classRegisterCreateEditEntryToolbar;
    this.classRegisterCreateEditEntryWeekContainer = classRegisterCreateEditEntryWeekContainer;
    this.classRegisterCreateEditEntryWeekIcon = classRegisterCreateEditEntryWeekIcon;
    this.classRegisterCreateEditEntryWeekMoreIcon = classRegisterCreateEditEntryWeekMoreIcon;
    this.classRegisterCreateEditEntryWeekPickerView = classRegisterCreateEditEntryWeekPickerView;
    this.classRegisterCreateEditEntryWeekText = classRegisterCreateEditEntryWeekText;
    this.classRegisterCreateEditEntryWeekTitle = classRegisterCreateEditEntryWeekTitle;
    this.divider1 = divider1;
    this.tecEditControlsHomework = tecEditControlsHomework;
    this.tecEditControlsNote = tecEditControlsNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call. Because bind cast it when building the binding,
    // callers get it as a ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentCreateEditClassRegisterEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent. With no parent, the inflater has nothing from which to build
    // layout params for the root, so the root's layout attributes are not turned into params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root. attachToParent
   * decides only whether the root is also added to it. If attachToParent is true, parent must not
   * be null.
   */
  @NonNull
  public static FragmentCreateEditClassRegisterEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment, so the inflater returns the layout's own root rather than
    // parent. That is the view bind needs in order to search for its children.
    View root = inflater.inflate(R.layout.fragment_create_edit_class_register_entry, parent, false);
    // Attaching happens here, after inflation, with addView. A true flag with a null parent throws
    // a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * rootView should be the root of this layout. The lookups search among its children, so each id
   * must occur somewhere below it. The method either returns a complete binding or throws; it
   * never returns null.
   */
  @NonNull
  public static FragmentCreateEditClassRegisterEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup. That way, when a step breaks out, id still holds the
    // id of the view that was not found. The block can only end by returning or by breaking, so
    // the code after it runs only when something is missing.
    missingId: {
      // The first lookup; the rest follow in constructor order. For example, if the container is
      // found but the attachments icon is not, id has just been set to the icon's id when the
      // break leaves the block. The error message then names the icon, not the container.
      id = R.id.classRegisterCreateEditEntryAttachmentsContainer;
      ConstraintLayout classRegisterCreateEditEntryAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryAttachmentsContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryAttachmentsIcon;
      ImageView classRegisterCreateEditEntryAttachmentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryAttachmentsIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryAttachmentsMoreIcon;
      ImageView classRegisterCreateEditEntryAttachmentsMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryAttachmentsMoreIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryAttachmentsText;
      TextView classRegisterCreateEditEntryAttachmentsText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryAttachmentsText == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryAttachmentsTitle;
      TextView classRegisterCreateEditEntryAttachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryAttachmentsTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryHomeworkContainer;
      ConstraintLayout classRegisterCreateEditEntryHomeworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryHomeworkContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryHomeworkEditor;
      // findChildViewById returns a generic type, and the assignment casts it to RichEditor. A
      // wrong view class under this id surfaces as a ClassCastException at this line.
      RichEditor classRegisterCreateEditEntryHomeworkEditor = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryHomeworkEditor == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryHomeworkIcon;
      ImageView classRegisterCreateEditEntryHomeworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryHomeworkIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryHomeworkTitle;
      TextView classRegisterCreateEditEntryHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryNotesContainer;
      ConstraintLayout classRegisterCreateEditEntryNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryNotesContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryNotesEditor;
      RichEditor classRegisterCreateEditEntryNotesEditor = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryNotesEditor == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryNotesIcon;
      ImageView classRegisterCreateEditEntryNotesIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryNotesIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryNotesTitle;
      TextView classRegisterCreateEditEntryNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryNotesTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryProgressLayout;
      FrameLayout classRegisterCreateEditEntryProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryProgressLayout == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryScrollView;
      ScrollView classRegisterCreateEditEntryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryScrollView == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectContainer;
      ConstraintLayout classRegisterCreateEditEntrySubjectContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectImage;
      ImageView classRegisterCreateEditEntrySubjectImage = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectImage == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectSpinner;
      // Same pattern for the custom spinner class. A view that is present but of another class is
      // not reported through the missing-id path.
      CustomSpinnerWithListener classRegisterCreateEditEntrySubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectSpinner == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectSpinnerIcon;
      ImageView classRegisterCreateEditEntrySubjectSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectSpinnerIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectText;
      TextView classRegisterCreateEditEntrySubjectText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectText == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntrySubjectTitle;
      TextView classRegisterCreateEditEntrySubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntrySubjectTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryTextControlsContainer;
      FrameLayout classRegisterCreateEditEntryTextControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryTextControlsContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryToolbar;
      MaterialToolbar classRegisterCreateEditEntryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryToolbar == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekContainer;
      ConstraintLayout classRegisterCreateEditEntryWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekIcon;
      ImageView classRegisterCreateEditEntryWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekMoreIcon;
      ImageView classRegisterCreateEditEntryWeekMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekMoreIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekPickerView;
      WeekPickerView classRegisterCreateEditEntryWeekPickerView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekPickerView == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekText;
      TextView classRegisterCreateEditEntryWeekText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekText == null) {
        break missingId;
      }

      id = R.id.classRegisterCreateEditEntryWeekTitle;
      TextView classRegisterCreateEditEntryWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterCreateEditEntryWeekTitle == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // Only a View is required, so the lookup here can fail only by absence, never by type.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls_homework;
      TextEditControls tecEditControlsHomework = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControlsHomework == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all thirty-two children were found.
      id = R.id.tec_edit_controls_note;
      TextEditControls tecEditControlsNote = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControlsNote == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child is found. A root
      // of another class that does contain all the ids throws a ClassCastException here, not the
      // missing-view exception.
      return new FragmentCreateEditClassRegisterEntryBinding((ConstraintLayout) rootView,
          classRegisterCreateEditEntryAttachmentsContainer, classRegisterCreateEditEntryAttachmentsIcon,
          classRegisterCreateEditEntryAttachmentsMoreIcon, classRegisterCreateEditEntryAttachmentsText,
          classRegisterCreateEditEntryAttachmentsTitle, classRegisterCreateEditEntryHomeworkContainer,
          classRegisterCreateEditEntryHomeworkEditor, classRegisterCreateEditEntryHomeworkIcon,
          classRegisterCreateEditEntryHomeworkTitle, classRegisterCreateEditEntryNotesContainer,
          classRegisterCreateEditEntryNotesEditor, classRegisterCreateEditEntryNotesIcon,
          classRegisterCreateEditEntryNotesTitle, classRegisterCreateEditEntryProgressLayout,
          classRegisterCreateEditEntryScrollView, classRegisterCreateEditEntrySubjectContainer,
          classRegisterCreateEditEntrySubjectImage, classRegisterCreateEditEntrySubjectSpinner,
          classRegisterCreateEditEntrySubjectSpinnerIcon, classRegisterCreateEditEntrySubjectText,
          classRegisterCreateEditEntrySubjectTitle, classRegisterCreateEditEntryTextControlsContainer,
          classRegisterCreateEditEntryToolbar, classRegisterCreateEditEntryWeekContainer,
          classRegisterCreateEditEntryWeekIcon, classRegisterCreateEditEntryWeekMoreIcon,
          classRegisterCreateEditEntryWeekPickerView, classRegisterCreateEditEntryWeekText,
          classRegisterCreateEditEntryWeekTitle, divider1, tecEditControlsHomework, tecEditControlsNote);
    }
    // Reached only through a break, with id set to the missing view's id. getResourceName turns it
    // into the package:type/entry form. For a missing week picker, for example, the name ends in
    // id/classRegisterCreateEditEntryWeekPickerView. An id that the resources do not know would
    // make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying the resolved name. Callers that
    // want to recover from an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
