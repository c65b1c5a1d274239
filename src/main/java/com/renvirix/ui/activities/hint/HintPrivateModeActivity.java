/*
 * Builds the tooltip for this hint as a HintPrivateModeView, sized and placed from the anchor
 * fields inherited from BaseShowHintActivity, with this activity as its click listener.
 */
package com.renvirix.ui.activities.hint;

import android.view.View;

import com.renvirix.ui.views.hint.HintPrivateModeView;

public class HintPrivateModeActivity extends BaseShowHintActivity {
    @Override
    protected View getTooltipView() {
        HintPrivateModeView tv = new HintPrivateModeView(this);
        tv.setAnchorViewHeight(anchorViewHeight);
        tv.setAnchorViewWidth(anchorViewWidth);
        tv.setAnchorViewX(anchorViewX);
        tv.setAnchorViewY(anchorViewY);
        tv.setOnClickListener(this);
        return tv;
    }
}
