/*
 * Wraps the inflated fragment_class_register_entry_details layout in an object holding typed
 * references to its ConstraintLayout root and twenty named views below it. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up every view by id in a fixed order, builds
 * the instance through the private constructor, and fails with a NullPointerException naming the
 * first id it cannot find. All references are final, so one instance stays tied to the single view
 * tree it was built from, and callers reach that tree through getRoot.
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

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class FragmentClassRegisterEntryDetailsBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout. bind casts the view it receives to this type
     * while building the constructor arguments, so the layout's top element must be a
     * ConstraintLayout or bind throws a ClassCastException before any field is set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of the attachments views: container, hint, icon and text. Like every public field
     * here, it is final and was checked non-null in bind before being stored.
     */
    @NonNull
    public final ConstraintLayout classRegisterEntryDetailsAttachmentsContainer;

    @NonNull
    public final TextView classRegisterEntryDetailsAttachmentsHint;

    @NonNull
    public final ImageView classRegisterEntryDetailsAttachmentsIcon;

    @NonNull
    public final TextView classRegisterEntryDetailsAttachmentsText;

    /**
     * The created-by and edited-by texts are separate views, each required to exist under its own
     * id.
     */
    @NonNull
    public final TextView classRegisterEntryDetailsCreatedByText;

    @NonNull
    public final TextView classRegisterEntryDetailsEditedByText;

    @NonNull
    public final ConstraintLayout classRegisterEntryDetailsHomeworkContainer;

    @NonNull
    public final TextView classRegisterEntryDetailsHomeworkHint;

    @NonNull
    public final ImageView classRegisterEntryDetailsHomeworkIcon;

    /**
     * Typed as RichEditor rather than TextView, as is the notes body below. The view under this id
     * must therefore be a RichEditor, or the typed lookup in bind fails.
     */
    @NonNull
    public final RichEditor classRegisterEntryDetailsHomeworkText;

    @NonNull
    public final ConstraintLayout classRegisterEntryDetailsNotesContainer;

    @NonNull
    public final TextView classRegisterEntryDetailsNotesHint;

    @NonNull
    public final ImageView classRegisterEntryDetailsNotesIcon;

    @NonNull
    public final RichEditor classRegisterEntryDetailsNotesText;

    /**
     * Bound the same way as the content views, so the layout must contain this frame even if a
     * given screen never shows it.
     */
    @NonNull
    public final FrameLayout classRegisterEntryDetailsProgressLayout;

    @NonNull
    public final ScrollView classRegisterEntryDetailsScrollView;

    @NonNull
    public final TextView classRegisterEntryDetailsSubjectText;

    @NonNull
    public final MaterialToolbar classRegisterEntryDetailsToolbar;

    @NonNull
    public final ConstraintLayout classRegisterEntryDetailsWeekContainer;

    @NonNull
    public final TextView classRegisterEntryDetailsWeekText;

    /**
     * Private, so instances come only from bind. It stores each argument in the field of the same
     * name without checks, relying on bind having already rejected every null.
     */
    private FragmentClassRegisterEntryDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout classRegisterEntryDetailsAttachmentsContainer,
            @NonNull TextView classRegisterEntryDetailsAttachmentsHint,
            @NonNull ImageView classRegisterEntryDetailsAttachmentsIcon,
            @NonNull TextView classRegisterEntryDetailsAttachmentsText,
            @NonNull TextView classRegisterEntryDetailsCreatedByText,
            @NonNull TextView classRegisterEntryDetailsEditedByText,
            @NonNull ConstraintLayout classRegisterEntryDetailsHomeworkContainer,
            @NonNull TextView classRegisterEntryDetailsHomeworkHint,
            @NonNull ImageView classRegisterEntryDetailsHomeworkIcon,
            @NonNull RichEditor classRegisterEntryDetailsHomeworkText,
            @NonNull ConstraintLayout classRegisterEntryDetailsNotesContainer,
            @NonNull TextView classRegisterEntryDetailsNotesHint,
            @NonNull ImageView classRegisterEntryDetailsNotesIcon,
            @NonNull RichEditor classRegisterEntryDetailsNotesText,
            @NonNull FrameLayout classRegisterEntryDetailsProgressLayout,
            @NonNull ScrollView classRegisterEntryDetailsScrollView,
            @NonNull TextView classRegisterEntryDetailsSubjectText,
            @NonNull MaterialToolbar classRegisterEntryDetailsToolbar,
            @NonNull ConstraintLayout classRegisterEntryDetailsWeekContainer,
            @NonNull TextView classRegisterEntryDetailsWeekText) {
        this.rootView = rootView;
        this.classRegisterEntryDetailsAttachmentsContainer = classRegisterEntryDetailsAttachmentsContainer;
        this.classRegisterEntryDetailsAttachmentsHint = classRegisterEntryDetailsAttachmentsHint;
        this.classRegisterEntryDetailsAttachmentsIcon = classRegisterEntryDetailsAttachmentsIcon;
        this.classRegisterEntryDetailsAttachmentsText = classRegisterEntryDetailsAttachmentsText;
        this.classRegisterEntryDetailsCreatedByText = classRegisterEntryDetailsCreatedByText;
        this.classRegisterEntryDetailsEditedByText = classRegisterEntryDetailsEditedByText;
        this.classRegisterEntryDetailsHomeworkContainer = classRegisterEntryDetailsHomeworkContainer;
        this.classRegisterEntryDetailsHomeworkHint = classRegisterEntryDetailsHomeworkHint;
        this.classRegisterEntryDetailsHomeworkIcon = classRegisterEntryDetailsHomeworkIcon;
        this.classRegisterEntryDetailsHomeworkText = classRegisterEntryDetailsHomeworkText;
        this.classRegisterEntryDetailsNotesContainer = classRegisterEntryDetailsNotesContainer;
        this.classRegisterEntryDetailsNotesHint = classRegisterEntryDetailsNotesHint;
        this.classRegisterEntryDetailsNotesIcon = classRegisterEntryDetailsNotesIcon;
        this.classRegisterEntryDetailsNotesText = classRegisterEntryDetailsNotesText;
        this.classRegisterEntryDetailsProgressLayout = classRegisterEntryDetailsProgressLayout;
        this.classRegisterEntryDetailsScrollView = classRegisterEntryDetailsScrollView;
        this.classRegisterEntryDetailsSubjectText = classRegisterEntryDetailsSubjectText;
        this.classRegisterEntryDetailsToolbar = classRegisterEntryDetailsToolbar;
        this.classRegisterEntryDetailsWeekContainer = classRegisterEntryDetailsWeekContainer;
        this.classRegisterEntryDetailsWeekText = classRegisterEntryDetailsWeekText;
    }

    /**
     * Returns the same object that was passed into bind. It is typed as ConstraintLayout instead
     * of the interface's View, which the covariant override allows.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent the inflater has nothing to
     * build the root's layout params from, so layout attributes on the root element are not turned
     * into params.
     */
    @NonNull
    public static FragmentClassRegisterEntryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent may only be true when parent is non-null, because parent is then used
     * directly to add the view.
     */
    @NonNull
    public static FragmentClassRegisterEntryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated root itself rather
        // than the parent. A given parent still supplies layout params for the root, and attaching
        // is done separately below so that bind receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_class_register_entry_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere from this layout; it neither inflates nor changes
     * any view, it only collects references.
     */
    @NonNull
    public static FragmentClassRegisterEntryDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and the code after the labelled block reports that view.
        int id;
        // Each break leaves this labelled block and skips the return, so control reaches the code
        // after the block only when a lookup failed. Lookups run in field order, so the first
        // absent id wins: if only the attachments hint is missing, id ends as its id and no later
        // view is looked up.
        missingId: {
            id = R.id.classRegisterEntryDetailsAttachmentsContainer;
            // Returns the matching view cast to the local variable's type. A view that exists
            // under this id but has another type fails with a ClassCastException rather than
            // reaching the null check.
            ConstraintLayout classRegisterEntryDetailsAttachmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsAttachmentsContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsAttachmentsHint;
            TextView classRegisterEntryDetailsAttachmentsHint = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsAttachmentsHint == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsAttachmentsIcon;
            ImageView classRegisterEntryDetailsAttachmentsIcon = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsAttachmentsIcon == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsAttachmentsText;
            TextView classRegisterEntryDetailsAttachmentsText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsAttachmentsText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsCreatedByText;
            TextView classRegisterEntryDetailsCreatedByText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsCreatedByText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsEditedByText;
            TextView classRegisterEntryDetailsEditedByText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsEditedByText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsHomeworkContainer;
            ConstraintLayout classRegisterEntryDetailsHomeworkContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsHomeworkContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsHomeworkHint;
            TextView classRegisterEntryDetailsHomeworkHint = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsHomeworkHint == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsHomeworkIcon;
            ImageView classRegisterEntryDetailsHomeworkIcon = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsHomeworkIcon == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsHomeworkText;
            // Same lookup, but the result must be a RichEditor, so a plain TextView under this id
            // would not bind.
            RichEditor classRegisterEntryDetailsHomeworkText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsHomeworkText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsNotesContainer;
            ConstraintLayout classRegisterEntryDetailsNotesContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsNotesContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsNotesHint;
            TextView classRegisterEntryDetailsNotesHint = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsNotesHint == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsNotesIcon;
            ImageView classRegisterEntryDetailsNotesIcon = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsNotesIcon == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsNotesText;
            RichEditor classRegisterEntryDetailsNotesText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsNotesText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsProgressLayout;
            FrameLayout classRegisterEntryDetailsProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsProgressLayout == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsScrollView;
            ScrollView classRegisterEntryDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsScrollView == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsSubjectText;
            TextView classRegisterEntryDetailsSubjectText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsSubjectText == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsToolbar;
            MaterialToolbar classRegisterEntryDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsToolbar == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsWeekContainer;
            ConstraintLayout classRegisterEntryDetailsWeekContainer = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsWeekContainer == null) {
                break missingId;
            }

            id = R.id.classRegisterEntryDetailsWeekText;
            TextView classRegisterEntryDetailsWeekText = ViewBindings.findChildViewById(rootView, id);
            if (classRegisterEntryDetailsWeekText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. Arguments follow the constructor's
            // parameter order, which must be kept in step when a view is added or removed, since
            // many share a type and a swap would still compile.
            return new FragmentClassRegisterEntryDetailsBinding((ConstraintLayout) rootView, classRegisterEntryDetailsAttachmentsContainer, classRegisterEntryDetailsAttachmentsHint, classRegisterEntryDetailsAttachmentsIcon, classRegisterEntryDetailsAttachmentsText, classRegisterEntryDetailsCreatedByText, classRegisterEntryDetailsEditedByText, classRegisterEntryDetailsHomeworkContainer, classRegisterEntryDetailsHomeworkHint, classRegisterEntryDetailsHomeworkIcon, classRegisterEntryDetailsHomeworkText, classRegisterEntryDetailsNotesContainer, classRegisterEntryDetailsNotesHint, classRegisterEntryDetailsNotesIcon, classRegisterEntryDetailsNotesText, classRegisterEntryDetailsProgressLayout, classRegisterEntryDetailsScrollView, classRegisterEntryDetailsSubjectText, classRegisterEntryDetailsToolbar, classRegisterEntryDetailsWeekContainer, classRegisterEntryDetailsWeekText);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // points at the missing view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled instance, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
