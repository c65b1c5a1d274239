/*
 * Keeps one RemoteFacade for the app and fills its fields from the singletons of the client,
 * settings, persistence and custom API facades. Only the first getInstance_ call builds it. That
 * call builds it from the application context and runs init_ before returning it.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteFacade_
        extends RemoteFacade {


    private Context context_;
    private Object rootFragment_;
    private static RemoteFacade_ instance_;

    private RemoteFacade_(Context context) {
        context_ = context;
    }

    private RemoteFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Sets the inherited fields. It runs once, right after construction, so callers never get the
     * instance with these fields unset.
     */
    private void init_() {
        msClient = MSClient_.getInstance_(context_);
        settingsFacade = SettingsFacade_.getInstance_(context_);
        persistenceFacade = PersistenceFacade_.getInstance_(context_);
        customApiFacade = CustomApiFacade_.getInstance_(context_);
        context = context_;

    }

    public static RemoteFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // Building runs with no view-change notifier set. The previous notifier is put back
            // once init_ is done.
            OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(null);
            // The application context lets the long-lived instance avoid holding on to the
            // caller's activity.
            instance_ = new RemoteFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifer);
        }
        return instance_;
    }

}
