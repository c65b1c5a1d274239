/*
 * Ties the views of the item_discussion_message layout to typed fields so callers can reach them
 * without their own lookups. Either inflate method builds the view tree and passes it to bind.
 * bind looks up twelve child ids in a fixed order and, only when all are found, builds the binding
 * through the private constructor. The object holds no state beyond these final view references,
 * and getRoot returns the top-level ConstraintLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;

public final class ItemDiscussionMessageBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; kept private and reached only through getRoot, while the child
   * views are public final fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group gpNewMessage;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final LinearLayout llMessageContainer;

  @NonNull
  public final LinearLayout llTranslation;

  @NonNull
  public final RichEditor reMessage;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLastEdited;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvTranslationTitle;

  @NonNull
  public final View viewNewMessageDivider;

  /**
   * Private, so bind is the only way to create an instance; it stores the references as given and
   * checks none of them, so the non-null guarantee comes from bind.
   */
  private ItemDiscussionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage, @NonNull Group gpNewMessage,
      @NonNull ImageView ivTranslation, @NonNull LinearLayout llMessageContainer,
      @NonNull LinearLayout llTranslation, @NonNull RichEditor reMessage, @NonNull TextView tvAuthor,
      @NonNull TextView tvDateTime, @NonNull TextView tvLastEdited, @NonNull TextView tvNewMessage,
      @NonNull TextView tvTranslationTitle, @NonNull View viewNewMessageDivider) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.gpNewMessage = gpNewMessage;
    this.ivTranslation = ivTranslation;
    this.llMessageContainer = llMessageContainer;
    this.llTranslation = llTranslation;
    this.reMessage = reMessage;
    this.tvAuthor = tvAuthor;
    this.tvDateTime = tvDateTime;
    this.tvLastEdited = tvLastEdited;
    this.tvNewMessage = tvNewMessage;
    this.tvTranslationTitle = tvTranslationTitle;
    this.viewNewMessageDivider = viewNewMessageDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is not attached and gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params while
    // attachment depends on the flag; when attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_discussion_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump to the error path with id still holding the
    // missing id, so only the first absent view in this order is reported. For example, if
    // tv_author is missing, the checks from cl_message to re_message pass, id becomes
    // R.id.tv_author, and the break skips every later lookup.
    missingId: {
      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.gp_new_message;
      Group gpNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (gpNewMessage == null) {
        break missingId;
      }

      id = R.id.iv_translation;
      ImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.ll_translation;
      LinearLayout llTranslation = ViewBindings.findChildViewById(rootView, id);
      if (llTranslation == null) {
        break missingId;
      }

      id = R.id.re_message;
      RichEditor reMessage = ViewBindings.findChildViewById(rootView, id);
      if (reMessage == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_last_edited;
      TextView tvLastEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvLastEdited == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_translation_title;
      TextView tvTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationTitle == null) {
        break missingId;
      }

      id = R.id.view_new_message_divider;
      View viewNewMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMessageDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if bind
      // is given a root that is not a ConstraintLayout.
      return new ItemDiscussionMessageBinding((ConstraintLayout) rootView, clMessage, gpNewMessage,
          ivTranslation, llMessageContainer, llTranslation, reMessage, tvAuthor, tvDateTime,
          tvLastEdited, tvNewMessage, tvTranslationTitle, viewNewMessageDivider);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable; the
    // thrown type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
