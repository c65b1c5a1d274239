/*
 * Builds the tutorial ViewPager pages. The page count is the number of TutorialSteps values, and
 * position N shows the fragment for the Nth step.
 */
package com.renvirix.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvirix.data.enums.TutorialSteps;
import com.renvirix.ui.fragments.TutorialFragment;

/**
 * One tutorial page per step, in the order of TutorialSteps.
 */
public class TutorialFragmentsAdapter extends FragmentPagerAdapter {

    public TutorialFragmentsAdapter(@NonNull FragmentManager fm) {
        // Only the visible page reaches the resumed state; the neighbouring pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TutorialFragment.getInstance(TutorialSteps.values()[position]);
    }

    @Override
    public int getCount() {
        return TutorialSteps.values().length;
    }
}
