/*
 * Lazily builds a single MSClient for the process from the application context and fills its
 * settings facade and context fields before returning it.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MSClient_
        extends MSClient {


    private Context context_;
    private Object rootFragment_;
    private static MSClient_ instance_;

    private MSClient_(Context context) {
        context_ = context;
    }

    private MSClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    private void init_() {
        settingsFacade = SettingsFacade_.getInstance_(context_);
        context = context_;

    }

    /**
     * Only the first call builds the instance, so later calls reuse it whatever context they pass.
     */
    public static MSClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is set aside while the bean is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MSClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifer);
        }
        return instance_;
    }

}
