/*
 * Wraps the fragment_smart_chat_info layout, a LinearLayout root with a button, a toolbar and two
 * text views, so callers reach those views through fields. inflate builds the tree and passes it
 * to bind. bind looks up the four ids in order. It throws a NullPointerException naming the first
 * missing one; otherwise it returns a binding whose fields are all set.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSmartChatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvSmartChatDescription;

  @NonNull
  public final TextView tvSmartClassTitle;

  /**
   * Private and called only from bind after all four lookups succeeded.
   */
  private FragmentSmartChatInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGetStarted, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvSmartChatDescription, @NonNull TextView tvSmartClassTitle) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.tbToolbar = tbToolbar;
    this.tvSmartChatDescription = tvSmartChatDescription;
    this.tvSmartClassTitle = tvSmartClassTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, narrowing the View type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentSmartChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is detached and gets no container layout params; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so this method always gets the layout root back.
    View root = inflater.inflate(R.layout.fragment_smart_chat_info, parent, false);
    // addView is called directly on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Trace for a missing toolbar: btn_get_started is found, id is then set to tb_toolbar, that
   * lookup returns null, and the break leaves id on tb_toolbar for the message. The two text views
   * are never searched for.
   */
  @NonNull
  public static FragmentSmartChatInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_get_started;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_smart_chat_description;
      TextView tvSmartChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartChatDescription == null) {
        break missingId;
      }

      id = R.id.tv_smart_class_title;
      TextView tvSmartClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartClassTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentSmartChatInfoBinding((LinearLayout) rootView, btnGetStarted, tbToolbar,
          tvSmartChatDescription, tvSmartClassTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
