/*
 * Shows the messages of one discussion in a RecyclerView and lets the user post a reply. onRefresh
 * restarts the messages loader. When the load finishes, onLoadFinished either passes the error to
 * the hosting activity or calls updateUI, which fills the adapter, switches the reply controls on
 * the discussion's closed flag and marks the discussion as read remotely. onSendClicked builds a
 * DiscussionMessages from the id fields and the current user, posts it through remoteFacade, and
 * on success clears the input and asks the activity to refresh. The adapter observer, the layout
 * listener and the scroll listener share layoutManager and adapter to keep the list scrolled
 * sensibly and to show or hide the scroll-to-bottom button. init dereferences
 * rvDiscussionMessages, so it must run only after the view fields are bound.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.DiscussionMessagesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.adapters.DiscussionMessagesAdapter;
import com.renvirix.ui.adapters.base.WrapContentLinearLayoutManager;
import com.renvirix.ui.fragments.BaseFragment;
import com.renvirix.ui.listeners.ErrorHandler;
import com.renvirix.ui.listeners.OnRefreshListener;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

public class DiscussionMessagesFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Bundle key for the sync flag; restartLoader always writes it and onCreateLoader reads it
     * back.
     */
    private static final String BUNDLE_SYNC_DISCUSSION = "BUNDLE_SYNC_DISCUSSION";

    /**
     * Fixed loader ID, so each restartLoader call replaces the previous load instead of adding a
     * second loader.
     */
    private static final int DISCUSSION_MESSAGES_LOADER_ID = 1835;

    protected String discussionId;

    protected String schoolClassId;

    /**
     * Stays null unless an argument sets it, and is copied as-is onto every message sent.
     */
    protected String pupilId = null;

    protected RecyclerView rvDiscussionMessages;

    protected TextView tvDisabledMessage;

    protected ImageButton btnSend;

    protected EditText etAnswer;

    protected FrameLayout flProgress;

    protected ConstraintLayout clRoot;

    protected FloatingActionButton fabScrollToBottom;

    protected DiscussionMessagesAdapter adapter;
    /**
     * Set in initAdapter and read by the observer, the scroll listener and isLastVisible, so none
     * of those may run before init.
     */
    private LinearLayoutManager layoutManager;

    protected PersistenceFacade persistenceFacade;

    protected RemoteFacade remoteFacade;

    protected SettingsFacade settingsFacade;


    protected void init() {
        initAdapter();
    }

    private void initAdapter() {
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        adapter = new DiscussionMessagesAdapter();
        // The observer is registered before the first submitList, so the initial insert already
        // triggers its scroll handling.
        adapter.registerAdapterDataObserver(observer);
        rvDiscussionMessages.setLayoutManager(layoutManager);
        rvDiscussionMessages.setAdapter(adapter);
        rvDiscussionMessages.addOnLayoutChangeListener(onLayoutChangeListener);
        rvDiscussionMessages.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDestroy() {
        // The view fields can be null here because they are cleared when the view is destroyed,
        // which can happen before onDestroy.
        if (rvDiscussionMessages != null) {
            rvDiscussionMessages.removeOnLayoutChangeListener(onLayoutChangeListener);
            rvDiscussionMessages.removeOnScrollListener(onScrollListener);
        }

        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        super.onDestroy();
    }

    private void updateUI(DiscussionMessagesLoader.Result data) {
        // A load can finish after the fragment has detached; without a context, nothing is
        // touched.
        if (getContext() == null) {
            return;
        }
        setLoading(false);

        // The user id is handed to the adapter before the new list is submitted.
        adapter.setUserId(data.getUserId());
        adapter.submitList(data.getDiscussionMessagesItems());
        boolean closed = data.getDiscussion().isClosed();

        // A closed discussion shows the disabled text and hides both the input and the send
        // button.
        tvDisabledMessage.setVisibility(closed ? View.VISIBLE : View.GONE);
        btnSend.setVisibility(closed ? View.GONE : View.VISIBLE);
        etAnswer.setVisibility(closed ? View.GONE : View.VISIBLE);

        // An empty input overrides the visibility set just above and keeps send hidden until
        // onAnswerTextChanged shows it.
        if (etAnswer.getText().toString().isEmpty()) {
            btnSend.setVisibility(View.GONE);
        }
        // When offline, the list is still shown, but a dialog appears and the read mark is
        // skipped.
        if (!NetworkUtil.isInternetAvailable(getContext())) {
            DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }

        // Mark as read right away when visible, otherwise once the fragment is ready.
        if (getUserVisibleHint()) {
            markDiscussionAsRead();
        } else {
            runWhenReady(delayedMarkAsRead);
        }

    }

    /**
     * Kept in a field so the same Runnable is passed each time marking has to wait.
     */
    private Runnable delayedMarkAsRead = this::markDiscussionAsRead;

    /**
     * The network is checked again because a deferred run can happen later; both callbacks are
     * empty, so the outcome never changes the UI.
     */
    private void markDiscussionAsRead() {
        if (getContext() != null && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.markDiscussionAsRead(discussionId, new FutureCallback<JsonElement>() {
                @Override
                public void onSuccess(JsonElement result) {
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    public DiscussionMessagesFragment() {
        // The observer is built in the constructor to fill the final field. A multi-item insert,
        // such as a full load, jumps to the adapter's last read message. A single insert scrolls
        // to the end only when isLastVisible holds: with 30 items and item 28 fully visible, it
        // scrolls to 29.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (itemCount > 1) {
                    layoutManager.scrollToPosition(adapter.getLastReadMessageIndex());
                } else {
                    if (isLastVisible()) {
                        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }

            }
        };
    }

    final RecyclerView.AdapterDataObserver observer;

    // Keep the list's content in place when its bottom edge moves up
    final View.OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // The list's bottom edge moving up gives a positive delta, for example 1800 to 1100 gives
        // 700, and the content is scrolled by that amount so the same messages stay in view.
        int delta = oldBottom - bottom;
        if (delta > 0) {
            rvDiscussionMessages.scrollBy(left, delta);
        }
    };

    final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The button is hidden only when the last item is completely visible; any other
            // position shows it.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                fabScrollToBottom.hide();
            } else {
                fabScrollToBottom.show();
            }
        }
    };

    protected LoaderManager.LoaderCallbacks<DiscussionMessagesLoader.Result> messagesLoaderCallback = new LoaderManager.LoaderCallbacks<DiscussionMessagesLoader.Result>() {
        @Override
        public Loader<DiscussionMessagesLoader.Result> onCreateLoader(int id, Bundle args) {
            // Without args, for example a loader not created through restartLoader, no sync is
            // requested.
            boolean syncDiscussion = false;
            if (args != null) {
                syncDiscussion = args.getBoolean(BUNDLE_SYNC_DISCUSSION);
            }
            return new DiscussionMessagesLoader(getContext(), discussionId, syncDiscussion);
        }

        @Override
        public void onLoadFinished(Loader<DiscussionMessagesLoader.Result> loader, DiscussionMessagesLoader.Result data) {
            // If the activity is not an ErrorHandler, the error is dropped and updateUI does not
            // run, so the progress overlay stays as it was.
            if (data.hasError()) {
                if (getActivity() instanceof ErrorHandler) {
                    ((ErrorHandler) getActivity()).onHandleError(data.getError());
                }
                return;
            }
            updateUI(data);
        }

        @Override
        public void onLoaderReset(Loader<DiscussionMessagesLoader.Result> loader) {
        }
    };

    private void restartLoader(boolean syncDiscussion) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_SYNC_DISCUSSION, syncDiscussion);
        // restartLoader discards any running load under this ID and starts a new one with these
        // args.
        LoaderManager.getInstance(this).restartLoader(DISCUSSION_MESSAGES_LOADER_ID, args, messagesLoaderCallback);
    }


    private void setLoading(boolean isLoading) {
        // Returns early when the overlay already has the target visibility, so no fade transition
        // runs for a no-op.
        if (flProgress.getVisibility() == (isLoading ? View.VISIBLE : View.GONE)) {
            return;
        }
        TransitionManager.beginDelayedTransition(clRoot, new Fade().addTarget(flProgress));
        flProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when a forbidden error was shown as a dialog, and false while the fragment
     * is being removed or for any other error. The message is the throwable text followed by the
     * HTTP status code, so "Denied" with status 403 becomes "Denied403", and that string is then
     * searched for the error_code_forbidden resource. The dialog's action asks the activity to
     * refresh with progress.
     */
    private boolean handleSendError(Throwable throwable) {
        if (isRemoving()) {
            return false;
        }
        String message = "";
        if (throwable.getMessage() != null) {
            message += throwable.getMessage();
        }
        if (throwable instanceof MobileServiceException) {
            MobileServiceException e = (MobileServiceException) throwable;
            ServiceFilterResponse response = e.getResponse();
            if (response != null && response.getStatus() != null) {
                message += response.getStatus().code;
            }
        }
        if (message.contains(getString(R.string.error_code_forbidden))) {
            DialogUtils.createAndShowDialog(getContext(),
                    getString(R.string.discussion_messages_no_access),
                    getString(R.string.error),
                    () -> {
                        if (getActivity() instanceof OnRefreshListener) {
                            ((OnRefreshListener) getActivity()).onRefresh(true);
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    boolean isLastVisible() {
        // Allows a margin of one item: with 30 items, true when position 28 or 29 is completely
        // visible.
        return layoutManager.findLastCompletelyVisibleItemPosition() >= (adapter.getItemCount() - 2);
    }

    @Override
    public void onRefresh(boolean withProgress) {
        // Hidden during a refresh; the scroll listener shows it again on the next scroll if the
        // end is not visible.
        fabScrollToBottom.hide();
        restartLoader(false);
        if (withProgress) {
            setLoading(true);
        }
    }

    protected void onAnswerTextChanged(final CharSequence text) {
        // Trimmed, so text made only of whitespace counts as empty; returns early when the button
        // already has the right visibility.
        boolean isAnswerNullOrEmpty = text.toString().trim().isEmpty();
        if (btnSend.getVisibility() == (isAnswerNullOrEmpty ? View.GONE : View.VISIBLE)) {
            return;
        }
        TransitionManager.beginDelayedTransition(clRoot, new Fade().addTarget(btnSend));
        btnSend.setVisibility(isAnswerNullOrEmpty ? View.GONE : View.VISIBLE);
    }

    protected void onSendClicked() {
        // Without a context or network, a dialog is shown and nothing is sent or marked as
        // loading.
        if (getContext() == null || !NetworkUtil.isInternetAvailable(getContext())) {
            DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }
        setLoading(true);
        // The current user from settings becomes both the creator and the updater of the new
        // message.
        Users user = settingsFacade.getUser();
        DiscussionMessages discussionMessage = new DiscussionMessages();
        discussionMessage.setContent(etAnswer.getText().toString());
        discussionMessage.setDiscussionId(discussionId);
        discussionMessage.setSchoolClassId(schoolClassId);
        discussionMessage.setPupilId(pupilId);

        discussionMessage.setCreatedBy(user.getId());
        discussionMessage.setUpdatedBy(user.getId());

        remoteFacade.sendDiscussionMessage(discussionMessage, new FutureCallback<DiscussionMessages>() {
            @Override
            public void onSuccess(DiscussionMessages result) {
                // post runs the block on the view's UI thread, whatever thread delivers the
                // callback.
                etAnswer.post(() -> {
                    etAnswer.getText().clear();
                    // Progress stays visible through the activity's refresh; updateUI clears it
                    // when the next load finishes.
                    setLoading(true);
                    // Ask the activity to refresh without showing progress
                    if (getActivity() instanceof OnRefreshListener) {
                        ((OnRefreshListener) getActivity()).onRefresh(false);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                etAnswer.post(() -> {
                    // Progress is cleared first; forbidden errors end in the dialog, and
                    // everything else goes to the activity's ErrorHandler if it has one.
                    setLoading(false);
                    if (handleSendError(t)) {
                        return;
                    }
                    if (getActivity() instanceof ErrorHandler) {
                        ((ErrorHandler) getActivity()).onHandleError(t);
                    }
                });
            }
        });
    }

    protected void onScrollToBottomClicked() {
        // Guards against unbound views and an empty list, where itemCount - 1 would be -1.
        if (rvDiscussionMessages == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        rvDiscussionMessages.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

}
