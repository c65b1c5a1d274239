/*
 * Gives typed access to the views of the fragment_fox_drive_link_view layout: a RichEditor, a
 * toolbar and two TextViews. The inflate methods create the tree and hand its root to bind. bind
 * looks up the four ids in a set order and throws a NullPointerException naming the first one it
 * cannot find. If all four are present, it builds the binding around a root that must be a
 * LinearLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFoxDriveLinkViewBinding implements ViewBinding {
  /**
   * This field holds a LinearLayout, so the layout's root must be one; getRoot returns it under
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichEditor reDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private and is reached only from bind, after all four lookups have
   * succeeded.
   */
  private FragmentFoxDriveLinkViewBinding(@NonNull LinearLayout rootView,
      @NonNull RichEditor reDescription, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvLink, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.reDescription = reDescription;
    this.toolbar = toolbar;
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_fox_drive_link_view, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent; with a null parent, addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveLinkViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.re_description;
      RichEditor reDescription = ViewBindings.findChildViewById(rootView, id);
      if (reDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails here with ClassCastException, after
      // every child lookup has already passed.
      return new FragmentFoxDriveLinkViewBinding((LinearLayout) rootView, reDescription, toolbar,
          tvLink, tvName);
    }
    // Gives the full resource name, e.g. "com.renvirix:id/tv_link", for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent id. For example, if tv_link and tv_name are both
    // missing, it ends in id/tv_link.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
