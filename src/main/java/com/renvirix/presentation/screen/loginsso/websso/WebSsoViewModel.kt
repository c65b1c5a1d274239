/*
 * Holds the sign-in page's progress and close signals. Progress is on from creation and is toggled
 * by page start and finish, and the close signal carries false for back and true for success.
 */
package com.renvirix.presentation.screen.loginsso.websso

import com.renvirix.presentation.base.viewmodel.BaseViewModel

class WebSsoViewModel : BaseViewModel() {

    init {
        showProgressLiveData.value = true
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    fun onPageStarted() {
        showProgressLiveData.value = true
    }

    fun onPageFinished() {
        showProgressLiveData.value = false
    }

    // A redirect to a URL containing "sso-success" ends the flow successfully
    fun onUrlLoading(url: String) {
        if (url.contains("sso-success")) {
            popActionLiveData.value = true
        }
    }
}
