/*
 * Subclass of AddNewMessageTemplateActivity that fills in its annotated fields when the screen
 * starts. onCreate swaps in this activity's own view notifier, restores saved state and looks up
 * the three facades, runs the base onCreate, puts the previous notifier back and then sets the
 * layout. Setting the layout fires onViewChanged, which binds the editor, toolbar and topic views
 * and calls the base init(). It also keeps a per-activity bean map, moves logout requests to the
 * main thread and logout work to a background thread, and offers a builder that starts the screen
 * from a context or from either kind of fragment.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.renvirix.settings.SettingsFacade_;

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

public final class AddNewMessageTemplateActivity_ extends AddNewMessageTemplateActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While onViewChangedNotifier_ is the current notifier, the register call in init_
        // attaches this activity to it; the old notifier is put back right after super.onCreate so
        // the global one is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null while the
        // base onCreate runs; they are first usable in init().
        setContentView(R.layout.activity_add_new_message_template);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Saved state is read before the facades are looked up, so isSessionDialogDisplayed
        // already holds its old value when the base onCreate runs.
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        remoteFacade = RemoteFacade_.getInstance_(this);
        persistenceFacade = PersistenceFacade_.getInstance_(this);
        settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so any later call rebinds the views and runs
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

    public static AddNewMessageTemplateActivity_.IntentBuilder_ intent(Context context) {
        return new AddNewMessageTemplateActivity_.IntentBuilder_(context);
    }

    public static AddNewMessageTemplateActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddNewMessageTemplateActivity_.IntentBuilder_(fragment);
    }

    public static AddNewMessageTemplateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddNewMessageTemplateActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Lookup is by exact class key; a class with no putBean call gives null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no view with one of these ids, findViewById returns null and that
        // field stays null when init() runs.
        reMessage = (RichEditor) hasViews.internalFindViewById(R.id.re_message);
        tecControls = (TextEditControls) hasViews.internalFindViewById(R.id.tec_controls);
        etTopic = (EditText) hasViews.internalFindViewById(R.id.message_topic);
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_, or the flag is lost on
        // recreation.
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
        // Posts the base handler to the main thread with no delay, so callers on any thread can
        // request logout.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddNewMessageTemplateActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected void logout(final boolean manually) {
        // The base logout runs on a background thread; anything it throws goes to the default
        // uncaught-exception handler instead of being dropped silently.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddNewMessageTemplateActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent for this screen; the static intent(...) methods above create it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<AddNewMessageTemplateActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddNewMessageTemplateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached to an
            // activity when the builder is made.
            super(fragment.getActivity(), AddNewMessageTemplateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddNewMessageTemplateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an activity context,
            // so the result goes back to whoever made the builder.
            if (fragmentSupport_ != null) {
                // This path does not pass lastOptions, so options set on the builder are not used
                // for support fragments.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity cannot get a result: requestCode is ignored
                // and the screen is only started.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
