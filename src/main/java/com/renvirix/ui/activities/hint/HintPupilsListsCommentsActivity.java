/*
 * Shows a tooltip hint over an anchor area whose position and size come from the base hint
 * activity, with this activity handling clicks on the tooltip.
 */
package com.renvirix.ui.activities.hint;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvirix.ui.views.hint.HintPupilsListsCommentsView;

@SuppressWarnings("NullableProblems")
public class HintPupilsListsCommentsActivity extends BaseShowHintActivity {

    public static final int REQUEST_CODE_FIRST_HINT = 52;

    @NonNull
    @Override
    protected View getTooltipView() {
        HintPupilsListsCommentsView view = new HintPupilsListsCommentsView(this);
        view.setAnchorViewHeight(anchorViewHeight);
        view.setAnchorViewWidth(anchorViewWidth);
        view.setAnchorViewX(anchorViewX);
        view.setAnchorViewY(anchorViewY);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void finish() {
        // Every way of closing reports RESULT_OK, so the caller sees the same result however the
        // hint was left.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

}
