/*
 * Shows one row of a teacher's signatures list, built from a Signature and its related pupil
 * record. bindUserName labels non-teacher rows with the parents of the pupil, worded using the
 * current class's organization types. bindSignatureInfo sets the info text, the attendance and
 * signature icons, and the row's click action from the pupil record. The subclass fills the
 * facades and view fields before bind can run.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

@EViewGroup(R.layout.item_signatures_list)
public class TeacherSignaturesListItem extends FrameLayout {

    /**
     * Day and month without leading zeros, a four-digit year, then 24-hour hours and minutes.
     */
    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    @Bean
    protected PersistenceFacade persistenceFacade;
    @Bean
    protected SettingsFacade settingsFacade;
    @ViewById(R.id.user_name)
    protected TextView userName;
    @ViewById(R.id.signature_info)
    protected TextView signatureInfo;
    @ViewById(R.id.attendance_icon)
    protected ImageView attendanceIcon;
    @ViewById(R.id.signature_icon)
    protected ImageView signatureIcon;

    public TeacherSignaturesListItem(Context context) {
        super(context);
    }

    public TeacherSignaturesListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherSignaturesListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View bind(Signature signature) {
        bindUserName(signature);
        bindSignatureInfo(signature);
        return this;
    }

    private void bindUserName(Signature signature) {
        // A teacher signature keeps whatever name the row already shows; only pupil rows get the
        // parents label.
        if (signature.isTeacherSignature()) {
            return;
        }
        MessageRelatedPupils pupils = signature.getRelatedPupils();
        String pupilName = pupils.getPupilName();
        // The class comes from the stored current class id, so the label follows the class
        // selected in settings, not anything on the signature.
        String classId = settingsFacade.getCurrentClassId();
        SchoolClasses clazz = persistenceFacade.getClassById(classId);
        OrganizationParticipantsType organizationParticipantsType = clazz.getOrganizationParticipantsType();
        OrganizationEmployeesType organizationEmployeesType = clazz.getOrganizationEmployeesType();
        // recipient_parents is filled with the pupil name, and the class's employee and
        // participant types are passed along with it.
        String recipientLabel = StringsHelper.getString(getContext(), R.string.recipient_parents,
                organizationEmployeesType, organizationParticipantsType, pupilName);
        userName.setText(recipientLabel);
    }

    private void bindSignatureInfo(Signature signature) {
        MessageRelatedPupils pupils = signature.getRelatedPupils();
        String signedByUserId = pupils.getSignedByUserId();
        // TextUtils.isEmpty treats both null and "" as not signed.
        boolean isSigned = !TextUtils.isEmpty(signedByUserId);
        signatureInfo.setVisibility(isSigned ? VISIBLE : View.INVISIBLE);
        // Both icons depend only on the pupil record, so they are set before the signed check and
        // regardless of its result.
        attendanceIcon.setVisibility(pupils.isAttending() ? VISIBLE : View.GONE);
        signatureIcon.setVisibility(pupils.getHasSignature() ? VISIBLE : View.GONE);
        if (!isSigned) {
            // Clearing the listener drops any click action left over from an earlier bind of this
            // row.
            setOnClickListener(null);
            return;
        }
        String signedByUserName = pupils.getSignedByUserName();
        // A null signer name leaves the signer part of signature_label empty.
        if (signedByUserName != null) {
            signedByUserName = getContext().getString(R.string.signature_signer_label, signedByUserName);
        } else {
            signedByUserName = "";
        }
        Date signingDate = pupils.getSigningDate();
        // An empty date part keeps a missing date out of signature_label. For example, a null
        // signer with a known date passes "" and the formatted date label as its two arguments.
        String signDate = "";
        if (signingDate != null) {
            signDate = getContext().getString(R.string.signature_date_label,
                    DateTimeUtils.getFormattedDate(signingDate, DATE_FORMAT));
        }
        String signatureText = getContext().getString(R.string.signature_label, signedByUserName,
                signDate);
        signatureInfo.setText(signatureText);
        if (pupils.getHasSignature()) {
            // Tapping a signed row that has a signature opens a dialog with the
            // see_all_the_signatures_webapp text and the signatures_activity_title title.
            setOnClickListener(v -> DialogUtils.createAndShowDialog(getContext(),
                getContext().getString(R.string.see_all_the_signatures_webapp),
                getContext().getString(R.string.signatures_activity_title)));
        } else {
            setOnClickListener(null);
        }
    }

}
