/*
 * Shows one discussion in a two-tab pager and keeps the toolbar in step with a loaded copy of it.
 * init builds both tab fragments from the extras, binds them to the tabs and starts the discussion
 * loader, whose results go through updateUI. onRefresh, called directly or by a matching sticky
 * ReloadDiscussionEvent, restarts that loader and passes the refresh on to the attached tabs. The
 * loader callback field is set when the object is constructed, so it already exists when init
 * first uses it.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.events.ReloadDiscussionEvent;
import com.renvirix.data.loaders.DiscussionLoader;
import com.renvirix.ui.adapters.ViewPagerAdapter;
import com.renvirix.ui.fragments.discussions.DiscussionAttachmentsFragment;
import com.renvirix.ui.fragments.discussions.DiscussionAttachmentsFragment_;
import com.renvirix.ui.fragments.discussions.DiscussionMessagesFragment;
import com.renvirix.ui.fragments.discussions.DiscussionMessagesFragment_;
import com.renvirix.ui.listeners.OnRefreshListener;
import com.renvirix.ui.views.NonSwipeableViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One discussion with its messages and attachments in two tabs; isNewFile opens the attachments
 * tab. The toolbar names the topic and the number of participants and opens the participant
 * list; whoever may edit the discussion gets an edit item.
 */
@EActivity(R.layout.activity_discussion_details)
public class DiscussionDetailsActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Identifies the discussion loader in this activity's LoaderManager; init and onRefresh must
     * share it so a restart replaces the loader that init created.
     */
    private static final int DISCUSSION_LOADER_ID = 1834;
    /**
     * Zero-based pager index, 1 because the attachments fragment is the second one added to the
     * adapter.
     */
    private static final int ATTACHMENTS_TAB = 1;

    @Extra
    protected String schoolClassId;

    @Extra
    protected String pupilId;

    @Extra
    protected String discussionId;

    @Extra
    protected boolean isNewFile;

    @ViewById
    protected MaterialToolbar toolbar;

    @ViewById(R.id.tl_discussion_details)
    protected TabLayout tlDiscussionDetails;

    @ViewById(R.id.vp_discussion_details)
    protected NonSwipeableViewPager vpDiscussionDetails;

    private DiscussionMessagesFragment messagesFragment;
    private DiscussionAttachmentsFragment attachmentsFragment;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // A tap on the toolbar itself opens the participant list of the same discussion.
        toolbar.setOnClickListener(v -> DiscussionParticipantsActivity_.intent(this).discussionId(discussionId).start());

        messagesFragment = DiscussionMessagesFragment_.builder()
                .discussionId(discussionId)
                .schoolClassId(schoolClassId)
                .pupilId(pupilId)
                .build();
        attachmentsFragment = DiscussionAttachmentsFragment_.builder()
                .discussionId(discussionId)
                .build();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(messagesFragment, getString(R.string.messages));
        adapter.addFragment(attachmentsFragment, getString(R.string.attachments));
        vpDiscussionDetails.setAdapter(adapter);
        // Tabs take their titles from the adapter's page titles, so the order of the addFragment
        // calls sets both the tab order and ATTACHMENTS_TAB.
        tlDiscussionDetails.setupWithViewPager(vpDiscussionDetails);
        if (isNewFile) {
            vpDiscussionDetails.setCurrentItem(ATTACHMENTS_TAB);
        }

        // initLoader reuses an existing loader with this id and redelivers its last result, if
        // there is one, so a recreated activity need not load again.
        LoaderManager.getInstance(this).initLoader(DISCUSSION_LOADER_ID, null, discussionLoaderCallback);
    }

    /**
     * Syncs the discussion again and lets both tabs reload what they show.
     */
    @Override
    public void onRefresh(boolean showProgress) {
        // restartLoader drops any previous loader with this id and starts a fresh
        // DiscussionLoader, so the toolbar is rebuilt from new data.
        LoaderManager.getInstance(this).restartLoader(DISCUSSION_LOADER_ID, null, discussionLoaderCallback);
        // isAdded skips a tab fragment that is not attached to a fragment manager, so a refresh
        // never reaches a detached fragment.
        if (messagesFragment.isAdded()) {
            messagesFragment.onRefresh(showProgress);
        }
        if (attachmentsFragment.isAdded()) {
            attachmentsFragment.onRefresh(showProgress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReloadDiscussionEvent(ReloadDiscussionEvent event) {
        // Events of other discussions stay for the discussions list.
        if (discussionId != null && discussionId.equals(event.getDiscussionId())) {
            // Removing the sticky event stops it from being delivered again; onRefresh(false) then
            // reloads without a progress indicator.
            SchoolFoxApplication.getEventBus().removeStickyEvent(event);
            onRefresh(false);
        }
    }

    /**
     * Runs on every finished load, so it must be repeatable: the menu is cleared first, or each
     * reload would add another edit item.
     */
    private void updateUI(Discussions discussion, boolean hasRulesToEdit) {
        toolbar.setTitle(discussion.getTopic());
        // The count is passed as a string into the participants format resource; for example, 5
        // participants gives the argument "5".
        toolbar.setSubtitle(getString(R.string.amount_of_participants, String.valueOf(discussion.getNumberOfParticipants())));
        toolbar.getMenu().clear();
        // Editing rights on a closed discussion still leave the menu empty; both conditions must
        // hold.
        if (hasRulesToEdit && !discussion.isClosed()) {
            MenuItem editItem = toolbar.getMenu().add(R.string.edit_discussion);
            editItem.setOnMenuItemClickListener(item -> {
                DiscussionEditActivity_.intent(this)
                        .discussionId(discussionId)
                        .schoolClassId(schoolClassId)
                        .start();
                return true;
            });
        }
    }

    private final LoaderManager.LoaderCallbacks<DiscussionLoader.Result> discussionLoaderCallback =
            new LoaderManager.LoaderCallbacks<DiscussionLoader.Result>() {
        @NonNull
        @Override
        public Loader<DiscussionLoader.Result> onCreateLoader(int id, Bundle args) {
            return new DiscussionLoader(DiscussionDetailsActivity.this, discussionId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<DiscussionLoader.Result> loader, DiscussionLoader.Result data) {
            // A result with no discussion leaves the toolbar as the last successful load set it.
            if (data.getDiscussion() != null) {
                updateUI(data.getDiscussion(), data.isHasRulesToEdit());
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<DiscussionLoader.Result> loader) {
        }
    };
}
