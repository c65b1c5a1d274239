/*
 * Binds the views of the class-register remark details layout to typed fields, so callers reach
 * them without repeated lookups. Callers either call one of the inflate overloads, which build the
 * layout and then delegate to bind, or pass an already inflated view straight to bind. bind looks
 * up the twelve child views by id in a fixed order and builds the binding only when every one is
 * found. The first view it cannot find stops the search with a NullPointerException that names its
 * resource. The root must be a ConstraintLayout, and getRoot hands that same instance back.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentClassRegisterRemarkDetailsBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, so callers always get the ConstraintLayout type
     * that bind's cast established.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView classRegisterRemarkDetailsCreatedByText;

    @NonNull
    public final TextView classRegisterRemarkDetailsEditedByText;

    @NonNull
    public final ConstraintLayout classRegisterRemarkDetailsNotesContainer;

    @NonNull
    public final TextView classRegisterRemarkDetailsNotesHint;

    @NonNull
    public final ImageView classRegisterRemarkDetailsNotesIcon;

    /**
     * The only field whose type is not a framework or Material widget; bind assigns the lookup
     * result to this type, so the layout view with this id must be a RichEditor or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final RichEditor classRegisterRemarkDetailsNotesText;

    @NonNull
    public final FrameLayout classRegisterRemarkDetailsProgressLayout;

    @NonNull
    public final ScrollView classRegisterRemarkDetailsScrollView;

    @NonNull
    public final MaterialToolbar classRegisterRemarkDetailsToolbar;

    @NonNull
    public final ConstraintLayout classRegisterRemarkDetailsWeekContainer;

    @NonNull
    public final TextView classRegisterRemarkDetailsWeekHint;

    @NonNull
    public final TextView classRegisterRemarkDetailsWeekText;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private FragmentClassRegisterRemarkDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView classRegisterRemarkDetailsCreatedByText,
            @NonNull TextView classRegisterRemarkDetailsEditedByText,
            @NonNull ConstraintLayout classRegisterRemarkDetailsNotesContainer,
            @NonNull TextView classRegisterRemarkDetailsNotesHint,
            @NonNull ImageView classRegisterRemarkDetailsNotesIcon,
            @NonNull RichEditor classRegisterRemarkDetailsNotesText,
            @NonNull FrameLayout classRegisterRemarkDetailsProgressLayout,
            @NonNull ScrollView classRegisterRemarkDetailsScrollView,
            @NonNull MaterialToolbar classRegisterRemarkDetailsToolbar,
            @NonNull ConstraintLayout classRegisterRemarkDetailsWeekContainer,
            @NonNull TextView classRegisterRemarkDetailsWeekHint,
            @NonNull TextView classRegisterRemarkDetailsWeekText) {
        // Plain stores without checks; the null checks happened in bind before this call.
        this.rootView = rootView;
        this.classRegisterRemarkDetailsCreatedByText = classRegisterRemarkDetailsCreatedByText;
        this.classRegisterRemarkDetailsEditedByText = classRegisterRemarkDetailsEditedByText;
        this.classRegisterRemarkDetailsNotesContainer = classRegisterRemarkDetailsNotesContainer;
        this.classRegisterRemarkDetailsNotesHint = classRegisterRemarkDetailsNotesHint;
        this.classRegisterRemarkDetailsNotesIcon = classRegisterRemarkDetailsNotesIcon;
        this.classRegisterRemarkDetailsNotesText = classRegisterRemarkDetailsNotesText;
        this.classRegisterRemarkDetailsProgressLayout = classRegisterRemarkDetailsProgressLayout;
        this.classRegisterRemarkDetailsScrollView = classRegisterRemarkDetailsScrollView;
        this.classRegisterRemarkDetailsToolbar = classRegisterRemarkDetailsToolbar;
        this.classRegisterRemarkDetailsWeekContainer = classRegisterRemarkDetailsWeekContainer;
        this.classRegisterRemarkDetailsWeekHint = classRegisterRemarkDetailsWeekHint;
        this.classRegisterRemarkDetailsWeekText = classRegisterRemarkDetailsWeekText;
    }

    /**
     * Returns the exact ConstraintLayout passed to bind, satisfying the ViewBinding contract for
     * callers that need the top-level view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params are not resolved against any container, and nothing
     * is attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentClassRegisterRemarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassRegisterRemarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the inflated root rather than
        // the parent; the parent is still passed so its type can produce the root's layout params.
        View root = inflater.inflate(R.layout.fragment_class_register_remark_details, parent, false);
        // Attaching requires a non-null parent; with attachToParent true and parent null, the
        // addView call throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookups apply whether or not the root was attached, because bind searches
        // inside root, not the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentClassRegisterRemarkDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the code below the block
        // knows which view was absent.
        int id;
        // Every lookup that succeeds falls through to the next, and the block ends in a return, so
        // leaving the block can only mean a break on a missing view.
        missingId: {
            // Lookups run in field order, and that order decides which absence is reported: if
            // both this view and the week text are missing, only this id appears in the exception.
            id = R.id.classRegisterRemarkDetailsCreatedByText;
            TextView classRegisterRemarkDetailsCreatedByText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsCreatedByText == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsEditedByText;
            TextView classRegisterRemarkDetailsEditedByText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsEditedByText == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsNotesContainer;
            ConstraintLayout classRegisterRemarkDetailsNotesContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsNotesContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsNotesHint;
            TextView classRegisterRemarkDetailsNotesHint = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsNotesHint == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsNotesIcon;
            ImageView classRegisterRemarkDetailsNotesIcon = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsNotesIcon == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsNotesText;
            // findChildViewById is generic, so the cast to RichEditor happens on this assignment;
            // a view of another type under this id throws a ClassCastException here rather than
            // breaking to the missing-id path.
            RichEditor classRegisterRemarkDetailsNotesText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsNotesText == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsProgressLayout;
            FrameLayout classRegisterRemarkDetailsProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsProgressLayout == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsScrollView;
            ScrollView classRegisterRemarkDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsScrollView == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsToolbar;
            MaterialToolbar classRegisterRemarkDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsToolbar == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsWeekContainer;
            ConstraintLayout classRegisterRemarkDetailsWeekContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsWeekContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsWeekHint;
            TextView classRegisterRemarkDetailsWeekHint = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsWeekHint == null) {
                break missingId;
            }

            id = R.id.classRegisterRemarkDetailsWeekText;
            TextView classRegisterRemarkDetailsWeekText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterRemarkDetailsWeekText == null) {
                break missingId;
            }

            // The cast runs only after all twelve lookups succeed; a root that is not a
            // ConstraintLayout throws a ClassCastException here, not the missing-view exception.
            return new FragmentClassRegisterRemarkDetailsBinding((ConstraintLayout) rootView,
                    classRegisterRemarkDetailsCreatedByText, classRegisterRemarkDetailsEditedByText,
                    classRegisterRemarkDetailsNotesContainer, classRegisterRemarkDetailsNotesHint,
                    classRegisterRemarkDetailsNotesIcon, classRegisterRemarkDetailsNotesText,
                    classRegisterRemarkDetailsProgressLayout, classRegisterRemarkDetailsScrollView,
                    classRegisterRemarkDetailsToolbar, classRegisterRemarkDetailsWeekContainer,
                    classRegisterRemarkDetailsWeekHint, classRegisterRemarkDetailsWeekText);
        }
        // Converts the numeric id into its full resource name, with the type and entry name
        // included, so the message identifies the view by its layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException even though nothing was dereferenced, so callers who
        // want to handle a layout without one of these views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
