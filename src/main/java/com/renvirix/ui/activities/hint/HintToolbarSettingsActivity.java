/*
 * Builds the toolbar-settings tooltip for the base hint activity. Its text comes from the
 * hintMessage intent extra, which AndroidAnnotations injects before the view is built. The tooltip
 * is placed at the base class anchor position and size, with clicks routed back here.
 */
package com.renvirix.ui.activities.hint;

import android.view.View;

import androidx.annotation.NonNull;

import com.renvirix.ui.views.hint.HintToolbarSettingsView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@SuppressWarnings("NullableProblems")
@EActivity
public class HintToolbarSettingsActivity extends BaseShowHintActivity {

    @Extra
    protected String hintMessage;

    @NonNull
    @Override
    protected View getTooltipView() {
        HintToolbarSettingsView view = new HintToolbarSettingsView(this, hintMessage);
        view.setAnchorViewHeight(anchorViewHeight);
        view.setAnchorViewWidth(anchorViewWidth);
        view.setAnchorViewX(anchorViewX);
        view.setAnchorViewY(anchorViewY);
        view.setOnClickListener(this);
        return view;
    }
}
