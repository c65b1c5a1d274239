/*
 * Shows a system message about changed class features: its topic as the title, its content, and
 * its link only when there is one, with the class name and feature list hidden. OK sends a
 * mark-as-read request and closes the screen at once; back does nothing, so OK is the only way
 * out.
 */
package com.renvirix.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.settings.SettingsFacade;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Tells the user that the features bought for a class have changed. OK marks the system message
 * as read and closes the screen; back is ignored.
 */
@EActivity(R.layout.activity_changed_purchased_feature)
public class ChangedPurchasedFeatureActivity extends BaseActivity {

    @ViewById
    protected TextView tvLine1;
    @ViewById
    protected TextView tvLine2;
    @ViewById
    protected TextView tvClassname;
    @ViewById
    protected TextView tvPurchasedTitle;
    @ViewById
    protected ViewGroup vgFeatures;

    /**
     * Must be in the intent: init() reads it with no null check.
     */
    @Extra
    protected SystemMessages message;

    @Bean
    protected RemoteFacade remoteFacade;
    @Bean
    protected SettingsFacade settingsFacade;

    @AfterViews
    void init() {
        tvPurchasedTitle.setText(message.getTopic());
        tvLine1.setText(message.getContent());
        // TextUtils.isEmpty covers both null and "" links, so either hides the second line.
        tvLine2.setVisibility(TextUtils.isEmpty(message.getLink()) ? View.GONE : View.VISIBLE);
        tvLine2.setText(message.getLink());
        // The class name and feature views are always hidden; only the topic, content and link are
        // filled.
        tvClassname.setVisibility(View.GONE);
        vgFeatures.setVisibility(View.GONE);
    }

    @Click
    void onOkClick() {
        // Both callbacks are empty, so a failed request goes unnoticed and the message may show
        // again later.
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
        // Runs right after the request is sent, without waiting for its outcome.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled.
    }
}
