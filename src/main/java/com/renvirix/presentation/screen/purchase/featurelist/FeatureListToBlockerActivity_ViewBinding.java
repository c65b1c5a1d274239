/*
 * Connects the activity's next button to onNextClicked through a debouncing listener; unbind
 * removes that listener and drops both the view and the activity. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set.
 */
package com.renvirix.presentation.screen.purchase.featurelist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FeatureListToBlockerActivity_ViewBinding implements Unbinder {
    private FeatureListToBlockerActivity target;

    private View btnNextView;

    public FeatureListToBlockerActivity_ViewBinding(FeatureListToBlockerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeatureListToBlockerActivity_ViewBinding(final FeatureListToBlockerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
