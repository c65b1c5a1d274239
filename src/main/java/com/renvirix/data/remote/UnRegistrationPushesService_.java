/*
 * Subclasses the push unregistration service to supply its settings facade, and offers a builder
 * for the intent that starts it.
 */
package com.renvirix.data.remote;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Injects the settings facade before the service handles its first intent.
 */
public final class UnRegistrationPushesService_ extends UnRegistrationPushesService {

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so settingsFacade is already set when the parent's
        // onCreate runs.
        init_();
        super.onCreate();
    }

    private void init_() {
        // Takes the instance that SettingsFacade_.getInstance_ returns for this service's context.
        settingsFacade = SettingsFacade_.getInstance_(this);
    }

    /**
     * Starts an intent aimed at this subclass rather than the parent class.
     */
    public static UnRegistrationPushesService_.IntentBuilder_ intent(Context context) {
        return new UnRegistrationPushesService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<UnRegistrationPushesService_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, UnRegistrationPushesService_.class);
        }
    }
}
