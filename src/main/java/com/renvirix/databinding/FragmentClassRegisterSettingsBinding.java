/*
 * Gives typed access to the views of the fragment_class_register_settings layout, so callers can
 * reach them without repeated id lookups. Either inflate overload inflates that layout and hands
 * the new root to bind. bind looks up each required child by id, stops and throws at the first one
 * that is absent, and otherwise passes all of them to the private constructor in one call. Objects
 * are only created through bind, so every public field is non-null once an instance exists, and
 * getRoot returns the same view that was bound. The bound root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Meets the ViewBinding contract by narrowing getRoot's return type to ConstraintLayout, so
 * callers can use layout-specific methods on the root without casting.
 */
public final class FragmentClassRegisterSettingsBinding implements ViewBinding {
  /**
   * This is the view handed to bind, not a child found by id, which is why bind has no lookup for
   * it; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classRegisterSettingsAddress;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView classRegisterSettingsAdminsRecycler;

  @NonNull
  public final TextView classRegisterSettingsAdminsSectionHint;

  @NonNull
  public final ImageView classRegisterSettingsAdminsSectionIcon;

  @NonNull
  public final TextView classRegisterSettingsClassName;

  @NonNull
  public final TextView classRegisterSettingsClassYear;

  @NonNull
  public final ConstraintLayout classRegisterSettingsContainer;

  @NonNull
  public final LinearLayout classRegisterSettingsGeneralContainer;

  @NonNull
  public final TextView classRegisterSettingsGeneralSectionHint;

  @NonNull
  public final ImageView classRegisterSettingsGeneralSectionIcon;

  @NonNull
  public final TextView classRegisterSettingsGeneralSectionTitle;

  @NonNull
  public final TextView classRegisterSettingsOrganizationName;

  @NonNull
  public final LinearLayout classRegisterSettingsOrganizationSectionContainer;

  @NonNull
  public final TextView classRegisterSettingsOrganizationSectionHint;

  @NonNull
  public final ImageView classRegisterSettingsOrganizationSectionIcon;

  /**
   * Like every field here, final and assigned once in the constructor, so a binding keeps pointing
   * at the views it was built with even if the hierarchy is later changed.
   */
  @NonNull
  public final FrameLayout classRegisterSettingsProgressLayout;

  @NonNull
  public final TextView classRegisterSettingsSchoolIdentifier;

  @NonNull
  public final TextView classRegisterSettingsSchoolOrganizationType;

  /**
   * Declared as a plain View rather than a widget subclass, so only View methods are available on
   * it without a cast, and bind accepts any view type under this id.
   */
  @NonNull
  public final View classRegisterSettingsSchoolOrganizationTypeDivider;

  @NonNull
  public final TextView classRegisterSettingsSchoolOrganizationTypeTitle;

  @NonNull
  public final TextView classRegisterSettingsSubjectSectionHint;

  @NonNull
  public final ImageView classRegisterSettingsSubjectSectionIcon;

  @NonNull
  public final ImageView classRegisterSettingsSubjectSectionImage;

  @NonNull
  public final TextView classRegisterSettingsSubjectSectionText;

  @NonNull
  public final TextView classRegisterSettingsSubjectSectionTitle;

  @NonNull
  public final ConstraintLayout classRegisterSettingsSubjectsContainer;

  /**
   * The second RecyclerView in the binding; as with the one above, configuring it is left to
   * whatever code holds the binding.
   */
  @NonNull
  public final RecyclerView classRegisterSettingsTeacherRecycler;

  @NonNull
  public final TextView classRegisterSettingsTeachersSectionHint;

  @NonNull
  public final ImageView classRegisterSettingsTeachersSectionIcon;

