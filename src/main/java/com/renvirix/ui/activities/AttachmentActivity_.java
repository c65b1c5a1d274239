/*
 * Subclass of AttachmentActivity that fills in its annotated fields when the screen starts.
 * onCreate registers this activity with its own view notifier, reads the attachment list and
 * starting position from the intent extras, restores saved state, runs the base onCreate, puts the
 * previous notifier back and sets the layout. Setting the layout fires onViewChanged, which binds
 * the toolbar, pager and page indicator and then calls the base init(), so the extras are already
 * in place when init() runs. setIntent reads the extras again. The nested builder writes both
 * extras under the same keys that injectExtras_ reads, and starts the screen from a context or
 * from either kind of fragment.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.viewpagerindicator.CirclePageIndicator;
import java.util.ArrayList;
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

public final class AttachmentActivity_ extends AttachmentActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder methods and injectExtras_; changing one without the
     * other breaks the handoff.
     */
    public static final String ATTACHMENT_LIST_EXTRA = "attachmentList";
    public static final String CURRENT_POSITION_EXTRA = "currentPosition";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The register call in init_ attaches this activity to onViewChangedNotifier_ only while
        // it is the current notifier; the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are still null during the
        // base onCreate and first usable in init().
        setContentView(R.layout.activity_attachment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before saved state and before the base onCreate, so attachmentList and
        // currentPosition are set before init() uses them.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a later call rebinds the views and runs
        // init() again.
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

    public static AttachmentActivity_.IntentBuilder_ intent(Context context) {
        return new AttachmentActivity_.IntentBuilder_(context);
    }

    public static AttachmentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AttachmentActivity_.IntentBuilder_(fragment);
    }

    public static AttachmentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AttachmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Lookup is by exact class key; an unregistered class gives null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.nc_toolbar);
        attachmentsPager = (ViewPager) hasViews.internalFindViewById(R.id.attachments_pager);
        pageIndicator = (CirclePageIndicator) hasViews.internalFindViewById(R.id.page_indicator);
        init();
    }

    private void injectExtras_() {
        // With no extras, or a missing key, the field keeps its default value: null for the list
        // and 0 for the position.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ATTACHMENT_LIST_EXTRA)) {
                // A key that is present but holds null still overwrites the field with null.
                attachmentList = extras_.getParcelableArrayList(ATTACHMENT_LIST_EXTRA);
            }
            if (extras_.containsKey(CURRENT_POSITION_EXTRA)) {
                currentPosition = extras_.getInt(CURRENT_POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the extras in the fields, but init() is not run again, so the
        // views keep showing what they showed before until something rebuilds them.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreSavedInstanceState_ reads.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getBoolean gives false when the key is absent.
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        // Posts the base handler to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachmentActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected void logout(final boolean manually) {
        // Base logout runs off the main thread; a throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AttachmentActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AttachmentActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AttachmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), AttachmentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AttachmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an activity context;
            // the first one that is present receives the result.
            if (fragmentSupport_ != null) {
                // lastOptions is not passed on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity only starts the screen; requestCode is ignored
                // and no result comes back.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public AttachmentActivity_.IntentBuilder_ attachmentList(ArrayList<AttachmentFile> attachmentList) {
            // The list travels as parcelables, so each AttachmentFile is rebuilt on the receiving
            // side instead of being shared.
            return super.parcelableArrayListExtra(ATTACHMENT_LIST_EXTRA, attachmentList);
        }

        public AttachmentActivity_.IntentBuilder_ currentPosition(int currentPosition) {
            // A position that is never set here reads as 0 in the activity.
            return super.extra(CURRENT_POSITION_EXTRA, currentPosition);
        }
    }
}
