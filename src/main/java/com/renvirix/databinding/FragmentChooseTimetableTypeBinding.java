/*
 * Wraps the timetable-type choice layout, holding non-null references to its toolbar container,
 * card, back icon, inner LinearLayout, list, refresh layout and two texts. Both inflate overloads
 * end in bind, which resolves the eight children by id in order and is the only caller of the
 * private constructor. A binding is returned only when all eight views are present beneath a
 * LinearLayout root; the first absent one is reported by name in a NullPointerException.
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

public final class FragmentChooseTimetableTypeBinding implements ViewBinding {
    /**
     * Exposed through getRoot; holds the inflated root after bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final CardView cvTimetableType;

    @NonNull
    public final ImageView ivActionBack;

    /**
     * Looked up among the root's descendants, so it is a different view from rootView.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvChooseTimetableType;

    @NonNull
    public final SwipeRefreshLayout srlRefreshClasses;

    @NonNull
    public final TextView tvChooseBetweenTimetables;

    @NonNull
    public final TextView tvTitleTimetable;

    /**
     * Private; bind invokes it only after all eight lookups returned non-null.
     */
    private FragmentChooseTimetableTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clToolbar, @NonNull CardView cvTimetableType,
            @NonNull ImageView ivActionBack, @NonNull LinearLayout llRoot,
            @NonNull RecyclerView rvChooseTimetableType,
            @NonNull SwipeRefreshLayout srlRefreshClasses,
            @NonNull TextView tvChooseBetweenTimetables, @NonNull TextView tvTitleTimetable) {
      this.rootView = rootView;
      this.clToolbar = clToolbar;
      this.cvTimetableType = cvTimetableType;
      this.ivActionBack = ivActionBack;
      this.llRoot = llRoot;
      this.rvChooseTimetableType = rvChooseTimetableType;
      this.srlRefreshClasses = srlRefreshClasses;
      this.tvChooseBetweenTimetables = tvChooseBetweenTimetables;
      this.tvTitleTimetable = tvTitleTimetable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentChooseTimetableTypeBinding inflate(@NonNull LayoutInflater inflater) {
      // Shortcut for inflating with no parent and no attaching; the caller must add the root to a
      // container itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseTimetableTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the call returns the layout root rather than the parent, which
      // is the view bind must inspect.
      View root = inflater.inflate(R.layout.fragment_choose_timetable_type, parent, false);
      // Precondition: a true flag needs a non-null parent for addView. When attaching, the root
      // joins the parent before bind runs.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentChooseTimetableTypeBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out of the block to report its id below.
      int id;
      // Lookups stop at the first absent child. With cl_toolbar found but cv_timetable_type
      // absent, id holds R.id.cv_timetable_type on exit, and the remaining six ids are never
      // looked up.
      missingId: {
        id = R.id.cl_toolbar;
        ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
        if (clToolbar == null) {
          break missingId;
        }

        id = R.id.cv_timetable_type;
        CardView cvTimetableType = ViewBindings.findChildViewById(rootView, id);
        if (cvTimetableType == null) {
          break missingId;
        }

        id = R.id.iv_action_back;
        ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
        if (ivActionBack == null) {
          break missingId;
        }

        id = R.id.ll_root;
        LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
        if (llRoot == null) {
          break missingId;
        }

        id = R.id.rv_choose_timetable_type;
        RecyclerView rvChooseTimetableType = ViewBindings.findChildViewById(rootView, id);
        if (rvChooseTimetableType == null) {
          break missingId;
        }

        id = R.id.srl_refresh_classes;
        SwipeRefreshLayout srlRefreshClasses = ViewBindings.findChildViewById(rootView, id);
        if (srlRefreshClasses == null) {
          break missingId;
        }

        id = R.id.tv_choose_between_timetables;
        TextView tvChooseBetweenTimetables = ViewBindings.findChildViewById(rootView, id);
        if (tvChooseBetweenTimetables == null) {
          break missingId;
        }

        id = R.id.tv_title_timetable;
        TextView tvTitleTimetable = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleTimetable == null) {
          break missingId;
        }

        // All eight children exist; the cast to LinearLayout throws ClassCastException for any
        // other root type.
        return new FragmentChooseTimetableTypeBinding((LinearLayout) rootView, clToolbar,
            cvTimetableType, ivActionBack, llRoot, rvChooseTimetableType, srlRefreshClasses,
            tvChooseBetweenTimetables, tvTitleTimetable);
      }
      // Only reached via a break; the resource name of the first absent id makes the message
      // readable instead of a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
