/*
 * Supplies the wiring that DiscussionDetailsActivity's annotations ask for. It copies intent
 * extras into the base fields, restores the saved session-dialog flag, binds the toolbar, tab
 * layout and pager once the layout is set, and then calls init. onCreate fixes the order: listener
 * registration, extras and saved state come before super.onCreate, and setContentView comes after
 * it, so init sees filled fields and a finished base setup. IntentBuilder_ writes extras under the
 * same keys that injectExtras_ reads, and the logout overrides move the base calls onto the UI
 * thread and a background thread.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscussionDetailsActivity_ extends DiscussionDetailsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; each one matches the base field it
     * fills.
     */
    public static final String SCHOOL_CLASS_ID_EXTRA = "schoolClassId";
    public static final String PUPIL_ID_EXTRA = "pupilId";
    public static final String DISCUSSION_ID_EXTRA = "discussionId";
    public static final String IS_NEW_FILE_EXTRA = "isNewFile";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are stored per class through putBean; getBean returns null for a class that was never
     * stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and super.onCreate run, so
        // listeners registered then attach here; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and runs init, so on
        // creation init comes after super.onCreate.
        setContentView(R.layout.activity_discussion_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the view is set, so any later call binds the
        // fields again and reruns init.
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

    public static DiscussionDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new DiscussionDetailsActivity_.IntentBuilder_(context);
    }

    public static DiscussionDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DiscussionDetailsActivity_.IntentBuilder_(fragment);
    }

    public static DiscussionDetailsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DiscussionDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found by id in the layout just set; an id missing from it leaves the field
        // null, and init would then fail on its first toolbar call.
        toolbar = (MaterialToolbar) hasViews.internalFindViewById(R.id.toolbar);
        tlDiscussionDetails = (TabLayout) hasViews.internalFindViewById(R.id.tl_discussion_details);
        vpDiscussionDetails = (NonSwipeableViewPager) hasViews.internalFindViewById(R.id.vp_discussion_details);
        init();
    }

    private void injectExtras_() {
        // getExtras is null for an intent with no extras, which leaves every field at its default:
        // null ids and a false isNewFile.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only keys that are present overwrite a field, so a key missing from a new intent
            // keeps the old value.
            if (extras_.containsKey(SCHOOL_CLASS_ID_EXTRA)) {
                schoolClassId = extras_.getString(SCHOOL_CLASS_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_ID_EXTRA)) {
                pupilId = extras_.getString(PUPIL_ID_EXTRA);
            }
            if (extras_.containsKey(DISCUSSION_ID_EXTRA)) {
                discussionId = extras_.getString(DISCUSSION_ID_EXTRA);
            }
            if (extras_.containsKey(IS_NEW_FILE_EXTRA)) {
                isNewFile = extras_.getBoolean(IS_NEW_FILE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields, but the fragments and loader made in init keep the
        // ids they were built with.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one restoreSavedInstanceState_ reads; the flag itself belongs to
        // the base class.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Runs before super.onCreate, so the base class sees the restored flag; a missing key
        // yields false.
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        // The base handling is posted to the main thread with no delay, so a call from any thread
        // runs it there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscussionDetailsActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected  void logout(final boolean manually) {
        // The base logout runs on a background thread; a Throwable from it is handed to the
        // default uncaught exception handler instead of leaving the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscussionDetailsActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DiscussionDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DiscussionDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), DiscussionDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DiscussionDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, platform fragment, activity, and
            // for any other context a plain start on which requestCode has no effect.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public DiscussionDetailsActivity_.IntentBuilder_ schoolClassId(String schoolClassId) {
            return super.extra(SCHOOL_CLASS_ID_EXTRA, schoolClassId);
        }

        public DiscussionDetailsActivity_.IntentBuilder_ pupilId(String pupilId) {
            return super.extra(PUPIL_ID_EXTRA, pupilId);
        }

        public DiscussionDetailsActivity_.IntentBuilder_ discussionId(String discussionId) {
            // For example, discussionId("d1") stores "d1" under the key discussionId, which
            // injectExtras_ then copies into the field of the same name.
            return super.extra(DISCUSSION_ID_EXTRA, discussionId);
        }

        public DiscussionDetailsActivity_.IntentBuilder_ isNewFile(boolean isNewFile) {
            return super.extra(IS_NEW_FILE_EXTRA, isNewFile);
        }
    }
}
