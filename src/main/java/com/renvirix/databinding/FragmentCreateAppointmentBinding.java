/*
 * Gives typed access to the five views of the create-appointment layout under a ConstraintLayout
 * root: an empty-list text, a progress container, a list, a search view and a time text. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by ID in
 * order and either returns a binding with final references to all five or throws for the first ID
 * that is absent.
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
import com.renvirix.ui.views.CustomSearchView;

/**
 * Built only through bind. The binding does not observe the views; it only holds references to
 * them.
 */
public final class FragmentCreateAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createAppointmentEmptyListView;

  @NonNull
  public final FrameLayout createAppointmentProgressLayout;

  @NonNull
  public final RecyclerView createAppointmentRecycler;

  @NonNull
  public final CustomSearchView createAppointmentSearchView;

  @NonNull
  public final TextView createAppointmentTime;

  /**
   * Stores the five references without checks, since bind has already confirmed none is null
   * before calling it.
   */
  private FragmentCreateAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createAppointmentEmptyListView,
      @NonNull FrameLayout createAppointmentProgressLayout,
      @NonNull RecyclerView createAppointmentRecycler,
      @NonNull CustomSearchView createAppointmentSearchView,
      @NonNull TextView createAppointmentTime) {
    this.rootView = rootView;
    this.createAppointmentEmptyListView = createAppointmentEmptyListView;
    this.createAppointmentProgressLayout = createAppointmentProgressLayout;
    this.createAppointmentRecycler = createAppointmentRecycler;
    this.createAppointmentSearchView = createAppointmentSearchView;
    this.createAppointmentTime = createAppointmentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and a non-null parent only shapes the root's layout parameters.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_create_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This layout uses camelCase IDs, so the field names match the IDs exactly. id is set before
      // each lookup so that a break leaves it naming the missing view.
      id = R.id.createAppointmentEmptyListView;
      TextView createAppointmentEmptyListView = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentEmptyListView == null) {
        break missingId;
      }

      id = R.id.createAppointmentProgressLayout;
      FrameLayout createAppointmentProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentProgressLayout == null) {
        break missingId;
      }

      id = R.id.createAppointmentRecycler;
      RecyclerView createAppointmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentRecycler == null) {
        break missingId;
      }

      id = R.id.createAppointmentSearchView;
      CustomSearchView createAppointmentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentSearchView == null) {
        break missingId;
      }

      id = R.id.createAppointmentTime;
      TextView createAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root type fails here with
      // ClassCastException even though every child was found.
      return new FragmentCreateAppointmentBinding((ConstraintLayout) rootView,
          createAppointmentEmptyListView, createAppointmentProgressLayout, createAppointmentRecycler,
          createAppointmentSearchView, createAppointmentTime);
    }
    // For example, if createAppointmentRecycler were absent, the message would end with its
    // resource name, such as com.renvirix:id/createAppointmentRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
