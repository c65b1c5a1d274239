/*
 * Shows a survey's results as one row per option with its vote count; rows that have votes open
 * the answers for that option. The message's owner can turn replies on or off from the toolbar
 * menu, or turn them on from the disable-answers banner. Each change is confirmed in a dialog and
 * sent through RemoteFacade.enableInstantMessages. On success the local flag is set, a sticky
 * ReloadMessageEvent is posted and a MessageDetailsLoader is restarted, whose result overwrites
 * the flag and redraws through updateUI. messagesInfo survives recreation, while listener and
 * surveyOptions are set only by getInstance.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.activities.MessageSurveyOptionAnswersActivity_;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_message_survey_view)
public class MessageSurveyViewFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = "MessageSurveyViewFragment";

    @Bean
    protected RemoteFacade remoteFacade;

    @Bean
    protected SettingsFacade settingsFacade;

    @ViewById(R.id.survey_options_container)
    protected ViewGroup vgSurveyOptions;

    @ViewById(R.id.tl_tabs)
    protected TabLayout tlTabs;

    @ViewById(R.id.group_disable_answers)
    protected Group groupDisableAnswers;

    @ViewById(R.id.tv_disable_answers)
    protected AppCompatTextView tvDisableAnswers;

    @InstanceState
    protected MessagesInfo messagesInfo;

    /**
     * Null when getInstance was passed null and after recreation, because it is not saved; init
     * hides the tab bar in that case.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    /**
     * Rows are built only from this list; a null or empty list draws no rows.
     */
    private List<MessageSurveyOptions> surveyOptions;

    /**
     * Holds the value chosen in the confirmation dialog, because the success callback only
     * receives the response JSON. A second confirmation before the first request completes
     * overwrites it.
     */
    private boolean requestedRepliesEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu runs and picks which reply action to show.
        setHasOptionsMenu(true);
        trackingClient.trackEvent(TrackingEvent.Screen.SurveyResults.INSTANCE);
    }

    @AfterViews
    protected void init() {
        // The toolbar belongs to the host activity, which must contain nc_toolbar, since the
        // result is dereferenced without a check.
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            // The fragment may be detached by the time the click arrives.
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(menuItem -> {
            // Only the two reply actions are handled here; returning false leaves any other item
            // to normal menu handling.
            switch (menuItem.getItemId()) {
                case R.id.action_deactivate_replies:
                    setRepliesEnabled(false);
                    return true;

                case R.id.action_activate_replies:
                    setRepliesEnabled(true);
                    return true;

                default:
                    return false;
            }
        });
        // Tab index 0 is the message and index 1 the survey, which this fragment shows.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.survey));
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // The survey tab is selected before the listener is added, so this programmatic
            // selection does not trigger onLayoutChangeRequest.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // With the survey tab current, in practice only a switch to the message tab
                    // reaches here; reselection is ignored.
                    listener.onLayoutChangeRequest(MessageSurveyViewFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // do nothing
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // do nothing
                }
            });
        }
        View.OnClickListener enableAnswersClickListener = v -> setRepliesEnabled(true);
        tvDisableAnswers.setOnClickListener(enableAnswersClickListener);
        // Draws the rows, banner and menu from the data currently held.
        updateUI();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_replies, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // messagesInfo and its message must already be set, by getInstance or by saved state.
        Messages message = messagesInfo.getMessage();
        Users user = settingsFacade.getUser();
        // The user counts as owner only if they created the message and the creator actor type,
        // lowercased, maps to the active role. A user who created it under one role but is acting
        // in another sees neither item.
        boolean userIsOwner = message.getCreatedBy().equals(user.getId()) && RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();
        MenuItem enableItem = menu.findItem(R.id.action_activate_replies);
        // The two items are mutually exclusive: an owner who is not a parent sees the one that
        // flips the current flag, and anyone else sees neither.
        enableItem.setVisible(
                !messagesInfo.getMessage().isInstantMessagesAllowed()
                        && userIsOwner
                        && !settingsFacade.isParent()
        );
        MenuItem disableItem = menu.findItem(R.id.action_deactivate_replies);
        disableItem.setVisible(
                messagesInfo.getMessage().isInstantMessagesAllowed()
                        && userIsOwner
                        && !settingsFacade.isParent()
        );
        super.onPrepareOptionsMenu(menu);
    }

    private void updateUI() {
        if (getActivity() == null) {
            return;
        }
        // Recomputes menu visibility through onPrepareOptionsMenu after the flag may have changed.
        getActivity().invalidateOptionsMenu();
        // Clearing first keeps repeated calls from stacking duplicate rows; with no options the
        // container is left empty.
        vgSurveyOptions.removeAllViews();
        if (surveyOptions == null || surveyOptions.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < surveyOptions.size(); i++) {
            MessageSurveyOptions option = surveyOptions.get(i);
            // The fragment root is passed only for layout parameters; the row is added to
            // vgSurveyOptions at the end of the loop.
            ViewGroup holder = (ViewGroup) inflater.inflate(
                    R.layout.layout_survey_option,
                    (ViewGroup) getView(),
                    false);
            TextView optionText = holder.findViewById(R.id.survey_option);
            TextView optionVotesText = holder.findViewById(R.id.survey_vote_count);
            ImageView arrowRight = holder.findViewById(R.id.arrow_right);
            optionText.setText(option.getOptionText());
            optionVotesText.setText(String.valueOf(option.getSelectedCount()));
            // For the final row only, the row layout's last child is removed. For example, with
            // three options this happens when i is 2.
            if (i == surveyOptions.size() - 1) {
                holder.removeViewAt(holder.getChildCount() - 1);
            }
            // A row with zero votes is not clickable, and its arrow is INVISIBLE rather than GONE,
            // so it keeps its layout space.
            if (option.getSelectedCount() > 0) {
                holder.setClickable(true);
                arrowRight.setVisibility(View.VISIBLE);
                // Each lambda captures its own option, so a row opens the answers for the option
                // it shows.
                holder.setOnClickListener(v -> MessageSurveyOptionAnswersActivity_.intent(getContext())
                        .messageId(messagesInfo.getMessage().getId())
                        .optionId(option.getId())
                        .optionText(option.getOptionText())
                        .start());
            } else {
                holder.setClickable(false);
                arrowRight.setVisibility(View.INVISIBLE);
            }
            vgSurveyOptions.addView(holder);
        }
        Users user = settingsFacade.getUser();
        boolean userIsOwner = messagesInfo.getMessage().getCreatedBy().equals(user.getId()) && RoleType.get(messagesInfo.getMessage()
                .getCreatedAsActorType()
                .toLowerCase()) == settingsFacade.getActiveRole();
        // The banner is shown to the owner while replies are off. Unlike the menu items, it does
        // not check isParent.
        if (!messagesInfo.getMessage().isInstantMessagesAllowed() && userIsOwner) {
            groupDisableAnswers.setVisibility(View.VISIBLE);
        } else {
            groupDisableAnswers.setVisibility(View.GONE);
        }
    }

    @UiThread
    protected void showDialog(String message) {
        // A null or empty message falls back to the generic send-error text.
        DialogUtils.createAndShowDialog(getActivity(), TextUtils.isEmpty(message) ? getString(R.string.send_msg_dialog_error) : message, getString(R.string.send_msg_dialog_title));
    }

    private void setRepliesEnabled(boolean enable) {
        DialogUtils.createAndShowDialog(getActivity(), "", getString(enable ? R.string.enabling_survey : R.string.disabling_survey), enable ? R.string.enable : R.string.disable, R.string.cancel, new DialogUtils.YesNoListener() {
            @Override
            public boolean onPositiveButtonClick() {
                requestedRepliesEnabled = enable;
                // Nothing is sent unless the positive button is pressed; the result arrives in
                // enableInstantMessageAnswersCallback.
                remoteFacade.enableInstantMessages(messagesInfo.getMessage().getId(), enable, enableInstantMessageAnswersCallback);
                return true;
            }

            @Override
            public boolean onNegativeButtonClick() {
                return true;
            }
        });
    }

    FutureCallback<JsonElement> enableInstantMessageAnswersCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement enableInstantMessageAnswers) {
            // The flag is set to the requested value. onLoadFinished then replaces it with the
            // value loaded from the message.
            messagesInfo.getMessage().setInstantMessagesAllowed(requestedRepliesEnabled);
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messagesInfo.getMessage().getId()));
            if (getActivity() != null) {
                // Restarting loader id 0 builds a fresh MessageDetailsLoader even if one already
                // ran. It is skipped when the fragment is detached, which leaves only the
                // optimistic flag in place.
                getActivity().getSupportLoaderManager().restartLoader(0, null, updateMessageCallback);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // When onHandleError reports the error as handled, no dialog is shown.
            if (onHandleError(t)) {
                return;
            }
            // The text depends on current connectivity: a server error if the internet is
            // reachable, otherwise the connection message.
            showDialog(getString(NetworkUtil.isInternetAvailable(requireContext()) ? R.string.server_error_message : R.string.internet_connection_dialog));
        }
    };

    LoaderManager.LoaderCallbacks<MessagesInfo> updateMessageCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {
        @Override
        public Loader<MessagesInfo> onCreateLoader(int loaderID, Bundle args) {
            return new MessageDetailsLoader(getActivity(), messagesInfo.getMessage().getId(), true);
        }

        @Override
        public void onLoadFinished(Loader<MessagesInfo> loader, MessagesInfo newMessageInfo) {
            // A null result is ignored. Only the replies flag is copied from the fresh data; the
            // rest of the held message is unchanged.
            if (newMessageInfo != null) {
                messagesInfo.getMessage().setInstantMessagesAllowed(newMessageInfo.getMessage().isInstantMessagesAllowed());
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(Loader<MessagesInfo> loader) {
            // do nothing
        }
    };

    /**
     * The values are set on fields rather than in arguments, so after recreation only messagesInfo
     * comes back, from instance state.
     */
    public static MessageSurveyViewFragment getInstance(MessagesInfo messagesInfo, MessageDetailsActivity.MessageDetailsLayoutListener listener, List<MessageSurveyOptions> surveyOptions) {
        MessageSurveyViewFragment fragment = MessageSurveyViewFragment_.builder()
                .build();
        fragment.listener = listener;
        fragment.messagesInfo = messagesInfo;
        fragment.surveyOptions = surveyOptions;
        return fragment;
    }
}
