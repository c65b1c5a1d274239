/*
 * Wipes local session state: WebView cookies are removed, settings data is cleared, then the
 * repository logout runs. The result is an empty success unless a step throws.
 */
package com.renvirix.domain.auth

import android.webkit.CookieManager
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearDataUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Any, ClearDataUseCase.Params>() {

    override suspend fun run(params: Params): Result<Any> {
        // Passing no callback means the cookie removal is started but not awaited.
        CookieManager.getInstance().removeAllCookies(null)
        settingsRepository.clearAllData()
        authRepository.logout()
        return Result.Success.Empty
    }

    class Params
}
