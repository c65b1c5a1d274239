/*
 * Builds the hidden-menu tooltip for the base hint activity, placing it at the anchor position and
 * size held in the base class fields and routing its clicks to this activity.
 */
package com.renvirix.ui.activities.hint;

import android.view.View;

import androidx.annotation.NonNull;

import com.renvirix.ui.views.hint.HintPupilsListsHiddenMenuView;

@SuppressWarnings("NullableProblems")
public class HintPupilsListsHiddenMenuActivity extends BaseShowHintActivity {

    @NonNull
    @Override
    protected View getTooltipView() {
        HintPupilsListsHiddenMenuView view = new HintPupilsListsHiddenMenuView(this);
        view.setAnchorViewHeight(anchorViewHeight);
        view.setAnchorViewWidth(anchorViewWidth);
        view.setAnchorViewX(anchorViewX);
        view.setAnchorViewY(anchorViewY);
        view.setOnClickListener(this);
        return view;
    }
}
