/*
 * Decides, for one pupil's portfolio and a role the caller gives, whether the screen should offer
 * activation or show the folders. checkActivation looks up the class status in viewModelScope,
 * using the identifiers from the injected PortfolioUserInfo, and applies a per-role rule to it. It
 * then emits that status on one of the two LiveData streams. On the parent path, the portfolios
 * folder item list is requested first. If the lookup yields null, nothing is emitted.
 */
package com.renvirix.presentation.screen.portfolio.role_host_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class BasePortfolioRoleViewModel(
    private val portfolioUserInfo: PortfolioUserInfo,
    private val getPortfolioStatusClassUseCase: GetPortfolioStatusClassUseCase,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase
) : BaseViewModel() {

    /**
     * Private mutable sources. Views observe only the read-only LiveData exposed below.
     */
    private val _isActivationNeededLiveData = ActionLiveData<PortfolioStatusClass>()
    private val _showFoldersLiveData = ActionLiveData<PortfolioStatusClass>()
    val isActivationNeeded: LiveData<PortfolioStatusClass> = _isActivationNeededLiveData
    val showFolders: LiveData<PortfolioStatusClass> = _showFoldersLiveData

    fun checkActivation(role: PortfolioUserInfo.UserRole) {
        viewModelScope.launch {
            getPortfolioStatusClass(
                portfolioUserInfo.organizationId,
                portfolioUserInfo.classId,
                portfolioUserInfo.pupilId
            )?.let {
                if (checkIsActivationNeededForRole(role, it))
                    _isActivationNeededLiveData.value = it
                else {
                    // Parents load the portfolios folder contents before the folders are shown
                    if (role == PortfolioUserInfo.UserRole.PARENT) {
                        // The result of this request is discarded. showFolders is set only after
                        // this call returns, with true and the status's portfoliosFolderId as
                        // parameters.
                        getFoxDriveItemsListUseCase.invoke(
                            GetFoxDriveItemsListUseCase.Params(
                                true,
                                it.portfoliosFolderId
                            )
                        )
                    }

                    _showFoldersLiveData.value = it
                }
            }
        }
    }

    /**
     * Unwraps the use case result with getValueOrNull, so callers get either the status or null.
     */
    private suspend fun getPortfolioStatusClass(
        organizationId: String, classId: String, pupilId: String? = null
    ) = getPortfolioStatusClassUseCase.invoke(
        GetPortfolioStatusClassUseCase.Params(organizationId, classId, pupilId)
    ).getValueOrNull()

    private fun checkIsActivationNeededForRole(
        role: PortfolioUserInfo.UserRole,
        portfolioStatusClass: PortfolioStatusClass
    ) = when (role) {
        // Admins are never sent to activation.
        PortfolioUserInfo.UserRole.ADMIN -> false
        // Teacher roles need activation unless the class is active and has a non-null folder id.
        // An empty-string id still counts as present here.
        PortfolioUserInfo.UserRole.TEACHER_ADMIN -> !(portfolioStatusClass.isActive && portfolioStatusClass.portfoliosFolderId != null)
        PortfolioUserInfo.UserRole.TEACHER -> !(portfolioStatusClass.isActive && portfolioStatusClass.portfoliosFolderId != null)
        // Parents ignore isActive. With isActive=false and portfoliosFolderId="abc", a teacher
        // goes to activation but a parent gets the folders. A null or "" id sends a parent to
        // activation.
        PortfolioUserInfo.UserRole.PARENT -> portfolioStatusClass.portfoliosFolderId.isNullOrEmpty()
    }
}
