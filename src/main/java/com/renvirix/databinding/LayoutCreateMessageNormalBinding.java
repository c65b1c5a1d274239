/*
 * Binds the views of the layout_create_message_normal layout to typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up ten child views by id and keeps them,
 * together with the ConstraintLayout root, in final fields. Callers either inflate through this
 * class or call bind on a tree they inflated themselves. In both cases the first id that cannot be
 * found ends in a NullPointerException naming it, so a returned binding always has every field
 * set.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;

public final class LayoutCreateMessageNormalBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its ConstraintLayout type is why bind casts the
   * view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final RichEditor reMessage;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvTopicLabel;

  @NonNull
  public final LinearLayout vgTopic;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has succeeded.
   */
  private LayoutCreateMessageNormalBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatEditText etTopic, @NonNull Guideline guideline,
      @NonNull ImageView ivTemplate, @NonNull RichEditor reMessage,
      @NonNull TextEditControls tecEditControls, @NonNull TextView tvAttachments,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvTopicLabel,
      @NonNull LinearLayout vgTopic) {
    this.rootView = rootView;
    this.divider = divider;
    this.etTopic = etTopic;
    this.guideline = guideline;
    this.ivTemplate = ivTemplate;
    this.reMessage = reMessage;
    this.tecEditControls = tecEditControls;
    this.tvAttachments = tvAttachments;
    this.tvDate = tvDate;
    this.tvTopicLabel = tvTopicLabel;
    this.vgTopic = vgTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no parent LayoutParams and
   * the tree is attached nowhere; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still turns the root's layout attributes
    // into LayoutParams for that parent, and the addView below does the attaching. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_create_message_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCreateMessageNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it holding the id that failed. For
    // example, if divider and etTopic are found but guideline is not, id equals R.id.guideline at
    // the throw.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etTopic;
      AppCompatEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.re_message;
      RichEditor reMessage = ViewBindings.findChildViewById(rootView, id);
      if (reMessage == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_topic_label;
      AppCompatTextView tvTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLabel == null) {
        break missingId;
      }

      id = R.id.vgTopic;
      LinearLayout vgTopic = ViewBindings.findChildViewById(rootView, id);
      if (vgTopic == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new LayoutCreateMessageNormalBinding((ConstraintLayout) rootView, divider, etTopic,
          guideline, ivTemplate, reMessage, tecEditControls, tvAttachments, tvDate, tvTopicLabel,
          vgTopic);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view's
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
