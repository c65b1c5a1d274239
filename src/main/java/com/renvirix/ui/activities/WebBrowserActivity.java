/*
 * Shows a web page in a fragment, using the URL and title passed in the intent. The inherited
 * internet, unauthorized and system-message handlers are replaced with empty ones.
 */
package com.renvirix.ui.activities;

import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.events.InternetAvailableEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.events.UnauthorizedErrorEvent;
import com.renvirix.ui.fragments.WebViewFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_web_browser)
public class WebBrowserActivity extends ToolbarActivity {

    @Extra
    String title;

    @Extra
    String url;

    @ViewById
    Toolbar toolbar;

    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        // The navigation arrow closes the screen instead of navigating up.
        toolbar.setNavigationOnClickListener(v -> finish());

        // The tag check keeps a restored fragment from being doubled when the activity is
        // re-created.
        if (getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, WebViewFragment.build(url), WebViewFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        actionBar.setTitle(title);
    }

    @Override
    public void onInternetAvailableEvent(InternetAvailableEvent event) {

    }

    @Override
    public void onUnauthorizedEvent(UnauthorizedErrorEvent event) {

    }

    /**
     * Empty override: this screen neither loads nor shows system messages, and it leaves the
     * sticky event in place.
     */
    @Override
    public void onSyncSystemMessages(SyncSystemMessagesEvent event) {

    }
}
