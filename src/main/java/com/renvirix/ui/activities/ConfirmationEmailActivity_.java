/*
 * Wires ConfirmationEmailActivity into AndroidAnnotations. It reads the email extra and the saved
 * session-dialog flag before the base onCreate runs, then sets the layout. In onViewChanged it
 * binds the email text and send button, attaches the listeners for sending and for going to login,
 * and then calls init(). The nested builder carries the email under EMAIL_EXTRA, which
 * injectExtras_ reads back, and setIntent re-reads it for a replacement intent. Logout requests
 * are sent to the main thread and logout work runs on the background executor.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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

public final class ConfirmationEmailActivity_ extends ConfirmationEmailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Key written by the builder's email setter and read by injectExtras_.
     */
    public static final String EMAIL_EXTRA = "email";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registerOnViewChangedListener call in init_ targets
        // it; the previous notifier returns after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged; without this call no view would be bound and
        // init() would never run.
        setContentView(R.layout.activity_confirmation_email);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's assignment throws ClassCastException if the view has
        // another type.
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

    public static ConfirmationEmailActivity_.IntentBuilder_ intent(Context context) {
        return new ConfirmationEmailActivity_.IntentBuilder_(context);
    }

    public static ConfirmationEmailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConfirmationEmailActivity_.IntentBuilder_(fragment);
    }

    public static ConfirmationEmailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConfirmationEmailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Yields null for a class with no bean stored.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tvEmail must exist in this layout, because init() calls setText on it without a null
        // check.
        tvEmail = (TextView) hasViews.internalFindViewById(R.id.tv_email);
        btnSend = (Button) hasViews.internalFindViewById(R.id.btn_send);
        {
            // btn_send is looked up a second time only to attach the listener; if the view is
            // missing, the listener is simply skipped.
            View view = hasViews.internalFindViewById(R.id.btn_send);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmationEmailActivity_.this.onSendClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_to_login);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmationEmailActivity_.this.onToLoginClicked();
                    }
                });
            }
        }
        // Runs after the fields and listeners are set, so init() works on bound views.
        init();
    }

    private void injectExtras_() {
        // getIntent() returns the launch intent during onCreate, and after setIntent it returns
        // the replacement intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EMAIL_EXTRA)) {
                // An absent key leaves email as it was, null on first launch, and init() then
                // shows empty text.
                email = extras_.getString(EMAIL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is refreshed; tvEmail keeps its old text until init() runs again.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with restoreSavedInstanceState_, which reads the same key when the activity is
        // recreated.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        // The base logout-request handler runs on the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConfirmationEmailActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected  void logout(final boolean manually) {
        // The base logout runs off the main thread, and anything it throws is passed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ConfirmationEmailActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ConfirmationEmailActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConfirmationEmailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConfirmationEmailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConfirmationEmailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment routes the result to that fragment; otherwise an activity
            // context receives it.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity can't receive results, so this starts the
                // screen plainly and ignores requestCode.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public ConfirmationEmailActivity_.IntentBuilder_ email(String email) {
            // For example, intent(this).email(address).start() hands the address to the new
            // screen, where injectExtras_ copies it into email.
            return super.extra(EMAIL_EXTRA, email);
        }
    }
}
