/*
 * Fragment with an empty init(); getInstance() builds it through PremiumAboutFragment_'s builder.
 */
package com.renvirix.ui.fragments;

public class PremiumAboutFragment extends BaseFragment {

    public static final String TAG = "PremiumAboutFragment";

    void init() {

    }

    public static PremiumAboutFragment getInstance() {
        return PremiumAboutFragment_.builder().build();
    }
}
