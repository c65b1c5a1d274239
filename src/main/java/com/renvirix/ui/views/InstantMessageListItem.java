/*
 * Draws one message bubble: bind loads the message or its translation as HTML into the RichEditor,
 * builds a bold sender label with a grey timestamp, colours the card by direction, and shows
 * translation controls only for incoming messages. The sender label depends on the active role
 * from settingsFacade, and for non-parent incoming messages on the school class from
 * persistenceFacade. Both beans and all views are set by InstantMessageListItem_, so rows should
 * come from its build methods; translate taps go to the listener set with setListener.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.common.extension.ContextExtensionsKt;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.presentation.model.messages.InstantMessage;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

@EViewGroup(R.layout.item_answer)
public class InstantMessageListItem extends RelativeLayout {

    /**
     * Must be set before a translate tap, since the click handler calls it without a null check.
     */
    private InstantMessageListItemListener listener;

    @ViewById
    AppCompatTextView tvSenderInfo;

    @ViewById
    RichEditor reAnswer;

    @ViewById
    CardView cvAnswer;

    @ViewById
    TextView tvTranslation;

    @ViewById
    ImageView ivTranslation;

    @ViewById
    Group groupTranslation;

    @Bean
    SettingsFacade settingsFacade;

    @Bean
    PersistenceFacade persistenceFacade;

    public InstantMessageListItem(Context context) {
        super(context);
    }

    public InstantMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantMessageListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(InstantMessageListItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null message leaves the row as it was; isContrast is unboxed, so it must not be null when
     * a message is given.
     */
    public View bind(InstantMessage message, Boolean isContrast) {
        if (message != null) {
            // If the editor has not finished its first load, the HTML is deferred; the one-off
            // listener clears itself first so later loads do not reapply this message.
            if (reAnswer.isReady()) {
                updateMessageText(message);
            } else {
                reAnswer.setOnInitialLoadListener(isReady -> {
                    reAnswer.setOnInitialLoadListener(null);
                    updateMessageText(message);
                });
            }

            final Users currentUser = settingsFacade.getUser();
            String roleName = "";

            final RoleType currentRole = settingsFacade.getActiveRole();
            // Outgoing messages get the me string when the current user's id matches the creator
            // id ignoring case, else the creator's name, under every role; incoming ones show the
            // creator's name to parents and the class-based recipient label with the pupil name to
            // other roles.
            if (currentRole == RoleType.PARENT) {
                if (message.isIncoming()) {
                    roleName = message.getCreatorFullName();
                } else {
                    if (currentUser != null && currentUser.getId().equalsIgnoreCase(message.getCreatedBy())) {
                        roleName = getContext().getString(R.string.me);
                    } else {
                        roleName = message.getCreatorFullName();
                    }
                }
            } else {
                if (message.isIncoming()) {
                    final SchoolClasses item = persistenceFacade.getClassById(message.getSchoolClassId());
                    // If the class id is not found, roleName stays empty and the label starts with
                    // the bare " / " separator.
                    if (item != null) {
                        roleName = StringsHelper.getString(
                                getContext(),
                                R.string.recipient_parents,
                                item.getOrganizationEmployeesType(),
                                item.getOrganizationParticipantsType(),
                                message.getPupilFullName());
                    }
                } else {
                    if (currentUser != null && currentUser.getId().equalsIgnoreCase(message.getCreatedBy())) {
                        roleName = getContext().getString(R.string.me);
                    } else {
                        roleName = message.getCreatorFullName();
                    }
                }
            }
            if (isContrast) {
                // SRC_IN paints the icon's opaque pixels in the tint colour, primary in contrast
                // mode and grey otherwise.
                ivTranslation.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                ivTranslation.setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
            }

            cvAnswer.setCardBackgroundColor(message.isIncoming()
                    ? ContextExtensionsKt.color(getContext(), R.color.colorBasicBrightBluishGrey)
                    : ContextExtensionsKt.color(getContext(), R.color.colorMessageSent));

            final Date createdAt = message.getCreatedAt();
            String createdAtFormat;

            // Today and yesterday show their label plus HH:mm; older messages use dd.MM.yy, HH:mm,
            // with two-digit day, month and year.
            if (DateTimeUtils.isToday(createdAt)) {
                createdAtFormat = getContext().getString(R.string.today_date) + ", " + DateTimeUtils.getFormattedDate(createdAt, "HH:mm");
            } else if (DateTimeUtils.isYesterday(createdAt)) {
                createdAtFormat = getContext().getString(R.string.yesterday_date) + ", " + DateTimeUtils.getFormattedDate(createdAt, "HH:mm");
            } else {
                createdAtFormat = DateTimeUtils.getFormattedDate(createdAt, "dd.MM.yy, HH:mm");
            }

            // Only the name and " / " are bold; the appended timestamp carries its own colour and
            // NORMAL style spans.
            Spannable senderInfoText = new SpannableString(roleName + " / ");
            senderInfoText.setSpan(new StyleSpan(Typeface.BOLD), 0, senderInfoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSenderInfo.setText(senderInfoText);
            tvSenderInfo.append(getColoredSpanned(createdAtFormat));

            groupTranslation.setVisibility(message.isIncoming() ? View.VISIBLE : View.GONE);

            // Replaced on every bind, so a recycled row reports the id of the message it shows
            // now.
            tvTranslation.setOnClickListener(v -> listener.onTranslateClicked(message.getMessageId()));

        }
        return this;
    }

    private void updateMessageText(InstantMessage message) {
        // The label flips with the content: untranslated HTML offers see_translation, while
        // translated text shows text_automatically_translated.
        if (!message.isTranslated()) {
            tvTranslation.setText(R.string.see_translation);
            reAnswer.setHtml(message.getHtml());
        } else {
            tvTranslation.setText(R.string.text_automatically_translated);
            reAnswer.setHtml(message.getTranslation());
        }
    }

    private Spannable getColoredSpanned(String text) {
        Spannable spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorBasicDarkBluishGrey)), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Receives the id of the message whose translation link was tapped.
     */
    public interface InstantMessageListItemListener {

        void onTranslateClicked(String messageId);
    }

}
