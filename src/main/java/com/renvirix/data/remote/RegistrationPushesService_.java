/*
 * Subclass that fills the facade fields from their singletons and moves token handling onto a
 * background executor.
 */
package com.renvirix.data.remote;

import android.content.Context;

import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RegistrationPushesService_ extends RegistrationPushesService {

    @Override
    public void onCreate() {
        // The fields are set before super.onCreate, so they exist before any intent reaches
        // onHandleIntent.
        init_();
        super.onCreate();
    }

    private void init_() {
        settingsFacade = SettingsFacade_.getInstance_(this);
        remoteFacade = RemoteFacade_.getInstance_(this);
    }

    public static RegistrationPushesService_.IntentBuilder_ intent(Context context) {
        return new RegistrationPushesService_.IntentBuilder_(context);
    }

    @Override
    protected void handleToken(final String token, final String userId) {
        // Runs with zero delay off the calling thread, which also takes work out of the Firebase
        // success listener that a Task calls on the main thread by default. Any Throwable goes to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegistrationPushesService_.super.handleToken(token, userId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Builds intents that target this subclass, so the injected fields get set.
     */
    public static class IntentBuilder_ extends ServiceIntentBuilder<RegistrationPushesService_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, RegistrationPushesService_.class);
        }
    }
}
