/*
 * Shows the entry screen for a discussion's video room. updateUI sets the description from the
 * user's role and the closed flag, hides the button for a closed room and disables it when video
 * is deactivated. A click asks ReadOnlyPlusFeatureHelper whether the feature is enabled for the
 * class. If enabled, it starts the video meeting activity. Otherwise it opens the screen the
 * helper supplies, for a result.
 */
package com.renvirix.ui.fragments.discussions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvirix.R;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.domain.model.FeatureForClassData;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.fragments.BaseFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.Pair;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

@EFragment(R.layout.fragment_discussion_video_room)
public class DiscussionVideoCallFragment extends BaseFragment {

    /**
     * Filled from the arguments bundle during onCreate; an absent string stays null and an absent
     * flag stays false.
     */
    @FragmentArg
    protected String discussionId;
    @FragmentArg
    protected String pupilId;
    @FragmentArg
    protected boolean isClosed;
    @FragmentArg
    protected boolean isDeactivatedVideo;

    @ViewById(R.id.btn_enter_video_room)
    protected MaterialButton btnEnterVideoRoom;
    @ViewById(R.id.video_room_description_tv)
    protected TextView tvVideoRoomDescription;

    /**
     * Resolved from Koin when the fragment object is constructed, before any lifecycle call.
     */
    private final ReadOnlyPlusFeatureHelper readOnlyPlusFeatureHelper = KoinJavaComponent.get(ReadOnlyPlusFeatureHelper.class);

    @Bean
    protected SettingsFacade settingsFacade;

    /**
     * The deactivated check runs last, so it overrides the button text set by the layout. For
     * example, a parent viewing an open room with video deactivated sees a visible but disabled
     * button reading video_option_was_disabled, above the disabled parent/teacher description.
     */
    @AfterViews
    protected void updateUI() {
        boolean isParent = settingsFacade.isParent();

        // Closed hides the button, whereas deactivated only disables it; when both hold, the
        // button stays hidden.
        btnEnterVideoRoom.setVisibility(isClosed ? View.GONE : View.VISIBLE);

        if (isParent) {
            String textDescription;

            if (isClosed) {
                textDescription = getString(R.string.discussion_video_room_closed);
            } else {
                OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();
                // The wording depends on the organization's employees type read from settings.
                textDescription = StringsHelper.getString(getContext(), R.string.entering_video_room_description_parent_teacher, organizationEmployeesType, null);
            }

            tvVideoRoomDescription.setText(textDescription);
        } else {
            // Non-parents get the same closed text as parents, but a generic description for an
            // open room.
            tvVideoRoomDescription.setText(getString(!isClosed ? R.string.entering_video_room_description : R.string.discussion_video_room_closed));
        }

        if (isDeactivatedVideo) {
            btnEnterVideoRoom.setText(getString(R.string.video_option_was_disabled));
            btnEnterVideoRoom.setEnabled(false);

            tvVideoRoomDescription.setEnabled(false);
        }
    }

    @Click(R.id.btn_enter_video_room)
    protected void onStartVideoCallClicked() {
        readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(new ReadOnlyPlusFeatureHelper.CheckFeatureCallback() {
            @Override
            public void onFeatureDisabled(@NonNull FeatureForClassData.Disabled featureData) {
                // The helper supplies both the intent and the request code; any result comes back
                // through onActivityResult.
                Pair<Intent, Integer> intentPair = ReadOnlyPlusFeatureHelper.Companion.getIntent(requireContext(), featureData, false);
                startActivityForResult(intentPair.getFirst(), intentPair.getSecond());
                // Called right after the start so the new screen slides up while the current one
                // stays in place.
                requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            }

            @Override
            public void onFeatureEnabled() {
                // Identifies the meeting as a DISCUSSION by the discussion and pupil ids taken
                // from the fragment arguments.
                VideoConferenceData conferenceData = new VideoConferenceData(
                        discussionId,
                        VideoConferenceType.DISCUSSION,
                        "",
                        pupilId,
                        null
                );
                startActivity(StartVideoMeetingActivity.Companion.newIntent(requireContext(), conferenceData));
            }
        });
    }

}
