/*
 * Lists the tutorial steps in order, each holding the layout resource for its screen. Ordinals 0
 * to 3 follow FIRST through FOURTH.
 */
package com.renvirix.data.enums;

import com.renvirix.R;

public enum TutorialSteps {
    FIRST(R.layout.fragment_tutorial_first),
    SECOND(R.layout.fragment_tutorial_second),
    THIRD(R.layout.fragment_tutorial_third),
    FOURTH(R.layout.fragment_tutorial_fourth);

    private int layoutResId;

    TutorialSteps(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutId() {
        return this.layoutResId;
    }
}
