/*
 * Binds the collapsing viewer's two text views, the collapse control and the content, after the
 * layout has been added into a parent. inflate attaches the layout to the given parent and binds
 * against it. bind builds the object only when both views are found.
 */
package com.renvirix.richeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.richeditor.R;

public final class EditCollapsingViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvContent;

  private EditCollapsingViewerBinding(@NonNull View rootView, @NonNull TextView tvCollapse,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCollapse = tvCollapse;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCollapsingViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached directly to parent, so the binding's root is parent rather than a new
    // view.
    inflater.inflate(R.layout.edit_collapsing_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static EditCollapsingViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_collapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        // Breaking out keeps id at tv_collapse, so the error below names that view even if
        // tv_content is missing as well.
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new EditCollapsingViewerBinding(rootView, tvCollapse, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
