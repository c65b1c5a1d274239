/*
 * Subclass of ChooseLanguageActivity that fills in its annotated fields when the screen starts.
 * onCreate registers this activity with its own view notifier, reads appLanguage, selectedLangCode
 * and the language list from the intent extras, restores saved state, runs the base onCreate, puts
 * the previous notifier back and sets the layout. Setting the layout fires onViewChanged, which
 * binds the list view and calls the base init(). setIntent reads the extras again. The nested
 * builder writes the three extras under the same keys and starts the screen from a context or from
 * either kind of fragment.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.core.app.ActivityCompat;
import com.renvirix.R;
import com.renvirix.data.enums.Languages;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseLanguageActivity_ extends ChooseLanguageActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by injectExtras_ and the builder methods; LANGUAGES_EXTRA has the same value as
     * the base class's EXTRA_LANGUAGES.
     */
    public static final String APP_LANGUAGE_EXTRA = "appLanguage";
    public static final String SELECTED_LANG_CODE_EXTRA = "selectedLangCode";
    public static final String LANGUAGES_EXTRA = "EXTRA_LANGUAGES";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with onViewChangedNotifier_ while it is current; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so languagesList is null during the base
        // onCreate and is first set just before init().
        setContentView(R.layout.activity_lang_filter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails at the caller's assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read before the layout is set, so init() already has the languages and
        // selected code.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so a later call rebinds the list and runs init()
        // again, building a new adapter.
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

    public static ChooseLanguageActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseLanguageActivity_.IntentBuilder_(context);
    }

    public static ChooseLanguageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChooseLanguageActivity_.IntentBuilder_(fragment);
    }

    public static ChooseLanguageActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChooseLanguageActivity_.IntentBuilder_(supportFragment);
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
        // A layout without this id leaves languagesList null and init() fails on setAdapter.
        languagesList = (ListView) hasViews.internalFindViewById(R.id.languages_list);
        init();
    }

    private void injectExtras_() {
        // With no extras, or a missing key, a field keeps its default: false, null and null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(APP_LANGUAGE_EXTRA)) {
                appLanguage = extras_.getBoolean(APP_LANGUAGE_EXTRA);
            }
            if (extras_.containsKey(SELECTED_LANG_CODE_EXTRA)) {
                selectedLangCode = extras_.getString(SELECTED_LANG_CODE_EXTRA);
            }
            if (extras_.containsKey(LANGUAGES_EXTRA)) {
                // Unchecked cast: the serialized value must really be a List of Languages, or the
                // error shows up later, when init() iterates it.
                languages = (List<Languages>) extras_.getSerializable(LANGUAGES_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields are updated, but the list already on screen is not rebuilt.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that restoreSavedInstanceState_ reads.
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
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Posts the base handler to the main thread with no delay.
                ChooseLanguageActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected  void logout(final boolean manually) {
        // Base logout runs off the main thread; a throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseLanguageActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ChooseLanguageActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseLanguageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context; the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ChooseLanguageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseLanguageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an activity context;
            // that target receives the result.
            if (fragmentSupport_ != null) {
                // lastOptions is not passed on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity cannot receive the result, so requestCode is
                // ignored here.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public ChooseLanguageActivity_.IntentBuilder_ appLanguage(boolean appLanguage) {
            return super.extra(APP_LANGUAGE_EXTRA, appLanguage);
        }

        public ChooseLanguageActivity_.IntentBuilder_ selectedLangCode(String selectedLangCode) {
            // null is allowed and means no row starts checked.
            return super.extra(SELECTED_LANG_CODE_EXTRA, selectedLangCode);
        }

        /**
         * Takes any Serializable, so the caller must pass a serializable List such as an ArrayList
         * of Languages to satisfy the cast in injectExtras_.
         */
        public ChooseLanguageActivity_.IntentBuilder_ languages(Serializable languages) {
            return super.extra(LANGUAGES_EXTRA, languages);
        }
    }
}
