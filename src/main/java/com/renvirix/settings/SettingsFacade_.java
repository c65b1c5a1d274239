/*
 * Lazily creates one SettingsFacade per process, bound to the application context and backed by a
 * new Settings_.
 */
package com.renvirix.settings;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFacade_ extends SettingsFacade {

    private Context context_;
    private Object rootFragment_;

    /**
     * Held statically and never reset.
     */
    private static SettingsFacade_ instance_;

    private SettingsFacade_(Context context) {
        context_ = context;
    }

    private SettingsFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SettingsFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // Setup runs with the view-change notifier cleared, and the previous notifier is
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SettingsFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        preferences = new Settings_(context_);
    }

}