  @NonNull
  public final MaterialToolbar classRegisterSettingsToolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all thirty
   * child lookups succeeded. The parameters are positional and many share the TextView or
   * ImageView type, so two swapped arguments would still compile but would bind the wrong views.
   */
  private FragmentClassRegisterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classRegisterSettingsAddress,
      @NonNull RecyclerView classRegisterSettingsAdminsRecycler,
      @NonNull TextView classRegisterSettingsAdminsSectionHint,
      @NonNull ImageView classRegisterSettingsAdminsSectionIcon,
      @NonNull TextView classRegisterSettingsClassName, @NonNull TextView classRegisterSettingsClassYear,
      @NonNull ConstraintLayout classRegisterSettingsContainer,
      @NonNull LinearLayout classRegisterSettingsGeneralContainer,
      @NonNull TextView classRegisterSettingsGeneralSectionHint,
      @NonNull ImageView classRegisterSettingsGeneralSectionIcon,
      @NonNull TextView classRegisterSettingsGeneralSectionTitle,
      @NonNull TextView classRegisterSettingsOrganizationName,
      @NonNull LinearLayout classRegisterSettingsOrganizationSectionContainer,
      @NonNull TextView classRegisterSettingsOrganizationSectionHint,
      @NonNull ImageView classRegisterSettingsOrganizationSectionIcon,
      @NonNull FrameLayout classRegisterSettingsProgressLayout,
      @NonNull TextView classRegisterSettingsSchoolIdentifier,
      @NonNull TextView classRegisterSettingsSchoolOrganizationType,
      @NonNull View classRegisterSettingsSchoolOrganizationTypeDivider,
      @NonNull TextView classRegisterSettingsSchoolOrganizationTypeTitle,
      @NonNull TextView classRegisterSettingsSubjectSectionHint,
      @NonNull ImageView classRegisterSettingsSubjectSectionIcon,
      @NonNull ImageView classRegisterSettingsSubjectSectionImage,
      @NonNull TextView classRegisterSettingsSubjectSectionText,
      @NonNull TextView classRegisterSettingsSubjectSectionTitle,
      @NonNull ConstraintLayout classRegisterSettingsSubjectsContainer,
      @NonNull RecyclerView classRegisterSettingsTeacherRecycler,
      @NonNull TextView classRegisterSettingsTeachersSectionHint,
      @NonNull ImageView classRegisterSettingsTeachersSectionIcon,
      @NonNull MaterialToolbar classRegisterSettingsToolbar) {
    // Plain field assignments with no null checks; the @NonNull promise on each field rests on
    // bind having rejected every null before this call.
    this.rootView = rootView;
    this.classRegisterSettingsAddress = classRegisterSettingsAddress;
    this.classRegisterSettingsAdminsRecycler = classRegisterSettingsAdminsRecycler;
    this.classRegisterSettingsAdminsSectionHint = classRegisterSettingsAdminsSectionHint;
    this.classRegisterSettingsAdminsSectionIcon = classRegisterSettingsAdminsSectionIcon;
    this.classRegisterSettingsClassName = classRegisterSettingsClassName;
    this.classRegisterSettingsClassYear = classRegisterSettingsClassYear;
    this.classRegisterSettingsContainer = classRegisterSettingsContainer;
    this.classRegisterSettingsGeneralContainer = classRegisterSettingsGeneralContainer;
    this.classRegisterSettingsGeneralSectionHint = classRegisterSettingsGeneralSectionHint;
    this.classRegisterSettingsGeneralSectionIcon = classRegisterSettingsGeneralSectionIcon;
    this.classRegisterSettingsGeneralSectionTitle = classRegisterSettingsGeneralSectionTitle;
    this.classRegisterSettingsOrganizationName = classRegisterSettingsOrganizationName;
    this.classRegisterSettingsOrganizationSectionContainer = classRegisterSettingsOrganizationSectionContainer;
    this.classRegisterSettingsOrganizationSectionHint = classRegisterSettingsOrganizationSectionHint;
    this.classRegisterSettingsOrganizationSectionIcon = classRegisterSettingsOrganizationSectionIcon;
    this.classRegisterSettingsProgressLayout = classRegisterSettingsProgressLayout;
    this.classRegisterSettingsSchoolIdentifier = classRegisterSettingsSchoolIdentifier;
    this.classRegisterSettingsSchoolOrganizationType = classRegisterSettingsSchoolOrganizationType;
    this.classRegisterSettingsSchoolOrganizationTypeDivider = classRegisterSettingsSchoolOrganizationTypeDivider;
    this.classRegisterSettingsSchoolOrganizationTypeTitle = classRegisterSettingsSchoolOrganizationTypeTitle;
    this.classRegisterSettingsSubjectSectionHint = classRegisterSettingsSubjectSectionHint;
    this.classRegisterSettingsSubjectSectionIcon = classRegisterSettingsSubjectSectionIcon;
    this.classRegisterSettingsSubjectSectionImage = classRegisterSettingsSubjectSectionImage;
    this.classRegisterSettingsSubjectSectionText = classRegisterSettingsSubjectSectionText;
    this.classRegisterSettingsSubjectSectionTitle = classRegisterSettingsSubjectSectionTitle;
    this.classRegisterSettingsSubjectsContainer = classRegisterSettingsSubjectsContainer;
    this.classRegisterSettingsTeacherRecycler = classRegisterSettingsTeacherRecycler;
    this.classRegisterSettingsTeachersSectionHint = classRegisterSettingsTeachersSectionHint;
    this.classRegisterSettingsTeachersSectionIcon = classRegisterSettingsTeachersSectionIcon;
    this.classRegisterSettingsToolbar = classRegisterSettingsToolbar;
  }

  /**
   * Returns the stored root, the same object that was passed to bind or created by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is built without parent-derived layout parameters, and
   * attachToParent is false, so addView is never called on the null parent.
   */
  @NonNull
  public static FragmentClassRegisterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRegisterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching. The parent is still used to create
    // suitable layout parameters for the root, while inflating with true would make the inflater
    // return the parent instead of the new view, and bind needs the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_class_register_settings, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent fails here
    // with NullPointerException, so the two arguments must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a view already added to the parent on the line above
    // stays attached even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentClassRegisterSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block whose only normal exit is the return at its end. Each failed lookup breaks out
    // with id still holding the id that was not found, and control falls through to the code that
    // builds the exception message.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so only that one is
      // reported. For example, if the classRegisterSettingsClassName and
      // classRegisterSettingsToolbar views were both missing, the message would name
      // classRegisterSettingsClassName, because its lookup runs first.
      id = R.id.classRegisterSettingsAddress;
      // findChildViewById is generic, so the declared type of the local sets the cast. A view of
      // an unrelated type under this id makes the assignment throw ClassCastException instead of
      // yielding null, and that error is not turned into the missing-view message.
      TextView classRegisterSettingsAddress = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsAddress == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsAdminsRecycler;
      RecyclerView classRegisterSettingsAdminsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsAdminsRecycler == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsAdminsSectionHint;
      TextView classRegisterSettingsAdminsSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsAdminsSectionHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsAdminsSectionIcon;
      ImageView classRegisterSettingsAdminsSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsAdminsSectionIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsClassName;
      TextView classRegisterSettingsClassName = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsClassName == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsClassYear;
      TextView classRegisterSettingsClassYear = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsClassYear == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsContainer;
      // The found ConstraintLayout is a child container separate from the root, which is cast to
      // ConstraintLayout separately when the binding is built.
      ConstraintLayout classRegisterSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsGeneralContainer;
      LinearLayout classRegisterSettingsGeneralContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsGeneralContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsGeneralSectionHint;
      TextView classRegisterSettingsGeneralSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsGeneralSectionHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsGeneralSectionIcon;
      ImageView classRegisterSettingsGeneralSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsGeneralSectionIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsGeneralSectionTitle;
      TextView classRegisterSettingsGeneralSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsGeneralSectionTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsOrganizationName;
      TextView classRegisterSettingsOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsOrganizationName == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsOrganizationSectionContainer;
      LinearLayout classRegisterSettingsOrganizationSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsOrganizationSectionContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsOrganizationSectionHint;
      TextView classRegisterSettingsOrganizationSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsOrganizationSectionHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsOrganizationSectionIcon;
      ImageView classRegisterSettingsOrganizationSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsOrganizationSectionIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsProgressLayout;
      FrameLayout classRegisterSettingsProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsProgressLayout == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSchoolIdentifier;
      TextView classRegisterSettingsSchoolIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSchoolIdentifier == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSchoolOrganizationType;
      TextView classRegisterSettingsSchoolOrganizationType = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSchoolOrganizationType == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSchoolOrganizationTypeDivider;
      // Declared as View, so any view type with this id passes; only a missing view stops binding
      // here.
      View classRegisterSettingsSchoolOrganizationTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSchoolOrganizationTypeDivider == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSchoolOrganizationTypeTitle;
      TextView classRegisterSettingsSchoolOrganizationTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSchoolOrganizationTypeTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectSectionHint;
      TextView classRegisterSettingsSubjectSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectSectionHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectSectionIcon;
      ImageView classRegisterSettingsSubjectSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectSectionIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectSectionImage;
      ImageView classRegisterSettingsSubjectSectionImage = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectSectionImage == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectSectionText;
      TextView classRegisterSettingsSubjectSectionText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectSectionText == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectSectionTitle;
      TextView classRegisterSettingsSubjectSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectSectionTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectsContainer;
      ConstraintLayout classRegisterSettingsSubjectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectsContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsTeacherRecycler;
      RecyclerView classRegisterSettingsTeacherRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsTeacherRecycler == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsTeachersSectionHint;
      TextView classRegisterSettingsTeachersSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsTeachersSectionHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsTeachersSectionIcon;
      ImageView classRegisterSettingsTeachersSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsTeachersSectionIcon == null) {
        break missingId;
      }

      // Last lookup in the chain; getting past it means all thirty children were found and the
      // return below runs.
      id = R.id.classRegisterSettingsToolbar;
      MaterialToolbar classRegisterSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsToolbar == null) {
        break missingId;
      }

      // Casts the root, not a found child, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException even after every child was found. The argument order must
      // match the constructor's parameter list exactly.
      return new FragmentClassRegisterSettingsBinding((ConstraintLayout) rootView,
          classRegisterSettingsAddress, classRegisterSettingsAdminsRecycler,
          classRegisterSettingsAdminsSectionHint, classRegisterSettingsAdminsSectionIcon,
          classRegisterSettingsClassName, classRegisterSettingsClassYear,
          classRegisterSettingsContainer, classRegisterSettingsGeneralContainer,
          classRegisterSettingsGeneralSectionHint, classRegisterSettingsGeneralSectionIcon,
          classRegisterSettingsGeneralSectionTitle, classRegisterSettingsOrganizationName,
          classRegisterSettingsOrganizationSectionContainer,
          classRegisterSettingsOrganizationSectionHint, classRegisterSettingsOrganizationSectionIcon,
          classRegisterSettingsProgressLayout, classRegisterSettingsSchoolIdentifier,
          classRegisterSettingsSchoolOrganizationType, classRegisterSettingsSchoolOrganizationTypeDivider,
          classRegisterSettingsSchoolOrganizationTypeTitle, classRegisterSettingsSubjectSectionHint,
          classRegisterSettingsSubjectSectionIcon, classRegisterSettingsSubjectSectionImage,
          classRegisterSettingsSubjectSectionText, classRegisterSettingsSubjectSectionTitle,
          classRegisterSettingsSubjectsContainer, classRegisterSettingsTeacherRecycler,
          classRegisterSettingsTeachersSectionHint, classRegisterSettingsTeachersSectionIcon,
          classRegisterSettingsToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message names the view instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout missing a required view surfaces at
    // runtime from bind and from both inflate overloads, and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
