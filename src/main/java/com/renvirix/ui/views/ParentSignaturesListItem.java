/*
 * Shows one row of a signatures list, built from a SignatureItem. bind uses the filter code to
 * pick either the signed form, which has a signer and date line, or a form that shows only the
 * name. Both branches hide the attendance icon. The three view fields are filled from the
 * item_signatures_list layout before bind can be used.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SignatureItem;
import com.renvirix.ui.adapters.AbstractSignaturesAdapter;
import com.renvirix.utils.DateTimeUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

@EViewGroup(R.layout.item_signatures_list)
public class ParentSignaturesListItem extends FrameLayout {

    /**
     * Day and month without leading zeros, a four-digit year, then 24-hour hours and minutes.
     */
    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    @ViewById(R.id.user_name)
    protected TextView userName;
    @ViewById(R.id.signature_info)
    protected TextView signatureInfo;
    @ViewById(R.id.attendance_icon)
    protected ImageView attendanceIcon;

    public ParentSignaturesListItem(Context context) {
        super(context);
    }

    public ParentSignaturesListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentSignaturesListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only FILTER_SIGNED gets the signer and date text. Every other filter shows just the name.
     */
    public View bind(SignatureItem signatureItem, int filter) {
        if (filter == AbstractSignaturesAdapter.FILTER_SIGNED) {
            bindSignInfo(signatureItem);
        } else {
            bindNotSignInfo(signatureItem);
        }
        // Returns the row itself, so callers can use the result directly as the row view.
        return this;
    }

    private void bindNotSignInfo(SignatureItem signatureItem) {
        // INVISIBLE rather than GONE keeps the info line's space in the layout while hiding its
        // text.
        signatureInfo.setVisibility(INVISIBLE);
        attendanceIcon.setVisibility(GONE);
        userName.setText(signatureItem.getName());
    }

    private void bindSignInfo(SignatureItem signatureItem) {
        signatureInfo.setVisibility(VISIBLE);
        attendanceIcon.setVisibility(GONE);
        Date signingDate = signatureItem.getDate();
        String signedUserName = signatureItem.getName();
        // When the date is null, the info text is not set here; the line is only made visible.
        if (signingDate != null) {
            String signBy = getContext().getString(R.string.signature_signer_label,
                    signedUserName);
            String signDate = getContext().getString(R.string.signature_date_label,
                    DateTimeUtils.getFormattedDate(signingDate, DATE_FORMAT));
            // signature_label receives the two already formatted parts as its arguments, signer
            // first and then date.
            String signatureText = getContext().getString(R.string.signature_label, signBy, signDate);
            signatureInfo.setText(signatureText);
        }
        userName.setText(signedUserName);
    }

}
