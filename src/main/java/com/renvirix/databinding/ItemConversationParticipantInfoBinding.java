/*
 * Wraps the inflated participant-info row, whose root is a ConstraintLayout, and keeps typed
 * references to its seven required children so callers need no repeated lookups. Callers either
 * use one of the two inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which checks every child before it calls the private constructor. An instance therefore
 * never holds a null view, and its references stay fixed for its whole life.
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

public final class ItemConversationParticipantInfoBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. It is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flUserInitials;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvUserAdminRole;

  @NonNull
  public final TextView tvUserInitials;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserReadOnlyRole;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ItemConversationParticipantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flUserInitials,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIndicator,
      @NonNull TextView tvUserAdminRole, @NonNull TextView tvUserInitials,
      @NonNull TextView tvUserName, @NonNull TextView tvUserReadOnlyRole) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flUserInitials = flUserInitials;
    this.ivArrow = ivArrow;
    this.ivIndicator = ivIndicator;
    this.tvUserAdminRole = tvUserAdminRole;
    this.tvUserInitials = tvUserInitials;
    this.tvUserName = tvUserName;
    this.tvUserReadOnlyRole = tvUserReadOnlyRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationParticipantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent's LayoutParams are not
    // applied. Use the three-argument form when the row goes into a RecyclerView or another
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationParticipantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the right type;
    // attaching is deferred to the explicit addView below. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_conversation_participant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationParticipantInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs first. A root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup, rather than the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The order of these checks decides which id is reported when several are absent:
      // fl_user_initials is checked first and tv_user_read_only_role last.
      id = R.id.fl_user_initials;
      FrameLayout flUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (flUserInitials == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_user_admin_role;
      TextView tvUserAdminRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAdminRole == null) {
        break missingId;
      }

      id = R.id.tv_user_initials;
      TextView tvUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInitials == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_read_only_role;
      TextView tvUserReadOnlyRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReadOnlyRole == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView is cast again and becomes both the
      // private root and clRoot.
      return new ItemConversationParticipantInfoBinding((ConstraintLayout) rootView, clRoot,
          flUserInitials, ivArrow, ivIndicator, tvUserAdminRole, tvUserInitials, tvUserName,
          tvUserReadOnlyRole);
    }
    // The resource name includes package and type, e.g. "com.renvirix:id/iv_arrow". Only the
    // first missing id, in the order checked above, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
