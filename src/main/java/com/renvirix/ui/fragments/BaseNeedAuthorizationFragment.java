/*
 * Base for fragments that need a signed-in user: it supplies the persistence and settings beans
 * and passes errors up to the host activity.
 */
package com.renvirix.ui.fragments;

import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.listeners.ErrorHandler;

import org.androidannotations.annotations.Bean;

public class BaseNeedAuthorizationFragment extends BaseFragment implements ErrorHandler {

    @Bean protected PersistenceFacade persistenceFacade;
    @Bean protected SettingsFacade settingsFacade;

    /**
     * Returns true when detached and false when the host isn't an ErrorHandler; otherwise returns
     * the host's answer.
     */
    @Override
    public boolean onHandleError(Throwable throwable) {
        if (!isAdded()) {
            return true;
        }
        if (!(getActivity() instanceof ErrorHandler)) {
            return false;
        }
        return ((ErrorHandler) getActivity()).onHandleError(throwable);
    }

}
