/*
 * Shows one tutorial page, chosen by a TutorialSteps value that is stored by name in the arguments
 * and read back in onCreate. The page's layout comes from the step itself. Steps FIRST, SECOND and
 * THIRD get a skip link that opens login and closes the host activity.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.SafeClickListener;
import com.renvirix.data.enums.TutorialSteps;
import com.renvirix.ui.activities.LoginActivity_;

public class TutorialFragment extends BaseFragment {

    /**
     * Key shared by getInstance when writing and onCreate when reading.
     */
    public static final String BUNDLE_TUTORIAL_STEP = "BUNDLE_TUTORIAL_STEP";

    private TutorialSteps step;


    public static TutorialFragment getInstance(final TutorialSteps step) {
        final TutorialFragment fragment = new TutorialFragment();
        final Bundle bundle = new Bundle();
        // Storing the name lets a fragment recreated from its arguments rebuild the same step.
        bundle.putString(BUNDLE_TUTORIAL_STEP, step.name());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        final String name = bundle.getString(BUNDLE_TUTORIAL_STEP);
        // valueOf throws if the stored name matches no constant.
        step = TutorialSteps.valueOf(name);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(step.getLayoutId(), container, false);
        // Only the three listed steps look up tv_skip, so only their layouts must contain it;
        // other steps get no click handling.
        switch (step) {
            case FIRST:
            case SECOND:
            case THIRD:
                final TextView textView = rootView.findViewById(R.id.tv_skip);
                textView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onClick() {
                        LoginActivity_.intent(getContext()).start();
                        // Finishing removes the tutorial activity, so Back from the login screen
                        // does not return to it.
                        requireActivity().finish();
                    }
                });
                break;
        }

        return rootView;
    }
}
