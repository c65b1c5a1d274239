/*
 * Opens the parent–teacher meeting screen with a toolbar whose close icon acts like the back
 * button. init runs after the views are bound, so the toolbar field is set by then. The title is
 * applied when the base class reports that the action bar is ready.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("NullableProblems")
@EActivity(R.layout.activity_default)
public class TeacherSideInterviewActivity extends ToolbarActivity {

    @ViewById(R.id.toolbar)
    protected Toolbar toolbar;

    @AfterViews
    protected void init() {
        toolbar.setNavigationIcon(R.drawable.ic_close_new);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        actionBar.setTitle(R.string.parent_teacher_meeting);
    }
}
