/*
 * Wraps the view tree of the participant-choice layout in typed, non-null handles to its search
 * field, progress frame, empty-state views, select texts, list and toolbar. Either inflate
 * overload builds the tree and hands the root to bind. bind resolves every child id in turn and is
 * the only path to the private constructor. A binding therefore exists only when all thirteen
 * children were found and the root is a ConstraintLayout; otherwise bind throws before any
 * instance is made.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChooseSmartClassParticipantsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind
     * casts the inflated root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomSearchView csvSearch;

    @NonNull
    public final FrameLayout flProgressLayout;

    @NonNull
    public final ImageView ivEmptyState;

    /**
     * A ConstraintLayout Group is not a container: changing its visibility applies to each view it
     * references, so this and llSelectAll affect several views at once.
     */
    @NonNull
    public final Group llPlaceholder;

    @NonNull
    public final Group llSelectAll;

    @NonNull
    public final RecyclerView recipientsList;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvEmptySearch;

    @NonNull
    public final TextView tvEmptyText;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectNone;

    @NonNull
    public final TextView tvSlash;

    /**
     * Private, so instances come only from bind, which calls this after every lookup returned
     * non-null; that is what lets each field keep its NonNull promise.
     */
    private FragmentChooseSmartClassParticipantsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSearchView csvSearch, @NonNull FrameLayout flProgressLayout,
            @NonNull ImageView ivEmptyState, @NonNull Group llPlaceholder,
            @NonNull Group llSelectAll, @NonNull RecyclerView recipientsList,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmptySearch,
            @NonNull TextView tvEmptyText, @NonNull TextView tvSelect, @NonNull TextView tvSelectAll,
            @NonNull TextView tvSelectNone, @NonNull TextView tvSlash) {
      this.rootView = rootView;
      this.csvSearch = csvSearch;
      this.flProgressLayout = flProgressLayout;
      this.ivEmptyState = ivEmptyState;
      this.llPlaceholder = llPlaceholder;
      this.llSelectAll = llSelectAll;
      this.recipientsList = recipientsList;
      this.toolbar = toolbar;
      this.tvEmptySearch = tvEmptySearch;
      this.tvEmptyText = tvEmptyText;
      this.tvSelect = tvSelect;
      this.tvSelectAll = tvSelectAll;
      this.tvSelectNone = tvSelectNone;
      this.tvSlash = tvSlash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentChooseSmartClassParticipantsBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attaching, so the root is created detached and its
      // root-level layout parameters are not resolved against any parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseSmartClassParticipantsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false even when attaching, because with true the call would return the
      // parent instead of the layout root that bind needs. The parent, if given, only supplies
      // layout parameters.
      View root = inflater.inflate(R.layout.fragment_choose_smart_class_participants, parent, false);
      // Precondition: passing true requires a non-null parent, since addView is then called on it.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentChooseSmartClassParticipantsBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out of the block to report its id below.
      int id;
      // id is set before each lookup, so after a break it names the first absent view. For
      // example, if csv_search resolves but fl_progress_layout does not, the block exits with id
      // equal to R.id.fl_progress_layout, and the later ids are never checked.
      missingId: {
        id = R.id.csv_search;
        CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
        if (csvSearch == null) {
          break missingId;
        }

        id = R.id.fl_progress_layout;
        FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
        if (flProgressLayout == null) {
          break missingId;
        }

        id = R.id.iv_empty_state;
        ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
        if (ivEmptyState == null) {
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

        // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
        // the inflated root is not a ConstraintLayout.
        return new FragmentChooseSmartClassParticipantsBinding((ConstraintLayout) rootView, csvSearch,
            flProgressLayout, ivEmptyState, llPlaceholder, llSelectAll, recipientsList, toolbar,
            tvEmptySearch, tvEmptyText, tvSelect, tvSelectAll, tvSelectNone, tvSlash);
      }
      // Reached only through a break; getResourceName turns the numeric id into its resource name,
      // so the message points at the absent view instead of a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
