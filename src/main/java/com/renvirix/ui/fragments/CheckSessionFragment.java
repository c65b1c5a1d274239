/*
 * Checks whether the stored session is still valid once the views are ready, and reports the
 * result to the listener given to getInstance. Online, the remote token check decides: success
 * stores the tokens and user, notifies the listener and queues a unique user-sync job; failure
 * asks a logout-capable host to log out, then notifies. Offline, the presence of a stored user
 * alone decides.
 */
package com.renvirix.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.data.workers.SyncUserByIdWorker;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.listeners.LogoutListener;
import com.renvirix.utils.NetworkUtil;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_check_session)
public class CheckSessionFragment extends BaseFragment {
    public static final String TAG = "CheckSessionFragment";

    @ViewById
    RelativeLayout root;
    @ViewById
    ImageView logo;
    @ViewById
    ProgressBar progressBar;

    @Bean
    PersistenceFacade persistenceFacade;
    @Bean
    RemoteFacade remoteFacade;
    @Bean
    SettingsFacade settingsFacade;

    private boolean isSplashScreen;
    private CheckSessionListener listener;

    /**
     * Runs the remote token check; a logout request reaches the host only when it implements
     * LogoutListener.
     */
    private final FutureCallback<LoginResponse> checkTokenResponse = new FutureCallback<LoginResponse>() {

        @Override
        public void onFailure(Throwable t) {
            if (getActivity() instanceof LogoutListener) {
                ((LogoutListener) getActivity()).onLogoutRequest(false);
            }
            if (listener != null) {
                listener.onFailure();
            }
        }

        @Override
        public void onSuccess(LoginResponse loginResponse) {
            settingsFacade.setTokens(loginResponse.tokens);
            saveUser(loginResponse);

            // With KEEP, a sync job already queued under this name stays and this request is
            // dropped.
            WorkManager.getInstance()
                    .enqueueUniqueWork("SyncUserByIdWorker", ExistingWorkPolicy.KEEP, SyncUserByIdWorker.newWorker(loginResponse.user.getId()));
        }

    };

    /**
     * Options are set on the instance rather than in arguments, so a fragment the framework
     * recreates has false and null here; the null checks on listener cover that.
     */
    public static CheckSessionFragment getInstance(boolean forSplashScreen, CheckSessionListener listener) {
        CheckSessionFragment fragment = CheckSessionFragment_.builder().build();
        fragment.isSplashScreen = forSplashScreen;
        fragment.listener = listener;
        return fragment;
    }

    @AfterViews
    void init() {
        // Splash mode shows only the logo; otherwise a white background with a progress bar.
        if (isSplashScreen) {
            logo.setVisibility(View.VISIBLE);
        } else {
            root.setBackgroundColor(getResources().getColor(android.R.color.white));
            progressBar.setVisibility(View.VISIBLE);
        }

        checkUserToken(NetworkUtil.isInternetAvailable(requireContext()));
    }

    protected void checkUserToken(boolean isInternetAvailable) {
        if (isInternetAvailable) {
            remoteFacade.checkToken(checkTokenResponse);
        } else {
            // Offline, any stored user counts as a valid session without a server check.
            Users user = settingsFacade.getUser();
            if (user == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }

    /**
     * Only the user is stored here; the tokens were set by the caller.
     */
    protected void saveUser(LoginResponse response) {
        settingsFacade.setUser(response.user);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface CheckSessionListener {
        void onSuccess();

        void onFailure();
    }

}
