/*
 * Gives typed, non-null access to the views of the fragment_choose_conversations_participants
 * layout, so callers never look views up by id themselves. Either inflate method builds the view
 * tree and hands its root to bind. bind finds each of the 29 child views by id in a fixed order
 * and throws at the first one absent; otherwise it casts the root to ConstraintLayout and passes
 * everything to the private constructor. Callers then reach the tree through getRoot and the
 * public final fields, which are set once and never reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChooseConversationsParticipantsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomSearchView. If the view under R.id.csv_search is of another class,
   * the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final CardView cvClassFilter;

  @NonNull
  public final CardView cvRoleFilter;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final FrameLayout flSmartClassChat;

  /**
   * A ConstraintLayout Group holds no children; setting its visibility is applied to each view it
   * references, so one call shows or hides several views at once.
   */
  @NonNull
  public final Group grSmartClassChat;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatarChat;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final ImageView ivResetClassFilter;

  @NonNull
  public final ImageView ivResetRoleFilter;

  /**
   * Typed Group, as are llPlaceholder and llSelectAll, while llFilterByClass and llFilterByRole
   * are LinearLayouts. The field type decides the cast bind applies, so changing the view's class
   * in the layout means changing it here too.
   */
  @NonNull
  public final Group llFilter;

  @NonNull
  public final LinearLayout llFilterByClass;

  @NonNull
  public final LinearLayout llFilterByRole;

  @NonNull
  public final Group llPlaceholder;

  @NonNull
  public final Group llSelectAll;

  /**
   * Nothing in this class sets an adapter on the list; that is left to the code holding the
   * binding.
   */
  @NonNull
  public final RecyclerView recipientsList;

  /**
   * The same R.id.toolbar constant is used by the other bindings. This causes no clash, because
   * bind searches only beneath the rootView it is given.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvFilterBy;

  @NonNull
  public final TextView tvFilterByClasses;

  @NonNull
  public final TextView tvFilterByRole;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNone;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvSmartClassChat;

  /**
   * Declared as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View vCreateSmartClassChat;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument exactly as
   * given, relying on bind having rejected nulls.
   */
  private FragmentChooseConversationsParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSearchView csvSearch, @NonNull CardView cvClassFilter,
      @NonNull CardView cvRoleFilter, @NonNull FrameLayout flProgressLayout,
      @NonNull FrameLayout flSmartClassChat, @NonNull Group grSmartClassChat,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatarChat, @NonNull ImageView ivEmptyState,
      @NonNull ImageView ivResetClassFilter, @NonNull ImageView ivResetRoleFilter,
      @NonNull Group llFilter, @NonNull LinearLayout llFilterByClass,
      @NonNull LinearLayout llFilterByRole, @NonNull Group llPlaceholder,
      @NonNull Group llSelectAll, @NonNull RecyclerView recipientsList,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmptySearch,
      @NonNull TextView tvEmptyText, @NonNull TextView tvFilterBy,
      @NonNull TextView tvFilterByClasses, @NonNull TextView tvFilterByRole,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectNone,
      @NonNull TextView tvSlash, @NonNull TextView tvSmartClassChat,
      @NonNull View vCreateSmartClassChat) {
    this.rootView = rootView;
    this.csvSearch = csvSearch;
    this.cvClassFilter = cvClassFilter;
    this.cvRoleFilter = cvRoleFilter;
    this.flProgressLayout = flProgressLayout;
    this.flSmartClassChat = flSmartClassChat;
    this.grSmartClassChat = grSmartClassChat;
    this.ivArrow = ivArrow;
    this.ivAvatarChat = ivAvatarChat;
    this.ivEmptyState = ivEmptyState;
    this.ivResetClassFilter = ivResetClassFilter;
    this.ivResetRoleFilter = ivResetRoleFilter;
    this.llFilter = llFilter;
    this.llFilterByClass = llFilterByClass;
    this.llFilterByRole = llFilterByRole;
    this.llPlaceholder = llPlaceholder;
    this.llSelectAll = llSelectAll;
    this.recipientsList = recipientsList;
    this.toolbar = toolbar;
    this.tvEmptySearch = tvEmptySearch;
    this.tvEmptyText = tvEmptyText;
    this.tvFilterBy = tvFilterBy;
    this.tvFilterByClasses = tvFilterByClasses;
    this.tvFilterByRole = tvFilterByRole;
    this.tvSelect = tvSelect;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNone = tvSelectNone;
    this.tvSlash = tvSlash;
    this.tvSmartClassChat = tvSmartClassChat;
    this.vCreateSmartClassChat = vCreateSmartClassChat;
  }

  /**
   * Narrows ViewBinding.getRoot, which returns View, to ConstraintLayout, so callers need no cast.
   * It returns the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_ attributes of the root element. A
   * caller that later adds this root to a container must supply LayoutParams itself.
   */
  @NonNull
  public static FragmentChooseConversationsParticipantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams for the root from the layout's layout_
   * attributes. Attaching, if requested, is done separately below.
   */
  @NonNull
  public static FragmentChooseConversationsParticipantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns parent instead of
    // the inflated root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_choose_conversations_participants, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is this layout's ConstraintLayout. Each lookup
   * uses ViewBindings.findChildViewById, which searches below rootView and does not match rootView
   * itself.
   */
  @NonNull
  public static FragmentChooseConversationsParticipantsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A labeled block: a failed lookup breaks out to the throw after it, and full success returns
    // from inside it, so the code after the block runs only on failure. Example: if tv_filter_by
    // is absent, the 20 lookups before it have succeeded and id holds R.id.tv_filter_by.
    missingId: {
      // If several views are absent, only the first in this order is reported; the rest are never
      // checked.
      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.cv_class_filter;
      CardView cvClassFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvClassFilter == null) {
        break missingId;
      }

      id = R.id.cv_role_filter;
      CardView cvRoleFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvRoleFilter == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.fl_smart_class_chat;
      FrameLayout flSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (flSmartClassChat == null) {
        break missingId;
      }

      id = R.id.gr_smart_class_chat;
      Group grSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (grSmartClassChat == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_chat;
      ImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.iv_reset_class_filter;
      ImageView ivResetClassFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivResetClassFilter == null) {
        break missingId;
      }

      id = R.id.iv_reset_role_filter;
      ImageView ivResetRoleFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivResetRoleFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      // findChildViewById returns an inferred generic type, so a view of another class under
      // ll_filter fails at this assignment with ClassCastException, before the null check is
      // reached.
      Group llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter_by_class;
      LinearLayout llFilterByClass = ViewBindings.findChildViewById(rootView, id);
      if (llFilterByClass == null) {
        break missingId;
      }

      id = R.id.ll_filter_by_role;
      LinearLayout llFilterByRole = ViewBindings.findChildViewById(rootView, id);
      if (llFilterByRole == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      Group llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      Group llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      // A null here means no descendant has this id, not that the list is empty.
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_filter_by;
      TextView tvFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBy == null) {
        break missingId;
      }

      id = R.id.tv_filter_by_classes;
      TextView tvFilterByClasses = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByClasses == null) {
        break missingId;
      }

      id = R.id.tv_filter_by_role;
      TextView tvFilterByRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByRole == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_none;
      TextView tvSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNone == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_smart_class_chat;
      TextView tvSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartClassChat == null) {
        break missingId;
      }

      id = R.id.v_create_smart_class_chat;
      // Looked up as plain View, so a view of any class under this id passes; only absence fails.
      View vCreateSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (vCreateSmartClassChat == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The root cast comes last, so a wrong root type
      // is reported only when every child was found.
      return new FragmentChooseConversationsParticipantsBinding((ConstraintLayout) rootView,
          csvSearch, cvClassFilter, cvRoleFilter, flProgressLayout, flSmartClassChat,
          grSmartClassChat, ivArrow, ivAvatarChat, ivEmptyState, ivResetClassFilter,
          ivResetRoleFilter, llFilter, llFilterByClass, llFilterByRole, llPlaceholder, llSelectAll,
          recipientsList, toolbar, tvEmptySearch, tvEmptyText, tvFilterBy, tvFilterByClasses,
          tvFilterByRole, tvSelect, tvSelectAll, tvSelectNone, tvSlash, tvSmartClassChat,
          vCreateSmartClassChat);
    }
    // getResourceName turns the int id back into its package:type/entry form; a missing toolbar,
    // for instance, yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // bind does not catch this, and neither inflate method does, so it propagates to their
    // callers. The message is the only place that names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
