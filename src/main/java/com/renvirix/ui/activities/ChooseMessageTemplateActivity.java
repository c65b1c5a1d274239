/*
 * Lists the saved message templates through a loader and returns the one the user taps.
 * Pull-to-refresh, a successful new-template screen and each removal all restart the loader, and
 * the refresh spinner runs until the results arrive. Removal deletes the template locally on a
 * background thread, runs a full remote sync and then reloads, behind a progress dialog. Loader
 * results switch between the list and the empty-state layout.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.MessageTemplatesLoader;
import com.renvirix.ui.adapters.MessageTemplatesListAdapter;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Lists the saved message templates. A tapped template goes back to the caller as
 * EXTRA_MESSAGE_TEMPLATE with RESULT_OK; new templates are written in AddNewMessageTemplateActivity.
 */
@EActivity(R.layout.activity_choose_message_template)
public class ChooseMessageTemplateActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<List<MessageTemplates>>, MessageTemplatesListAdapter.MessageTemplatesListener {

    public static final String EXTRA_MESSAGE_TEMPLATE = "EXTRA_MESSAGE_TEMPLATE";
    /**
     * Lets onActivityResult tell apart the result of the new-template screen.
     */
    static final int REQUEST_CODE_NEW_TEMPLATE = 1;

    @ViewById
    protected MaterialToolbar toolbar;

    @ViewById
    protected RecyclerView rvTemplates;

    @ViewById
    protected SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.empty_templates_layout)
    protected LinearLayout emptyTemplatesLayout;

    @ViewById
    protected MaterialButton btnNewTemplate;

    @Bean
    protected PersistenceFacade persistenceFacade;

    @Bean
    protected RemoteFacade remoteFacade;

    private MessageTemplatesListAdapter adapter;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        adapter = new MessageTemplatesListAdapter(this);
        rvTemplates.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::loadTemplates);
        // The spinner is on before the first load; onLoadFinished turns it off.
        swipeRefresh.setRefreshing(true);
        // initLoader reuses an existing loader with id 0 after a configuration change instead of
        // loading again.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Click(R.id.btnNewTemplate)
    void onNewTemplateClicked() {
        AddNewMessageTemplateActivity_.intent(this).startForResult(REQUEST_CODE_NEW_TEMPLATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled new-template screen leaves the list as it is.
        if (requestCode == REQUEST_CODE_NEW_TEMPLATE && resultCode == RESULT_OK) {
            loadTemplates();
        }
    }

    @Override
    public void onTemplateClick(MessageTemplates messageTemplates) {
        // The template is placed in the intent as an extra, so the caller gets its own copy, not
        // this list's object.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MESSAGE_TEMPLATE, messageTemplates));
        finish();
    }

    @Override
    public void onTemplateRemove(MessageTemplates messageTemplates) {
        // Shown here and hidden in onTemplateRemoved, which runs after the sync whatever its
        // outcome.
        DialogUtils.showProgressDialog(getSupportFragmentManager());
        removeTemplate(messageTemplates.getId());
    }

    /**
     * Removed from the local store, then pushed with a full sync; the list reloads either way.
     */
    @Background
    void removeTemplate(String templateId) {
        // Runs off the main thread, and the local delete happens before the sync, so a failed sync
        // still leaves the template gone locally.
        persistenceFacade.removeMessageTemplate(templateId);
        remoteFacade.syncAllResolvingConflicts(new RemoteFacade.Listener<Void>() {
            @Override
            public void onSuccess(Void value) {
                // The listener may call back on another thread, so the UI work is moved to the
                // main thread.
                runOnUiThread(() -> onTemplateRemoved());
            }

            @Override
            public void onFailed(Throwable exception) {
                // A failed sync is treated like a success: the dialog closes and the list reloads
                // with no error shown.
                runOnUiThread(() -> onTemplateRemoved());
            }
        });
    }

    private void onTemplateRemoved() {
        DialogUtils.hideProgressDialog(getSupportFragmentManager());
        loadTemplates();
    }

    private void loadTemplates() {
        swipeRefresh.setRefreshing(true);
        // restartLoader drops the previous loader, so the list shows the state after the latest
        // change.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<List<MessageTemplates>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; each request makes a new MessageTemplatesLoader.
        return new MessageTemplatesLoader(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<MessageTemplates>> loader, List<MessageTemplates> data) {
        swipeRefresh.setRefreshing(false);
        // data is used without a null check, so the loader must hand back a list, even an empty
        // one.
        adapter.setResources(data);
        // The empty-state layout and the list are shown one at a time: empty data shows only the
        // empty state.
        emptyTemplatesLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        rvTemplates.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<MessageTemplates>> loader) {
    }
}
