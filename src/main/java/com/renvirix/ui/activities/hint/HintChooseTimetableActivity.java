/*
 * Builds the tooltip for this hint as a HintChooseTimetableView, sized and placed from the anchor
 * height, width, x and y fields inherited from BaseShowHintActivity, with this activity handling
 * clicks on it.
 */
package com.renvirix.ui.activities.hint;

import android.view.View;

import com.renvirix.ui.views.hint.HintChooseTimetableView;

public class HintChooseTimetableActivity extends BaseShowHintActivity {
    @Override
    protected View getTooltipView() {
        HintChooseTimetableView tv = new HintChooseTimetableView(this);
        tv.setAnchorViewHeight(anchorViewHeight);
        tv.setAnchorViewWidth(anchorViewWidth);
        tv.setAnchorViewX(anchorViewX);
        tv.setAnchorViewY(anchorViewY);
        tv.setOnClickListener(this);
        return tv;
    }
}
