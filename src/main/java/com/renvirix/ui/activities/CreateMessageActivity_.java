/*
 * Wires CreateMessageActivity into AndroidAnnotations. Before the base onCreate runs, it registers
 * for view changes, copies the messageTemplate and schoolId extras into the base fields and
 * restores the session-dialog flag. Setting toolbar_fragment_container then fires onViewChanged,
 * which binds the nc_toolbar view and calls init(). The builder stores the template as a
 * Serializable extra, which injectExtras_ casts back to MessageTemplate. Logout requests go to the
 * main thread and logout runs on the background executor.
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
import com.renvirix.R;
import androidx.appcompat.widget.Toolbar;
import com.renvirix.data.enums.MessageTemplate;
import java.io.Serializable;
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

public final class CreateMessageActivity_ extends CreateMessageActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectExtras_; both sides must use the same string
     * for a field to be filled.
     */
    public static final String MESSAGE_TEMPLATE_EXTRA = "messageTemplate";
    public static final String SCHOOL_ID_EXTRA = "schoolId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the duration of setup, so the listener registered
        // in init_ is attached here rather than to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so the extras and the restored flag are in place when the base
        // onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which is how the toolbar gets bound
        // and init() gets called.
        setContentView(R.layout.toolbar_fragment_container);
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
        // Each content change notifies listeners again, so calling setContentView twice binds the
        // toolbar and runs init() twice.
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

    public static CreateMessageActivity_.IntentBuilder_ intent(Context context) {
        return new CreateMessageActivity_.IntentBuilder_(context);
    }

    public static CreateMessageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreateMessageActivity_.IntentBuilder_(fragment);
    }

    public static CreateMessageActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CreateMessageActivity_.IntentBuilder_(supportFragment);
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
        // Bound before init() so init() can use the toolbar; the field is null if the layout lacks
        // nc_toolbar.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.nc_toolbar));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_TEMPLATE_EXTRA)) {
                // The cast matches what the messageTemplate setter stores; any other Serializable
                // under this key would throw ClassCastException here.
                messageTemplate = (MessageTemplate) extras_.getSerializable(MESSAGE_TEMPLATE_EXTRA);
            }
            if (extras_.containsKey(SCHOOL_ID_EXTRA)) {
                // Like the template, the school id is set only when its key is present; otherwise
                // the field keeps its prior value.
                schoolId = extras_.getString(SCHOOL_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes both fields from the new intent without rerunning init().
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Absent from the bundle, the flag reads as false.
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        // Posts the base handler to the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreateMessageActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected  void logout(final boolean manually) {
        // Moves the base logout onto the background executor and reports any throwable to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CreateMessageActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CreateMessageActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateMessageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateMessageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateMessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then activity; the result goes back
            // to whichever of these started the screen.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // Fallback for a context that is not an activity: requestCode is not used, so no
                // result arrives.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public CreateMessageActivity_.IntentBuilder_ messageTemplate(MessageTemplate messageTemplate) {
            // The Serializable cast selects the extra overload for serializable values; enums are
            // Serializable, and injectExtras_ reads the value back with getSerializable.
            return super.extra(MESSAGE_TEMPLATE_EXTRA, (Serializable) messageTemplate);
        }

        public CreateMessageActivity_.IntentBuilder_ schoolId(String schoolId) {
            // Returns the builder, e.g. intent(ctx).messageTemplate(t).schoolId(id).start().
            return super.extra(SCHOOL_ID_EXTRA, schoolId);
        }
    }
}
