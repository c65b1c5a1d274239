/*
 * Lists the instant message groups of one message and opens a chat either from a tapped row or,
 * once, from a group id handed in. getInstance builds the fragment through
 * MessageAnswersChatsFragment_'s builder and sets answersInfo, the group id and the layout
 * listener as fields rather than arguments; the subclass saves the first two in the instance
 * state. init, run once the views are bound, wires the toolbar and tabs, fills the list through
 * updateUI and handles the pending id. setNewInstantMessageGroupsInfo swaps the data and redraws
 * through updateUI.
 */
package com.renvirix.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.ui.activities.InstantMessageChatActivity_;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.adapters.InstantMessageGroupListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The answer chats of a message with several instant message groups, one row per group; a row
 * opens that group's chat. The message tab leads back to the message details.
 */
@EFragment(R.layout.fragment_instant_message_groups)
public class MessageAnswersChatsFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = "MessageAnswersChatsFragment";

    /**
     * MessageDetailsActivity reads the unsent draft of a chat from results with this code.
     */
    private static final int REQUEST_CODE_CHAT = 235;

    @ViewById(R.id.tl_tabs)
    protected TabLayout tlTabs;

    @ViewById(R.id.answers_chats_recyclerview)
    protected RecyclerView answersChatsRecyclerView;

    @ViewById(R.id.info_text_view)
    protected AppCompatTextView infoTextView;

    protected AnswersInfo answersInfo;

    protected String instantMessageGroupId;

    /**
     * Not in the saved state, so it is null in a fragment the system recreates, and tab changes
     * then do nothing.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    public static MessageAnswersChatsFragment getInstance(AnswersInfo answersInfo, String instantMessageGroupId,
                                                          MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        MessageAnswersChatsFragment fragment = MessageAnswersChatsFragment_.builder().build();
        fragment.answersInfo = answersInfo;
        fragment.instantMessageGroupId = instantMessageGroupId;
        fragment.listener = listener;
        return fragment;
    }

    @AfterViews
    protected void init() {
        // Without a host activity there is no toolbar to reach, so nothing is set up.
        if (getActivity() == null) return;

        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            // Checked again because the click can arrive after the fragment has been detached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.answers));
        // The answers tab (index 1) is selected before the listener is added, so this first
        // selection does not call the listener.
        tlTabs.selectTab(tlTabs.getTabAt(1));
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any newly selected tab calls the listener, whichever one it is; reselecting the
                // current tab does nothing.
                if (listener != null) {
                    listener.onLayoutChangeRequest(MessageAnswersChatsFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        answersChatsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        updateUI();

        // A group named by the caller (for example from a push) opens straight away, once.
        if (instantMessageGroupId != null) {
            for (InstantMessageGroups group : answersInfo.getInstantMessageGroups()) {
                if (instantMessageGroupId.equals(group.getId())) {
                    openChat(group);
                    break;
                }
            }
            // Cleared even when no group matched; since this field is saved with the instance
            // state, a recreated fragment does not open the chat again.
            instantMessageGroupId = null;
        }
    }

    public void setNewInstantMessageGroupsInfo(AnswersInfo answersInfo) {
        this.answersInfo = answersInfo;
        updateUI();
    }

    private void updateUI() {
        // The list is null before the views are bound and after onDestroyView; the new answersInfo
        // is kept and shown when init runs for the next view.
        if (answersChatsRecyclerView == null) return;

        // A new adapter is set on every call, and a row click looks its group up by position in
        // answersInfo's list at click time.
        answersChatsRecyclerView.setAdapter(new InstantMessageGroupListAdapter(answersInfo.getInstantMessageGroups(),
                position -> {
                    // NO_POSITION (-1) comes when the row is no longer bound to an item, and
                    // indexing the list with it would throw.
                    if (position != RecyclerView.NO_POSITION) {
                        openChat(answersInfo.getInstantMessageGroups().get(position));
                    }
                }));

        // A null flag counts as not allowed: for null or false the info text shows
        // answers_disabled, and for true it is hidden.
        boolean isAllowed = Boolean.TRUE.equals(answersInfo.isInstantMessagesAllowed());
        infoTextView.setVisibility(isAllowed ? View.GONE : View.VISIBLE);
        infoTextView.setText(R.string.answers_disabled);
    }

    /**
     * Started from the activity, so MessageDetailsActivity gets the chat's result itself.
     */
    private void openChat(InstantMessageGroups group) {
        if (getActivity() == null) return;

        // Each Boolean from answersInfo goes through Boolean.TRUE.equals, so null is sent as
        // false; lastNonSendMessage is the draft stored under this group's id, or null when the
        // map holds none.
        InstantMessageChatActivity_.intent(getActivity())
                .instantMessageGroupId(group.getId())
                .instantMessageGroup(group)
                .instantMessagesAllowed(Boolean.TRUE.equals(answersInfo.isInstantMessagesAllowed()))
                .messageId(answersInfo.getMessageId())
                .pupilId(group.getPupilId())
                .schoolClassId(group.getSchoolClassId())
                .pupilFullName(group.getPupilFullName())
                .hasUnreadInstantMessages(group.isHasUnread())
                .isOwnedMessage(Boolean.TRUE.equals(answersInfo.isOwnedMessage()))
                .lastNonSendMessage(answersInfo.getLastNonSendMessages().get(group.getId()))
                .startForResult(REQUEST_CODE_CHAT);
    }
}
