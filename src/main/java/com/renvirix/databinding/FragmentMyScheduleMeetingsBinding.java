/*
 * Binds the fragment_my_schedule_meetings layout, whose root is itself a SwipeRefreshLayout, to
 * three typed fields. inflate builds the tree and hands it to bind. bind looks up the two
 * descendants by id and takes the third field straight from the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentMyScheduleMeetingsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvMyScheduleMeetings;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoMeetingsMessage;

  /**
   * rootView and swipeRefreshLayout receive the same object from bind.
   */
  private FragmentMyScheduleMeetingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvMyScheduleMeetings, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoMeetingsMessage) {
    this.rootView = rootView;
    this.rvMyScheduleMeetings = rvMyScheduleMeetings;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoMeetingsMessage = tvNoMeetingsMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attaching is requested it happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_schedule_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // If rvMyScheduleMeetings or tvNoMeetingsMessage is missing, the block is left with id naming
    // that view, and the throw below reports it.
    missingId: {
      id = R.id.rv_my_schedule_meetings;
      RecyclerView rvMyScheduleMeetings = ViewBindings.findChildViewById(rootView, id);
      if (rvMyScheduleMeetings == null) {
        break missingId;
      }

      // No lookup happens here, because the field is the root itself. This cast throws
      // ClassCastException, not the missing-view error, when the root has another type, and id
      // keeps its previous value.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_no_meetings_message;
      TextView tvNoMeetingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMeetingsMessage == null) {
        break missingId;
      }

      return new FragmentMyScheduleMeetingsBinding((SwipeRefreshLayout) rootView,
          rvMyScheduleMeetings, swipeRefreshLayout, tvNoMeetingsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
