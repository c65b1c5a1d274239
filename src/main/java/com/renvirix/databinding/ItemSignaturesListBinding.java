/*
 * Holds typed references for one row of a signatures list: a user name, a signature info text, and
 * a signature icon and an attendance icon, with an icons_container frame, under a ConstraintLayout
 * root. Both inflate overloads produce the view and pass it to bind. bind resolves the five
 * children one after another. It throws on the first missing one, so a returned instance has every
 * field non-null. No state is shared between instances; each holds the views of its own inflated
 * row.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemSignaturesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendanceIcon;

  @NonNull
  public final FrameLayout iconsContainer;

  @NonNull
  public final ImageView signatureIcon;

  @NonNull
  public final TextView signatureInfo;

  @NonNull
  public final TextView userName;

  /**
   * Private; instances are created only by bind once all five views are found.
   */
  private ItemSignaturesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attendanceIcon, @NonNull FrameLayout iconsContainer,
      @NonNull ImageView signatureIcon, @NonNull TextView signatureInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.attendanceIcon = attendanceIcon;
    this.iconsContainer = iconsContainer;
    this.signatureIcon = signatureIcon;
    this.signatureInfo = signatureInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignaturesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignaturesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row root, not the parent; the parent only shapes
    // layout params. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_signatures_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignaturesListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view in the
    // order attendance_icon, icons_container, signature_icon, signature_info, user_name.
    missingId: {
      id = R.id.attendance_icon;
      ImageView attendanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendanceIcon == null) {
        break missingId;
      }

      id = R.id.icons_container;
      FrameLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.signature_icon;
      ImageView signatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (signatureIcon == null) {
        break missingId;
      }

      id = R.id.signature_info;
      TextView signatureInfo = ViewBindings.findChildViewById(rootView, id);
      if (signatureInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException
      // although every child was found.
      return new ItemSignaturesListBinding((ConstraintLayout) rootView, attendanceIcon,
          iconsContainer, signatureIcon, signatureInfo, userName);
    }
    // Maps the numeric id to a resource name such as package:id/user_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
