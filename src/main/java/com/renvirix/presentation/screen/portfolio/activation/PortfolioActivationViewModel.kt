/*
 * Drives a portfolio activation screen from a class status and the user's role. The status passed
 * in sets the region and the activate-button visibility at construction, and onRefreshStatus
 * fetches a newer status later. While activation is still needed, both are re-emitted and progress
 * is hidden; otherwise statusChanged fires once. textSettings maps each region to title and
 * description string ids.
 */
package com.renvirix.presentation.screen.portfolio.activation

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.data.entities.RegionType
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PortfolioActivationViewModel(
    private val portfolioUserInfo: PortfolioUserInfo,
    private val portfolioStatusClass: PortfolioStatusClass,
    private val getPortfolioStatusClassUseCase: GetPortfolioStatusClassUseCase
) :
    BaseSchoolClassViewModel() {

    /**
     * The latest region is replayed, so one emitted before textSettings is collected is still
     * delivered.
     */
    private val _classRegion = MutableSharedFlow<String>(replay = 1)
    /**
     * The region check takes precedence over the role, so a parent in a matching region sees the
     * old-version texts, not the parent texts.
     */
    val textSettings: Flow<Pair<Int, Int>> =
        _classRegion.map {
            if (validateRegionType(it))
                Pair(R.string.only_administration_can_activate_old_version, R.string.portfolio_helps_create_old_version) else
                when (portfolioUserInfo.userRole) {
                    PortfolioUserInfo.UserRole.TEACHER,
                    PortfolioUserInfo.UserRole.ADMIN,
                    PortfolioUserInfo.UserRole.TEACHER_ADMIN -> Pair(
                        R.string.only_administration_can_activate_teacher,
                        R.string.portfolio_helps_create_teacher
                    )
                    PortfolioUserInfo.UserRole.PARENT -> Pair(
                        R.string.only_administration_can_activate_parent,
                        R.string.portfolio_helps_create_parent
                    )
                }
        }
    /**
     * With default capacity the channel has no buffer: send suspends until the screen collects,
     * and receiveAsFlow gives each event to a single collector.
     */
    private val _statusChanged = Channel<Any>()
    val statusChanged: Flow<Any> = _statusChanged.receiveAsFlow()
    private var _buttonActivatePortfolioVisibility = MutableSharedFlow<Boolean>(replay = 1)
    val buttonActivatePortfolioVisibility: SharedFlow<Boolean> = _buttonActivatePortfolioVisibility.asSharedFlow()

    init {
        defineClassRegion(portfolioStatusClass)
    }

    fun onRefreshStatus() {
        viewModelScope.launch {
            // If the request fails, getValueOrNull yields null and neither branch runs, so neither
            // progress nor statusChanged changes.
            getPortfolioStatusClass(
                organizationId = portfolioStatusClass.organizationId,
                classId = portfolioStatusClass.classId,
                pupilId = portfolioUserInfo.pupilId
            )?.let {
                if (checkIsActivationNeededForRole(portfolioUserInfo.userRole, it)) {
                    defineClassRegion(it)
                    showProgressLiveData.value = false
                } else {
                    _statusChanged.send(Any())
                }
            }
        }
    }

    /**
     * The inner when says whether the portfolio is ready and the result is negated. For a teacher
     * with isActive true and portfoliosFolderId "x", the inner value is true, so the result is
     * false and onRefreshStatus sends statusChanged. With isActive false the result is true.
     */
    private fun checkIsActivationNeededForRole(
        role: PortfolioUserInfo.UserRole,
        portfolioStatusClass: PortfolioStatusClass
    ): Boolean {
        return when (role) {
            PortfolioUserInfo.UserRole.TEACHER_ADMIN -> portfolioStatusClass.run {
                (!isActive || portfoliosFolderId == null).not()
            }
            // After negation an admin never needs activation, so every successful refresh for an
            // admin sends statusChanged.
            PortfolioUserInfo.UserRole.ADMIN -> true
            PortfolioUserInfo.UserRole.TEACHER -> portfolioStatusClass.run {
                (!isActive || portfoliosFolderId == null).not()
            }
            // A null or empty folder id means a parent still needs activation.
            PortfolioUserInfo.UserRole.PARENT -> portfolioStatusClass.run {
                portfoliosFolderId.isNullOrEmpty().not()
            }
        }.not()
    }

    private suspend fun getPortfolioStatusClass(
        organizationId: String,
        classId: String,
        pupilId: String? = null
    ) =
        getPortfolioStatusClassUseCase(
            GetPortfolioStatusClassUseCase.Params(organizationId, classId, pupilId)
        ).getValueOrNull()

    /**
     * The region comes from getClassRegion, not from status, and null is emitted as an empty
     * string; status only decides the button.
     */
    private fun defineClassRegion(status: PortfolioStatusClass) = viewModelScope.launch {
        _classRegion.emit(getClassRegion().orEmpty())
        _buttonActivatePortfolioVisibility.emit(
            when (portfolioUserInfo.userRole) {
                PortfolioUserInfo.UserRole.TEACHER,
                PortfolioUserInfo.UserRole.PARENT -> false
                PortfolioUserInfo.UserRole.ADMIN,
                PortfolioUserInfo.UserRole.TEACHER_ADMIN -> {
                    // Only admin roles can see the button, and only when the organization is
                    // active but this class is not.
                    status.isActiveForOrganization && !status.isActive
                }
            }
        )
    }


    /**
     * Compares the region string with the value strings of the four NO_* region types.
     */
    private fun validateRegionType(regionType: String): Boolean {
        return when {
            regionType == RegionType.NO_DEAL.value -> true
            regionType == RegionType.NO_KIGA_DEAL.value -> true
            regionType == RegionType.NO_MS_DEAL.value -> true
            regionType == RegionType.NO_TBE_DEAL.value -> true
            else -> false
        }
    }
}
