/*
 * View binding for the teacher-side interview layout: inflate loads the layout, and bind finds its
 * single image view by id and keeps it with the ScrollView root, throwing if that view is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivityTeacherSideInterviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView viewTriangleVisual;

  private ActivityTeacherSideInterviewBinding(@NonNull ScrollView rootView,
      @NonNull ImageView viewTriangleVisual) {
    this.rootView = rootView;
    this.viewTriangleVisual = viewTriangleVisual;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherSideInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherSideInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_teacher_side_interview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherSideInterviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break means the image view is missing, and the exception reports its
    // resource name.
    missingId: {
      id = R.id.view_triangle_visual;
      ImageView viewTriangleVisual = rootView.findViewById(id);
      if (viewTriangleVisual == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new ActivityTeacherSideInterviewBinding((ScrollView) rootView, viewTriangleVisual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
