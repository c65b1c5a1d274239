/*
 * Shows one system message handed over in the launch intent and lets the user act on it. init runs
 * once the views are bound: it picks the topic and body text, sets which buttons are visible and
 * sets the OK button's label. The body is built from the message's JSON properties when a known
 * key is found, and otherwise from the raw content. The OK button either opens the store listing
 * for a critical update or marks the message as read and closes the screen. Back is disabled, so
 * in this class only the OK path of a non-critical message calls finish.
 */
package com.renvirix.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.events.InternetAvailableEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.utils.CommonUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_system_message)
public class SystemMessageActivity extends BaseActivity {

    @ViewById
    protected TextView tvTopic;

    @ViewById
    protected TextView tvContent;

    @ViewById
    protected Button btnInformation;

    @ViewById
    protected Button btnOk;

    /**
     * Must be non-null: init and both click handlers use it without a null check.
     */
    @Extra
    protected SystemMessages message;

    @Bean
    protected RemoteFacade remoteFacade;

    @AfterViews
    void init() {
        // This special topic is replaced by a localized title instead of being shown as sent.
        if ("MISSED_PUSH_NOTIFICATIONS_TOPIC".equals(message.getTopic())) {
            tvTopic.setText(R.string.new_messages);
        } else {
            tvTopic.setText(message.getTopic());
        }

        // Any failure here shows the raw content instead. That includes malformed JSON, and null
        // properties, because Gson returns null for null input and getKey then throws.
        try {
            SystemMessages.LocalizationProperties properties = new Gson().fromJson(message.getMessageProperties(), SystemMessages.LocalizationProperties.class);
            if ("PUPILS_LIST_REMINDER".equals(properties.getKey())) {
                // The format arguments are param1, param3, param2, param3, so param3 fills both
                // the second and the fourth placeholder.
                tvContent.setText(getString(R.string.pupils_list_reminder,
                        properties.getParam1(),
                        properties.getParam3(),
                        properties.getParam2(),
                        properties.getParam3()));
            } else if ("MISSED_PUSH_NOTIFICATIONS".equals(properties.getKey())) {
                tvContent.setText(R.string.there_were_some_messages);
            } else {
                tvContent.setText(message.getContent());
            }
        } catch (Exception e) {
            tvContent.setText(message.getContent());
        }
        // A critical update has no details button, and its OK button becomes an update action.
        if (SystemMessageType.get(message.getSystemMessageType()) == SystemMessageType.CRITICAL_UPDATE) {
            btnInformation.setVisibility(View.GONE);
            btnOk.setText(R.string.update_now);
        } else {
            // TextUtils.isEmpty treats both null and "" as empty, so the details button shows only
            // when there is a real link.
            btnInformation.setVisibility(TextUtils.isEmpty(message.getLink()) ? View.GONE : View.VISIBLE);
            btnOk.setText(R.string.mark_as_read);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled.
    }

    /**
     * The exit animation is set after super.finish so it applies to this closing transition. A
     * screen that was opened without animation closes without one as well.
     */
    @Override
    public void finish() {
        super.finish();
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) == 0) {
            overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Click
    protected void onFurtherDetailsClicked() {
        // Reached only when the details button is visible, which means the message is not critical
        // and its link is non-empty.
        WebBrowserActivity_.intent(this).title(getString(R.string.get_more_information)).url(message.getLink()).start();
    }

    @Click
    protected void onOkClicked() {
        // The market scheme is tried first, then the web store page. If both fail, nothing
        // happens. The screen stays open, so the user comes back to it.
        if (SystemMessageType.get(message.getSystemMessageType()) == SystemMessageType.CRITICAL_UPDATE) {
            String packageName = CommonUtils.getPackageName(this);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                    // Nothing to do.
                }
            }
        } else {
            // The result is ignored, and finish runs right away without waiting for the request to
            // complete.
            remoteFacade.markSystemMessageAsRead(message.getId(), new FutureCallback<JsonElement>() {
                @Override
                public void onSuccess(JsonElement result) {
                    // Nothing to do.
                }

                @Override
                public void onFailure(Throwable t) {
                    // Nothing to do.
                }
            });
            finish();
        }
    }

    @Override
    public void onInternetAvailableEvent(InternetAvailableEvent event) {
        // Nothing to do.
    }
}
