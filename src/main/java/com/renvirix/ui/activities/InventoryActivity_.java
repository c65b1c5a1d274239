/*
 * Prepares the inventory list activity. init_ restores the session-dialog flag from saved state
 * and registers for view callbacks while this activity's notifier is current. The parent's
 * onCreate then runs, and setting the inventory layout triggers onViewChanged and so init. The
 * logout request handler is queued on the main thread, and logout itself runs as a background
 * task. IntentBuilder_ launches the activity with no extras of its own.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;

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

public final class InventoryActivity_
    extends InventoryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current only during the parent's onCreate. The listener registered in init_ is attached to
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current before init_ so that the registration there targets this notifier, then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, and the notification it fires calls
        // onViewChanged and so init.
        setContentView(R.layout.activity_inventory_list);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Restores before super.onCreate, so the parent already sees the saved flag. A null bundle
        // on first launch keeps the default.
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static InventoryActivity_.IntentBuilder_ intent(Context context) {
        return new InventoryActivity_.IntentBuilder_(context);
    }

    public static InventoryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InventoryActivity_.IntentBuilder_(fragment);
    }

    public static InventoryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InventoryActivity_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the session-dialog flag is saved, and its key must match the one read in
        // restoreSavedInstanceState_.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    /**
     * Each setContentView call reaches here, so init runs once per layout change. No views are
     * bound before it.
     */
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public void onLogoutRequest(final boolean sessionFinished) {
        // Queued on the main thread with no delay, so the parent handler runs there whatever
        // thread the request comes from.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InventoryActivity_.super.onLogoutRequest(sessionFinished);
            }

        }, 0);
    }

    protected void logout(final boolean sessionFinished) {
        // The parent's logout runs off the main thread. Errors go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InventoryActivity_.super.logout(sessionFinished);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InventoryActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InventoryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InventoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), InventoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context, then a
         * plain context. On the last path startActivity is used, so requestCode has no effect.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
