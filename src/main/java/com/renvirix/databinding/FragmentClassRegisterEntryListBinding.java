/*
 * Wraps the inflated fragment_class_register_entry_list layout in an object holding typed
 * references to its ConstraintLayout root and sixteen named views below it. The two inflate
 * overloads create the tree and pass it to bind. bind looks up each view by id in a fixed order
 * and constructs the instance only when all were found. If any view is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned instance always has every field
 * set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.week_picker.WeekPickerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, whose getRoot is overridden below with the narrower ConstraintLayout
 * return type.
 */
public final class FragmentClassRegisterEntryListBinding implements ViewBinding {
    /**
     * Private root; bind casts its argument to ConstraintLayout, so the layout's top element must
     * have that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Empty-state group: a container plus its arrow image and text, each required under its own
     * id.
     */
    @NonNull
    public final LinearLayout classRegisterEntryListEmptyView;

    @NonNull
    public final ImageView classRegisterEntryListEmptyViewArrow;

    @NonNull
    public final TextView classRegisterEntryListEmptyViewText;

    @NonNull
    public final FloatingActionButton classRegisterEntryListFab;

    /**
     * Two separate progress frames, each bound under its own id and both required to exist in the
     * layout.
     */
    @NonNull
    public final FrameLayout classRegisterEntryListProgressEntriesLayout;

    @NonNull
    public final FrameLayout classRegisterEntryListProgressLayout;

    /**
     * SwipeRefreshLayout field; the view under this id must be that class or the typed lookup in
     * bind fails.
     */
    @NonNull
    public final SwipeRefreshLayout classRegisterEntryListRefreshLayout;

    @NonNull
    public final MaterialToolbar classRegisterEntryListToolbar;

    /**
     * LinearLayout holding the week picker controls. It is distinct from the WeekPickerView field
     * below, which has its own id and type.
     */
    @NonNull
    public final LinearLayout classRegisterEntryListWeekPicker;

    @NonNull
    public final ImageView classRegisterEntryListWeekPickerBackButton;

    @NonNull
    public final ImageView classRegisterEntryListWeekPickerNextButton;

    @NonNull
    public final TextView classRegisterEntryListWeekPickerText;

    @NonNull
    public final WeekPickerView classRegisterEntryListWeekPickerView;

    /**
     * Looked up under R.id.classRegisterRecordsRecycler; the field name matches that id, not the
     * classRegisterEntryList prefix the other fields use.
     */
    @NonNull
    public final RecyclerView classRegisterRecordsRecycler;

    @NonNull
    public final LinearLayout classRegisterWeekStatusContainer;

    @NonNull
    public final TextView classRegisterWeekStatusText;

