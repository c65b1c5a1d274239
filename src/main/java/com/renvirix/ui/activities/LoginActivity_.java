/*
 * Prepares the login activity with an email value. init_ takes email first from any holder
 * retained across a configuration change, then from the intent extra, which wins when present. It
 * also registers for view callbacks while this activity's notifier is current. After the parent's
 * onCreate, setting the login layout triggers onViewChanged and so init. The retain override wraps
 * email with the parent's retained object and the getter unwraps it, so the parent sees only its
 * own object.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's email setter and injectExtras_. Both sides must use the same
     * string.
     */
    public final static String EMAIL_EXTRA = "email";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration at the end of init_ attaches to it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the login layout here fires onViewChanged, which calls init once the views
        // exist.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Calls super to bypass this class's override, which would return only the parent's
        // object. The holder is null on a first launch.
        NonConfigurationInstancesHolder nonConfigurationInstances_ = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (nonConfigurationInstances_!= null) {
            this.email = nonConfigurationInstances_.email;
        }
        // Extras are read after the retained value, so an email in the intent replaces a retained
        // one. Without the key, the retained or default value stays.
        injectExtras_();
        // Must run while this activity's notifier is current, which holds only until
        // super.onCreate returns.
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public Object getLastCustomNonConfigurationInstance() {
        // Returns null when nothing was retained, otherwise the parent's own object, never the
        // holder itself.
        LoginActivity_.NonConfigurationInstancesHolder nonConfigurationInstances = ((LoginActivity_.NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (nonConfigurationInstances == null) {
            return null;
        }
        return nonConfigurationInstances.superNonConfigurationInstance;
    }

    public LoginActivity_.NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
        LoginActivity_.NonConfigurationInstancesHolder nonConfigurationInstancesHolder = new LoginActivity_.NonConfigurationInstancesHolder();
        // Keeps the parent's retained object so that its getter still works after the
        // configuration change.
        nonConfigurationInstancesHolder.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        nonConfigurationInstancesHolder.email = email;
        return nonConfigurationInstancesHolder;
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing bundle or missing key leaves email unchanged.
        if (extras_!= null) {
            if (extras_.containsKey(EMAIL_EXTRA)) {
                email = extras_.getString(EMAIL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-runs injection for a replaced intent, so a new email extra overwrites the field.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Runs on each setContentView call, so init always runs after a layout is in place.
        init();
    }

    private static class NonConfigurationInstancesHolder {

        public String email;
        public Object superNonConfigurationInstance;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Same routing order as the other builders. For example, built through intent(context)
         * with an Activity, ActivityCompat delivers the result to that activity with this
         * requestCode.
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

        /**
         * Stores email under EMAIL_EXTRA, which injectExtras_ reads on the receiving side.
         */
        public LoginActivity_.IntentBuilder_ email(String email) {
            return super.extra(EMAIL_EXTRA, email);
        }

    }

}
