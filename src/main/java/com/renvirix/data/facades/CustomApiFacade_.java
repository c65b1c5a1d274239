/*
 * Lazily builds one process-wide CustomApiFacade from the application context and fills its
 * inherited settingsFacade and context fields before handing it out.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomApiFacade_
        extends CustomApiFacade {


    private Context context_;
    private Object rootFragment_;
    private static CustomApiFacade_ instance_;

    private CustomApiFacade_(Context context) {
        context_ = context;
    }

    private CustomApiFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * This must run before the instance is returned, since the inherited fields stay null until it
     * does.
     */
    private void init_() {
        settingsFacade = SettingsFacade_.getInstance_(context_);
        context = context_;

    }

    /**
     * Only the first call builds the instance, so later calls return it whatever context they
     * pass.
     */
    public static CustomApiFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is set aside while the bean is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CustomApiFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifer);
        }
        return instance_;
    }

}
