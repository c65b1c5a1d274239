/*
 * Gives typed access to eleven child views of the fragment_conversatons_state layout under a
 * LinearLayout root. Callers get an instance from inflate or bind, and inflate always ends in
 * bind. bind looks up all eleven IDs in a fixed order and either returns a fully filled binding or
 * throws for the first one absent. Nothing here shows or hides the two state panels; that is left
 * to whoever holds the binding, and the references themselves are final once built.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Has no public constructor. Each instance belongs to one inflated view tree and cannot be pointed
 * at another.
 */
public final class FragmentConversatonsStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGoToProfile;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageView icState;

  @NonNull
  public final LinearLayout llDeactivatedState;

  @NonNull
  public final LinearLayout llPreparationState;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvAdminHasDisabled;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvChatsCanBeActivelyStarted;

  @NonNull
  public final TextView tvDoNotAskAgain;

  @NonNull
  public final TextView tvOnlyAdminCanActivateFeature;

  /**
   * Does no checks, because it is reached only from bind after all eleven lookups returned
   * non-null views. Many arguments share a type, so their order must match the call in bind.
   */
  private FragmentConversatonsStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGoToProfile, @NonNull FrameLayout flProgressBar,
      @NonNull ImageView icState, @NonNull LinearLayout llDeactivatedState,
      @NonNull LinearLayout llPreparationState, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvAdminHasDisabled, @NonNull TextView tvChatTitle,
      @NonNull TextView tvChatsCanBeActivelyStarted, @NonNull TextView tvDoNotAskAgain,
      @NonNull TextView tvOnlyAdminCanActivateFeature) {
    this.rootView = rootView;
    this.btnGoToProfile = btnGoToProfile;
    this.flProgressBar = flProgressBar;
    this.icState = icState;
    this.llDeactivatedState = llDeactivatedState;
    this.llPreparationState = llPreparationState;
    this.tbToolbar = tbToolbar;
    this.tvAdminHasDisabled = tvAdminHasDisabled;
    this.tvChatTitle = tvChatTitle;
    this.tvChatsCanBeActivelyStarted = tvChatsCanBeActivelyStarted;
    this.tvDoNotAskAgain = tvDoNotAskAgain;
    this.tvOnlyAdminCanActivateFeature = tvOnlyAdminCanActivateFeature;
  }

  /**
   * Returns the LinearLayout root, narrowed from the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters.
   */
  @NonNull
  public static FragmentConversatonsStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversatonsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned binding always wraps the layout
    // root. With attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_conversatons_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already holds this layout. Only children of rootView are searched, and the
   * view is cast to LinearLayout after every lookup has succeeded.
   */
  @NonNull
  public static FragmentConversatonsStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and on a null it breaks out of the block so that id names the
    // missing view. For example, id holds R.id.ic_state when the button and progress container
    // were found but the icon was not.
    missingId: {
      id = R.id.btn_go_to_profile;
      MaterialButton btnGoToProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToProfile == null) {
        break missingId;
      }

      id = R.id.fl_progress_bar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.ic_state;
      ImageView icState = ViewBindings.findChildViewById(rootView, id);
      if (icState == null) {
        break missingId;
      }

      id = R.id.ll_deactivated_state;
      LinearLayout llDeactivatedState = ViewBindings.findChildViewById(rootView, id);
      if (llDeactivatedState == null) {
        break missingId;
      }

      id = R.id.ll_preparation_state;
      LinearLayout llPreparationState = ViewBindings.findChildViewById(rootView, id);
      if (llPreparationState == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_admin_has_disabled;
      TextView tvAdminHasDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminHasDisabled == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_chats_can_be_actively_started;
      TextView tvChatsCanBeActivelyStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvChatsCanBeActivelyStarted == null) {
        break missingId;
      }

      id = R.id.tv_do_not_ask_again;
      TextView tvDoNotAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotAskAgain == null) {
        break missingId;
      }

      id = R.id.tv_only_admin_can_activate_feature;
      TextView tvOnlyAdminCanActivateFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyAdminCanActivateFeature == null) {
        break missingId;
      }

      return new FragmentConversatonsStateBinding((LinearLayout) rootView, btnGoToProfile,
          flProgressBar, icState, llDeactivatedState, llPreparationState, tbToolbar,
          tvAdminHasDisabled, tvChatTitle, tvChatsCanBeActivelyStarted, tvDoNotAskAgain,
          tvOnlyAdminCanActivateFeature);
    }
    // Converts that ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
