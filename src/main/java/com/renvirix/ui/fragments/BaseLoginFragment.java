/*
 * Login step shared by login screens: it sends credentials, maps the returned actor type to an
 * active role, stores the session and opens the main activity. A successful response goes through
 * the callback into settings and then saveUser, which stores tokens, prepares the database,
 * registers for pushes, marks reset-data system messages as read, closes the progress dialog and
 * finishes the host activity. A failed request, or an account of the plain user type, closes the
 * dialog and hands the error alert to the subclass; only the failed request is also tracked as a
 * failed login.
 */
package com.renvirix.ui.fragments;

import android.app.ProgressDialog;

import com.renvirix.NotificationServiceUtils;
import com.renvirix.data.remote.RegistrationPushesService_;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.InventoryActivity_;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.Bean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoginFragment extends BaseFragment {

    protected ProgressDialog progressDialog;

    @Bean
    PersistenceFacade persistenceFacade;
    @Bean
    RemoteFacade remoteFacade;
    @Bean
    SettingsFacade settingsFacade;

    /**
     * Shared by login so that each attempt reports to the same handling code.
     */
    protected FutureCallback<LoginResponse> loginResponseCallback =
            new FutureCallback<LoginResponse>() {

                @Override
                public void onFailure(Throwable thrown) {
                    onLoginResponseFailure(false);
                    trackingClient.trackEvent(TrackingEvent.Action.LoginFailed.INSTANCE);
                }

                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    // Actor types without a case here fall back to the default role.
                    RoleType active;
                    Users user = loginResponse.user;
                    switch (user.getActorType()) {
                        case HOLDER:
                            active = RoleType.HOLDER;
                            break;
                        case PRINCIPAL:
                            active = RoleType.PRINCIPAL;
                            break;
                        case PARENT:
                            active = RoleType.PARENT;
                            break;
                        case TEACHER:
                            active = RoleType.TEACHER;
                            break;
                        case USER:
                            // plain user accounts are not allowed to log in
                            onLoginResponseFailure(true);
                            // Returns before anything is stored, so the rejected account leaves no
                            // user, role or tokens in settings.
                            return;
                        default:
                            active = RoleType.DEFAULT;
                            break;
                    }
                    // User and role are stored before saveUser runs, so the later steps see the
                    // new account.
                    settingsFacade.setUser(user);
                    settingsFacade.setActiveRole(active);
                    settingsFacade.setAllActorTypeIds(loginResponse.allActorTypeIds);
                    settingsFacade.setOrganizationMaxRoles(loginResponse.organizationMaxRoles);
                    settingsFacade.setGoStudentAdvertisingTime(loginResponse.goStudentAdvertisingTime);
                    saveUser(loginResponse);
                }
            };

    /**
     * The flag tells the subclass which alert to show: true for a rejected account type, false for
     * a failed request.
     */
    protected void onLoginResponseFailure(Boolean isUserRole) {
        hideProgressDialog();
        showLoginErrorAlert(isUserRole);
    }

    protected abstract void showLoginErrorAlert(Boolean isUserRole);

    protected void login(String login, String password) {
        remoteFacade.login(login, password, loginResponseCallback);
    }

    protected void saveUser(LoginResponse response) {
        settingsFacade.setTokens(response.tokens);
        persistenceFacade.initDatabaseIfNeed();
        // fcmRegister uses requireActivity and requireContext, which throw when the fragment is
        // detached, so the call is guarded here.
        if (isAdded()) {
            fcmRegister();
        }
        markSystemMessagesAsRead();
        hideProgressDialog();
        startNextActivity();
    }

    private void markSystemMessagesAsRead() {
        remoteFacade.syncSystemMessages();
        List<SystemMessages> messages =
                persistenceFacade.getSystemMessageByType(SystemMessageType.RESET_DATA);

        // Matches are collected in a first pass, then each is marked remotely in a second pass.
        SystemMessages.Validator validator = new SystemMessages.NonReadValidator();

        List<SystemMessages> validatedList = new ArrayList<>();
        for (SystemMessages systemMessage : messages) {
            if (validator.process(systemMessage)) {
                validatedList.add(systemMessage);
            }
        }

        for (SystemMessages systemMessage : validatedList) {
            // Each failure is swallowed separately, so one failing message doesn't stop the rest
            // from being marked.
            try {
                remoteFacade.markSystemMessageAsRead(systemMessage.getId());
            } catch (Exception e) {
                //ignore
            }
        }
    }

    protected void fcmRegister() {
        if (NotificationServiceUtils.isAvailableNotificationService(requireActivity())) {
            RegistrationPushesService_.intent(requireContext()).start();
        }
    }

    /**
     * A null dialog is allowed for screens that never create one; it is dismissed only while
     * attached and showing.
     */
    private void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        if (isAdded() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void startNextActivity() {
        if (getActivity() == null) {
            return;
        }
        InventoryActivity_.intent(getActivity()).start();
        // Finishing the host keeps the back button from returning to the login screen.
        getActivity().finish();
    }

}
