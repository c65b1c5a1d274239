/*
 * Wraps every content view a subclass sets inside a shared layout that has a toolbar, unless
 * needToAddBaseToolbar returns false. Each of the three setContentView overloads loads the toolbar
 * layout, puts the subclass content into its container and then runs initToolbar. initToolbar
 * makes the toolbar the action bar with an up arrow and then calls the onToolbarCreated hook.
 */
package com.renvirix.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;

public class ToolbarActivity extends SystemMessagesHandlerActivity {

    @Override
    public void setContentView(int layoutResID) {
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            // If the container is missing, the content is silently dropped, but the toolbar is
            // still set up.
            if (viewGroup != null) {
                getLayoutInflater().inflate(layoutResID, viewGroup);
            }
            initToolbar();

        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            if (viewGroup != null) {
                viewGroup.addView(view);
            }
            initToolbar();

        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            if (viewGroup != null) {
                viewGroup.addView(view, params);
            }
            initToolbar();

        } else {
            super.setContentView(view, params);
        }
    }

    public void setTitle(String title) {
        // Posted to the UI thread so it can be called from any thread. It does nothing when there
        // is no action bar.
        runOnUiThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        });
    }

    protected boolean needToAddBaseToolbar() {
        return true;
    }

    protected void onToolbarCreated(ActionBar actionBar) {
        // Nothing to do.
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        setSupportActionBar(toolbar);
        // The layout must contain the toolbar view: if it doesn't, getSupportActionBar returns
        // null and this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left);

        // The hook runs last, so subclasses can override the defaults set above.
        onToolbarCreated(getSupportActionBar());
    }
}