    /**
     * Only bind calls this private constructor; it stores each argument unchanged, relying on
     * bind's null checks.
     */
    private FragmentClassRegisterEntryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout classRegisterEntryListEmptyView,
            @NonNull ImageView classRegisterEntryListEmptyViewArrow,
            @NonNull TextView classRegisterEntryListEmptyViewText,
            @NonNull FloatingActionButton classRegisterEntryListFab,
            @NonNull FrameLayout classRegisterEntryListProgressEntriesLayout,
            @NonNull FrameLayout classRegisterEntryListProgressLayout,
            @NonNull SwipeRefreshLayout classRegisterEntryListRefreshLayout,
            @NonNull MaterialToolbar classRegisterEntryListToolbar,
            @NonNull LinearLayout classRegisterEntryListWeekPicker,
            @NonNull ImageView classRegisterEntryListWeekPickerBackButton,
            @NonNull ImageView classRegisterEntryListWeekPickerNextButton,
            @NonNull TextView classRegisterEntryListWeekPickerText,
            @NonNull WeekPickerView classRegisterEntryListWeekPickerView,
            @NonNull RecyclerView classRegisterRecordsRecycler,
            @NonNull LinearLayout classRegisterWeekStatusContainer,
            @NonNull TextView classRegisterWeekStatusText) {
        this.rootView = rootView;
        this.classRegisterEntryListEmptyView = classRegisterEntryListEmptyView;
        this.classRegisterEntryListEmptyViewArrow = classRegisterEntryListEmptyViewArrow;
        this.classRegisterEntryListEmptyViewText = classRegisterEntryListEmptyViewText;
        this.classRegisterEntryListFab = classRegisterEntryListFab;
        this.classRegisterEntryListProgressEntriesLayout = classRegisterEntryListProgressEntriesLayout;
        this.classRegisterEntryListProgressLayout = classRegisterEntryListProgressLayout;
        this.classRegisterEntryListRefreshLayout = classRegisterEntryListRefreshLayout;
        this.classRegisterEntryListToolbar = classRegisterEntryListToolbar;
        this.classRegisterEntryListWeekPicker = classRegisterEntryListWeekPicker;
        this.classRegisterEntryListWeekPickerBackButton = classRegisterEntryListWeekPickerBackButton;
        this.classRegisterEntryListWeekPickerNextButton = classRegisterEntryListWeekPickerNextButton;
        this.classRegisterEntryListWeekPickerText = classRegisterEntryListWeekPickerText;
        this.classRegisterEntryListWeekPickerView = classRegisterEntryListWeekPickerView;
        this.classRegisterRecordsRecycler = classRegisterRecordsRecycler;
        this.classRegisterWeekStatusContainer = classRegisterWeekStatusContainer;
        this.classRegisterWeekStatusText = classRegisterWeekStatusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root element's layout attributes are
     * not turned into layout params.
     */
    @NonNull
    public static FragmentClassRegisterEntryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentClassRegisterEntryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's root rather than the
        // parent. This lets bind receive that root even when the view is then added to parent.
        View root = inflater.inflate(R.layout.fragment_class_register_entry_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout, for example by a fragment's own inflation,
     * without inflating anything itself.
     */
    @NonNull
    public static FragmentClassRegisterEntryListBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that, after a break, the error path can name the
        // view that was missing.
        int id;
        // A break jumps past the return to the error code below. Because lookups run in field
        // order, a layout lacking both the arrow and the FAB reports only the arrow's id.
        missingId: {
            id = R.id.classRegisterEntryListEmptyView;
            // Returns the view cast to LinearLayout. A view of another type under this id raises a
            // ClassCastException instead of reaching the null check.
            LinearLayout classRegisterEntryListEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListEmptyView == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListEmptyViewArrow;
            ImageView classRegisterEntryListEmptyViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListEmptyViewArrow == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListEmptyViewText;
            TextView classRegisterEntryListEmptyViewText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListEmptyViewText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListFab;
            FloatingActionButton classRegisterEntryListFab = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListFab == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListProgressEntriesLayout;
            FrameLayout classRegisterEntryListProgressEntriesLayout = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListProgressEntriesLayout == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListProgressLayout;
            FrameLayout classRegisterEntryListProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListProgressLayout == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListRefreshLayout;
            SwipeRefreshLayout classRegisterEntryListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListToolbar;
            MaterialToolbar classRegisterEntryListToolbar = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListToolbar == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListWeekPicker;
            LinearLayout classRegisterEntryListWeekPicker = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListWeekPicker == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListWeekPickerBackButton;
            ImageView classRegisterEntryListWeekPickerBackButton = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListWeekPickerBackButton == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListWeekPickerNextButton;
            ImageView classRegisterEntryListWeekPickerNextButton = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListWeekPickerNextButton == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListWeekPickerText;
            TextView classRegisterEntryListWeekPickerText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListWeekPickerText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryListWeekPickerView;
            // The view under this id must be a WeekPickerView, not just a View, for this lookup to
            // succeed.
            WeekPickerView classRegisterEntryListWeekPickerView = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryListWeekPickerView == null) {
                break missingId;
            }

            id = R.id.classRegisterRecordsRecycler;
            RecyclerView classRegisterRecordsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRecordsRecycler == null) {
                break missingId;
            }

            id = R.id.classRegisterWeekStatusContainer;
            LinearLayout classRegisterWeekStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterWeekStatusContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterWeekStatusText;
            TextView classRegisterWeekStatusText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterWeekStatusText == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded. The argument order must match the
            // constructor's parameters, as several share a type and a swap would still compile.
            return new FragmentClassRegisterEntryListBinding((ConstraintLayout) rootView, classRegisterEntryListEmptyView, classRegisterEntryListEmptyViewArrow, classRegisterEntryListEmptyViewText, classRegisterEntryListFab, classRegisterEntryListProgressEntriesLayout, classRegisterEntryListProgressLayout, classRegisterEntryListRefreshLayout, classRegisterEntryListToolbar, classRegisterEntryListWeekPicker, classRegisterEntryListWeekPickerBackButton, classRegisterEntryListWeekPickerNextButton, classRegisterEntryListWeekPickerText, classRegisterEntryListWeekPickerView, classRegisterRecordsRecycler, classRegisterWeekStatusContainer, classRegisterWeekStatusText);
        }
        // Converts the failing id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no instance with null fields ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
