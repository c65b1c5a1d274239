/*
 * Builds the signatures view of one message. It syncs the pupils linked to the message, then loads
 * the message, fetching it once when it is missing and the device is online. Next it syncs the
 * pupils of the first linked pupil's class and creates one Signature per linked pupil from local
 * records. A message that stays missing yields null.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class SignaturesLoader extends OneTimeLoader<SignaturesInfo> {

    private final PersistenceFacade persistenceFacade;
    private final SettingsFacade settingsFacade;
    private final RemoteFacade remoteFacade;
    private final String messageId;

    public SignaturesLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        settingsFacade = SettingsFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public SignaturesInfo loadInBackground() {
        // This sync runs before the message lookup and without a connectivity check.
        remoteFacade.syncMessageRelatedPupils(messageId);
        Messages messages = persistenceFacade.getMessagesById(messageId);
        if (messages == null) {
            if (NetworkUtil.isInternetAvailable(getContext())) {
                remoteFacade.syncMessage(messageId, true);
                messages = persistenceFacade.getMessagesById(messageId);
            }

            if (messages == null) {
                return null;
            }
        }

        SignaturesInfo signaturesInfo = new SignaturesInfo();
        signaturesInfo.setMessages(messages);

        boolean isParent = settingsFacade.isParent();
        List<MessageRelatedPupils> messageRelatedPupils = persistenceFacade.getMessageRelatedPupils(messageId);
        if (!messageRelatedPupils.isEmpty()) {
            // Only the first related entry's class is synced, so pupils in other classes rely on
            // what is already stored.
            remoteFacade.syncPupilsForClass(messageRelatedPupils.get(0).getSchoolClassId());
        }
        for (MessageRelatedPupils pupils : messageRelatedPupils) {
            Signature signature = new Signature();
            signature.setRelatedPupils(pupils);
            // The pupil is read from local storage only and may be null when no record is stored.
            signature.setPupil(persistenceFacade.getPupilById(pupils.getPupilId()));
            // The flag takes the current user's isParent setting, so it is the same for every
            // signature in this result.
            signature.setIsTeacherSignature(isParent);

            signaturesInfo.addSignature(signature);
        }

        return signaturesInfo;
    }
}
