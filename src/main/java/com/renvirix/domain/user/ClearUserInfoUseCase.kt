/*
 * Wipes the signed-in user's traces in order: WebView cookies, stored user settings, then the auth
 * session, returning an empty success with no data.
 */
package com.renvirix.domain.user

import android.webkit.CookieManager
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearUserInfoUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Any, ClearUserInfoUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Any> {
        // A null callback means completion is not awaited.
        CookieManager.getInstance().removeAllCookies(null)
        settingsRepository.clearUserInfo()
        authRepository.logout()
        return Result.Success.Empty
    }
}
