/*
 * Extends TutorialActivity with AndroidAnnotations wiring for the tutorial carousel screen, and
 * adds a builder for launching it. onCreate injects the settings facade before the superclass
 * runs, then sets the carousel layout. The setContentView overrides fire the notifier, and
 * onViewChanged binds the pager, page indicator, next label and start button, attaches the start
 * handler and calls init(). Nothing is read from the intent or from saved state here.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.renvirix.R;
import com.renvirix.settings.SettingsFacade_;
import com.viewpagerindicator.CirclePageIndicator;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TutorialActivity_ extends TutorialActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that every setContentView override fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so a second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers on it; the previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // settingsFacade is in place before super.onCreate can use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads to onViewChanged, so view binding and init() follow the superclass's
        // onCreate.
        setContentView(R.layout.activity_tutorial_carousel);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null for an id that is not in the current layout.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because the notifier fires after every layout swap, onViewChanged and init() run again
        // on each call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TutorialActivity_.IntentBuilder_ intent(Context context) {
        return new TutorialActivity_.IntentBuilder_(context);
    }

    public static TutorialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TutorialActivity_.IntentBuilder_(fragment);
    }

    public static TutorialActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TutorialActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing is registered for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is missing from the current layout.
        cRoot = (ConstraintLayout) hasViews.internalFindViewById(R.id.cRoot);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.carouselViewPager);
        pageIndicator = (CirclePageIndicator) hasViews.internalFindViewById(R.id.pageIndicator);
        tvNext = (TextView) hasViews.internalFindViewById(R.id.tvNext);
        btnGetStarted = (MaterialButton) hasViews.internalFindViewById(R.id.btnGetStarted);
        View view_btnGetStarted = hasViews.internalFindViewById(R.id.btnGetStarted);
        // The click handler is wired only when the start button is present.
        if (view_btnGetStarted != null) {
            view_btnGetStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TutorialActivity_.this.onGetStartedClicked();
                }
            });
        }
        // Called last, once every view field above has been bound.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<TutorialActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TutorialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's host activity, while the fragment itself
            // receives the result.
            super(fragment.getActivity(), TutorialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TutorialActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: AndroidX fragment, then framework fragment, then an Activity
            // context; otherwise a plain start runs, where the request code is dropped and no
            // result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the launching context.
            return new PostActivityStarter(context);
        }
    }
}
