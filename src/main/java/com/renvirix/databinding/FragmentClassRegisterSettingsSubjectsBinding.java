/*
 * Gives typed access to the views of the fragment_class_register_settings_subjects layout, with a
 * ConstraintLayout root holding a hint text, a FrameLayout, a RecyclerView and a toolbar. The
 * inflate overloads inflate the layout and pass the new root to bind. bind resolves the four
 * children by id in a fixed order and throws for the first one it cannot find, so a constructed
 * binding never holds a null view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentClassRegisterSettingsSubjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classRegisterSettingsSubjectsHint;

  @NonNull
  public final FrameLayout classRegisterSettingsSubjectsProgressLayout;

  @NonNull
  public final RecyclerView classRegisterSettingsSubjectsRecycler;

  @NonNull
  public final MaterialToolbar classRegisterSettingsSubjectsToolbar;

  /**
   * Private, so bind is the only way to build an instance; it is called only after all four
   * lookups succeed.
   */
  private FragmentClassRegisterSettingsSubjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classRegisterSettingsSubjectsHint,
      @NonNull FrameLayout classRegisterSettingsSubjectsProgressLayout,
      @NonNull RecyclerView classRegisterSettingsSubjectsRecycler,
      @NonNull MaterialToolbar classRegisterSettingsSubjectsToolbar) {
    this.rootView = rootView;
    this.classRegisterSettingsSubjectsHint = classRegisterSettingsSubjectsHint;
    this.classRegisterSettingsSubjectsProgressLayout = classRegisterSettingsSubjectsProgressLayout;
    this.classRegisterSettingsSubjectsRecycler = classRegisterSettingsSubjectsRecycler;
    this.classRegisterSettingsSubjectsToolbar = classRegisterSettingsSubjectsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRegisterSettingsSubjectsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRegisterSettingsSubjectsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the new view rather than the
    // parent while still using the parent for layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_class_register_settings_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRegisterSettingsSubjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out with id still set to the id that failed; only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.classRegisterSettingsSubjectsHint;
      TextView classRegisterSettingsSubjectsHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectsHint == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectsProgressLayout;
      FrameLayout classRegisterSettingsSubjectsProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectsProgressLayout == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectsRecycler;
      RecyclerView classRegisterSettingsSubjectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectsRecycler == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsSubjectsToolbar;
      MaterialToolbar classRegisterSettingsSubjectsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectsToolbar == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentClassRegisterSettingsSubjectsBinding((ConstraintLayout) rootView,
          classRegisterSettingsSubjectsHint, classRegisterSettingsSubjectsProgressLayout,
          classRegisterSettingsSubjectsRecycler, classRegisterSettingsSubjectsToolbar);
    }
    // Converts the failing id to its full resource name, such as
    // package:id/classRegisterSettingsSubjectsHint, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
