/*
 * Shows a read-only list of a discussion's participants. After a connectivity check, init starts a
 * loader for discussionId. Its callback hides the progress overlay and hands the returned items to
 * a ParticipantsAdapter in a vertical RecyclerView with dividers. Closing the screen always posts
 * a sticky ReloadDiscussionEvent for the same discussion.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.ParticipantItem;
import com.renvirix.data.events.ReloadDiscussionEvent;
import com.renvirix.data.loaders.DiscussionParticipantsLoader;
import com.renvirix.ui.adapters.ParticipantsAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_discussion_participants)
public class DiscussionParticipantsActivity extends BaseActivity {

    /**
     * Loader key passed to restartLoader in init, which forces a fresh load each time the views
     * are set up.
     */
    private static final int PARTICIPANTS_LOADER_ID = 288;

    @Extra
    protected String discussionId;

    @ViewById
    protected FrameLayout flProgress;
    @ViewById
    protected Toolbar toolbar;
    @ViewById
    protected RecyclerView rvParticipants;
    @ViewById
    protected ConstraintLayout clRoot;

    private ParticipantsAdapter adapter;

    @AfterViews
    protected void init() {
        setSupportActionBar(toolbar);
        setTitle(R.string.participants);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toolbar's up arrow acts like the back button, so both paths end in finish and post
        // the reload event.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        adapter = new ParticipantsAdapter();
        rvParticipants.setAdapter(adapter);
        rvParticipants.setLayoutManager(new LinearLayoutManager(this));
        rvParticipants.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Offline, a dialog given finish as its callback closes the screen, and no load is
        // started.
        if (!NetworkUtil.isInternetAvailable(this)) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title),
                    this::finish,
                    false);
            return;
        }

        setLoading(true);
        LoaderManager.getInstance(this).restartLoader(PARTICIPANTS_LOADER_ID, null, discussionLoaderCallback);
    }

    private void updateUI(List<ParticipantItem> resources) {
        adapter.setResources(resources);
    }

    private void setLoading(boolean isLoading) {
        // Skips the fade when the overlay already has the requested visibility.
        if (flProgress.getVisibility() == (isLoading ? View.VISIBLE : View.GONE)) {
            return;
        }

        // Crossfade the progress overlay
        TransitionManager.beginDelayedTransition(clRoot, new Fade().addTarget(flProgress));
        flProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    protected LoaderManager.LoaderCallbacks<DiscussionParticipantsLoader.Result> discussionLoaderCallback =
            new LoaderManager.LoaderCallbacks<DiscussionParticipantsLoader.Result>() {
        @NonNull
        @Override
        public Loader<DiscussionParticipantsLoader.Result> onCreateLoader(int id, Bundle args) {
            return new DiscussionParticipantsLoader(DiscussionParticipantsActivity.this, discussionId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<DiscussionParticipantsLoader.Result> loader,
                                   DiscussionParticipantsLoader.Result data) {
            setLoading(false);
            // A failed load only hides the overlay: no dialog is shown, and the list keeps
            // whatever the adapter already holds.
            if (data.hasError()) {
                return;
            }

            updateUI(data.getParticipantItems());
        }

        @Override
        public void onLoaderReset(@NonNull Loader<DiscussionParticipantsLoader.Result> loader) {

        }
    };

    @Override
    public void finish() {
        // Posted on every close, whatever the path; it is sticky, so a subscriber registering
        // afterwards still gets it.
        SchoolFoxApplication.getEventBus().postSticky(new ReloadDiscussionEvent(discussionId));
        super.finish();
    }
}
