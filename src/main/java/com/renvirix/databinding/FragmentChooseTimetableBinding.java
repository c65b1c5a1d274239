/*
 * Wraps the timetable-choice layout in typed, non-null references to its toolbar container, search
 * field, card, back and search icons, inner LinearLayout, list, refresh layout and two texts.
 * inflate builds the view tree and passes its root to bind. bind looks up all ten children by id
 * and alone calls the private constructor, so a binding is returned only when every child exists
 * and the root is a LinearLayout. Any lookup failure ends in an exception naming the first absent
 * id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentChooseTimetableBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final CustomSearchView csvSearch;

    @NonNull
    public final CardView cvTimetable;

    @NonNull
    public final ImageView ivActionBack;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Found by searching beneath the root, so this is a descendant view and not the same object as
     * rootView, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvChooseTimetable;

    @NonNull
    public final SwipeRefreshLayout srlRefreshClasses;

    @NonNull
    public final TextView tvClasses;

    @NonNull
    public final TextView tvTitleTimetable;

    /**
     * Called only from bind, once all ten references are known to be non-null.
     */
    private FragmentChooseTimetableBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
            @NonNull CardView cvTimetable, @NonNull ImageView ivActionBack,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llRoot,
            @NonNull RecyclerView rvChooseTimetable, @NonNull SwipeRefreshLayout srlRefreshClasses,
            @NonNull TextView tvClasses, @NonNull TextView tvTitleTimetable) {
      this.rootView = rootView;
      this.clToolbar = clToolbar;
      this.csvSearch = csvSearch;
      this.cvTimetable = cvTimetable;
      this.ivActionBack = ivActionBack;
      this.ivSearch = ivSearch;
      this.llRoot = llRoot;
      this.rvChooseTimetable = rvChooseTimetable;
      this.srlRefreshClasses = srlRefreshClasses;
      this.tvClasses = tvClasses;
      this.tvTitleTimetable = tvTitleTimetable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentChooseTimetableBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root is inflated detached and its root-level layout parameters
      // are dropped.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseTimetableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so the returned view is the layout root rather than the
      // parent; the parent only provides layout parameters.
      View root = inflater.inflate(R.layout.fragment_choose_timetable, parent, false);
      // With attachToParent true the parent must be non-null. The root is added to it before bind
      // checks its children, so a failing bind leaves the view already attached.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentChooseTimetableBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out of the block to report its id below.
      int id;
      // Order only decides which id gets reported: id is overwritten before each lookup. If
      // cl_toolbar and csv_search resolve but cv_timetable does not, the break leaves id at
      // R.id.cv_timetable, and the seven lookups after it never run.
      missingId: {
        id = R.id.cl_toolbar;
        ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
        if (clToolbar == null) {
          break missingId;
        }

        id = R.id.csv_search;
        CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
        if (csvSearch == null) {
          break missingId;
        }

        id = R.id.cv_timetable;
        CardView cvTimetable = ViewBindings.findChildViewById(rootView, id);
        if (cvTimetable == null) {
          break missingId;
        }

        id = R.id.iv_action_back;
        ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
        if (ivActionBack == null) {
          break missingId;
        }

        id = R.id.iv_search;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
          break missingId;
        }

        id = R.id.ll_root;
        LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
        if (llRoot == null) {
          break missingId;
        }

        id = R.id.rv_choose_timetable;
        RecyclerView rvChooseTimetable = ViewBindings.findChildViewById(rootView, id);
        if (rvChooseTimetable == null) {
          break missingId;
        }

        id = R.id.srl_refresh_classes;
        SwipeRefreshLayout srlRefreshClasses = ViewBindings.findChildViewById(rootView, id);
        if (srlRefreshClasses == null) {
          break missingId;
        }

        id = R.id.tv_classes;
        TextView tvClasses = ViewBindings.findChildViewById(rootView, id);
        if (tvClasses == null) {
          break missingId;
        }

        id = R.id.tv_title_timetable;
        TextView tvTitleTimetable = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleTimetable == null) {
          break missingId;
        }

        // Every lookup succeeded; a root that is not a LinearLayout fails at this cast with
        // ClassCastException.
        return new FragmentChooseTimetableBinding((LinearLayout) rootView, clToolbar, csvSearch,
            cvTimetable, ivActionBack, ivSearch, llRoot, rvChooseTimetable, srlRefreshClasses,
            tvClasses, tvTitleTimetable);
      }
      // Only reached after a break; converts the int id into its resource name for the message and
      // throws rather than returning a partial binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
