/*
 * Supplies a loading fragment, built through its subclass builder without arguments.
 */
package com.renvirix.ui.fragments;

public class LoadingFragment extends BaseFragment {

    public static final String TAG = LoadingFragment.class.getSimpleName();

    public static LoadingFragment getInstance() {
        return LoadingFragment_.builder().build();
    }
}
