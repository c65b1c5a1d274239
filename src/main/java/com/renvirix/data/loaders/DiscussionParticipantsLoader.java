/*
 * Builds a display list of discussion participants straight from the server, with no local
 * persistence step. Deleted participants are dropped, the rest are split into teachers, parents
 * and remaining entries, and each group is sorted and labelled according to the organization's
 * participants type. The result lists parents first, then teachers, then a header with the
 * remaining entries, which are left out when the active role is parent.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.R;
import com.renvirix.data.entities.Participant;
import com.renvirix.data.entities.ParticipantItem;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DiscussionParticipantsLoader extends OneTimeLoader<DiscussionParticipantsLoader.Result> {

    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;
    private final String discussionId;

    public DiscussionParticipantsLoader(Context context, String discussionId) {
        super(context);
        this.discussionId = discussionId;
        this.remoteFacade = RemoteFacade_.getInstance_(context);
        this.settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public Result loadInBackground() {
        List<Participant> participants;
        try {
            // Any exception from the remote call becomes an error Result. The array is copied into
            // an ArrayList because the list from Arrays.asList does not support the removals
            // below.
            participants = new ArrayList<>(Arrays.asList(remoteFacade.getDiscussionParticipants(discussionId)));
        } catch (Exception e) {
            return new Result(e);
        }
        boolean isParentParticipantsType = settingsFacade.getOrganizationParticipantsType().isParents();
        boolean isParentRole = settingsFacade.getActiveRole() == RoleType.PARENT;

        List<Participant> parents = new ArrayList<>();
        List<ParticipantItem> otherPupils = new ArrayList<>();
        List<ParticipantItem> teachers = new ArrayList<>();

        // Deleted participants are removed before classification, so they neither appear nor count
        // in the shared-pupil check below.
        for (Iterator<Participant> iterator = participants.iterator(); iterator.hasNext(); ) {
            Participant participant = iterator.next();
            if (participant.isDeleted()) {
                iterator.remove();
            }
        }

        for (Participant participant : participants) {
            // Actor types are matched to the role values ignoring case, and anything that is
            // neither teacher nor parent falls to the last branch.
            if (RoleType.TEACHER.getValue().equalsIgnoreCase(participant.getActorType())) {
                teachers.add(ParticipantItem.normal(participant.getUserFullName()));
            } else if (RoleType.PARENT.getValue().equalsIgnoreCase(participant.getActorType())) {
                parents.add(participant);
            } else {
                // An entry is shown only if no other participant, of any type, shares its pupil
                // id. For example, a parent linked to pupil A hides the separate entry for A,
                // while an entry for pupil B with no other link is listed.
                boolean oneParticipantForPupil = true;
                for (Participant checkParticipant : participants) {
                    boolean samePupil = participant.getPupilId().equals(checkParticipant.getPupilId());
                    boolean differentParticipant = !participant.getId().equals(checkParticipant.getId());
                    if (samePupil && differentParticipant) {
                        oneParticipantForPupil = false;
                        break;
                    }
                }
                if (oneParticipantForPupil) {
                    String text = isParentParticipantsType ? getContext().getString(R.string.recipient_parents, participant.getPupilOrSubjectName()) : participant.getPupilOrSubjectName();
                    otherPupils.add(ParticipantItem.normal(text));
                }
            }
        }
        List<ParticipantItem> participantItems = new ArrayList<>();
        // Parents sort by pupil or subject name, then by full name, so parents of the same pupil
        // sit together; compareTo is case-sensitive.
        Collections.sort(parents, (participant1, participant2) -> {
            int compare = participant1.getPupilOrSubjectName().compareTo(participant2.getPupilOrSubjectName());
            if (compare == 0) {
                compare = participant1.getUserFullName().compareTo(participant2.getUserFullName());
            }
            return compare;
        });
        for (Participant parent : parents) {
            // In a parents-type organization the label is the full name followed by the pupil or
            // subject name in brackets; otherwise it is just the full name.
            String text = isParentParticipantsType ? String.format("%s - (%s)", parent.getUserFullName(), parent.getPupilOrSubjectName()) : parent.getUserFullName();
            participantItems.add(ParticipantItem.normal(text));
        }
        Collections.sort(teachers, (participantItem1, participantItem2) -> participantItem1.getText().compareTo(participantItem2.getText()));
        participantItems.addAll(teachers);
        // The header and the remaining entries appear together, and only when there are such
        // entries and the active role is not parent.
        if (!otherPupils.isEmpty()) {
            if (!isParentRole) {
                Collections.sort(otherPupils, (participantItem1, participantItem2) -> participantItem1.getText().compareTo(participantItem2.getText()));
                participantItems.add(ParticipantItem.header());
                participantItems.addAll(otherPupils);
            }
        }
        return new Result(participantItems);
    }

    /**
     * Static holder of either the item list or an error; hasError tells which.
     */
    public static class Result {
        private final List<ParticipantItem> participantItems;
        private final Throwable error;

        public Result(Throwable error) {
            this.error = error;
            this.participantItems = null;
        }

        public Result(List<ParticipantItem> participantItems) {
            this.participantItems = participantItems;
            this.error = null;
        }

        public List<ParticipantItem> getParticipantItems() {
            return participantItems;
        }

        public Throwable getError() {
            return error;
        }

        public boolean hasError() {
            return error != null;
        }
    }
}
