/*
 * Drives the contact-sales form, where the user picks either ordering PLUS or downgrading to
 * BASIC. The choice is held only in requestTypeLiveData. The selection flags, the send-enabled
 * state and the button label are all mapped from it, so the click handlers just write that one
 * value. onSendClicked then branches on the choice: PLUS emits purchaseId to open the web plan
 * calculator, and BASIC submits a change request while progress is shown. The skip and reset paths
 * request the expiration popup skip date for id before popping.
 */
package com.renvirix.presentation.screen.purchase.contactsales

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ContactSalesViewModel(
    private val id: String,
    private val purchaseId: String,
    private val isPrincipal: Boolean,
    isAskMeTomorrowEnabled: Boolean,
    isUpSelling: Boolean,
    private val submitPurchasedFeatureChangeRequestUseCase: SubmitPurchasedFeatureChangeRequestUseCase,
    private val setExpirationPopupSkipDateUseCase: SetExpirationPopupSkipDateUseCase,
    private val resetCurrentClassAndPupilUseCase: ResetCurrentClassAndPupilUseCase,
) : BaseViewModel() {

    private val isUpSellingLiveData = MutableLiveData(isUpSelling)

    private val isAskMeTomorrowEnabledLiveData = MutableLiveData(isAskMeTomorrowEnabled)
    val isAskMeTomorrowEnabled: LiveData<Boolean>
        get() = isAskMeTomorrowEnabledLiveData

    /**
     * Null until the user picks an option; null disables the send button and makes onSendClicked
     * return without doing anything.
     */
    private val requestTypeLiveData = MutableLiveData<PurchasedFeatureType?>(null)

    private val requestSubmittedActionLiveData = ActionLiveData<Boolean>()
    val requestSubmittedAction: LiveData<Boolean>
        get() = requestSubmittedActionLiveData

    private val openWebPlanCalculatorActionLiveData = ActionLiveData<String>()
    val openWebPlanCalculatorAction: LiveData<String>
        get() = openWebPlanCalculatorActionLiveData

    private val openClassOverviewActionLiveData = ActionLiveData<Any>()
    val openClassOverview: LiveData<Any>
        get() = openClassOverviewActionLiveData

    /**
     * The downgrade option shows only when not up-selling, because it is the negation of the fixed
     * isUpSelling value.
     */
    val showDowngradeToBasic: LiveData<Boolean> = isUpSellingLiveData.map { isUpSelling ->
        !isUpSelling
    }

    val isOrderPlusSelected: LiveData<Boolean> = requestTypeLiveData.map { type ->
        type == PurchasedFeatureType.PLUS
    }

    val isDowngradeToBasicSelected: LiveData<Boolean> = requestTypeLiveData.map { type ->
        type == PurchasedFeatureType.BASIC
    }

    val isSendButtonEnabled: LiveData<Boolean> = requestTypeLiveData.map { type ->
        type != null
    }

    /**
     * Both null and BASIC map to Send; only PLUS gives Next.
     */
    val buttonType: LiveData<ButtonType> = requestTypeLiveData.map { type ->
        if (type == PurchasedFeatureType.PLUS) ButtonType.Next else ButtonType.Send
    }

    init {
        // In up-selling mode PLUS is preselected, so the send button starts enabled and its label
        // starts as Next.
        if (isUpSelling) onOrderPlusClicked()
    }

    fun onSendClicked() {
        val type = requestTypeLiveData.value ?: return

        if (type == PurchasedFeatureType.PLUS) {
            openWebPlanCalculatorActionLiveData.value = purchaseId
            // The calculator action and the pop are emitted together, so PLUS never reaches the
            // submit use case.
            popActionLiveData.value = true
        } else {
            showProgressLiveData.value = true
            val params = SubmitPurchasedFeatureChangeRequestUseCase
                .Params(purchaseId, type, isPrincipal)
            submitPurchasedFeatureChangeRequestUseCase(viewModelScope, params) { result ->
                showProgressLiveData.value = false
                val isSuccess = result is Result.Success
                requestSubmittedActionLiveData.value = isSuccess
                if (isSuccess) {
                    popActionLiveData.value = true
                }
            }
        }
    }

    fun onNextClicked() {
        // Has the same effect as the PLUS branch of onSendClicked, but does not check which option
        // is selected.
        openWebPlanCalculatorActionLiveData.value = purchaseId
        popActionLiveData.value = true
    }

    fun onSkipClicked() {
        val params = SetExpirationPopupSkipDateUseCase.Params(id)
        setExpirationPopupSkipDateUseCase(scope = viewModelScope, params = params) {
            popActionLiveData.value = true
        }
    }

    fun onOrderPlusClicked() {
        requestTypeLiveData.value = PurchasedFeatureType.PLUS
    }

    fun onDowngradeToBasicClicked() {
        requestTypeLiveData.value = PurchasedFeatureType.BASIC
    }

    fun resetInventory() {
        viewModelScope.launch {
            // The reset call runs first inside the coroutine, so the skip date is requested only
            // after it returns; onSkipClicked then pops when its own callback fires.
            resetCurrentClassAndPupilUseCase(ResetCurrentClassAndPupilUseCase.Params())
            onSkipClicked()
        }
    }

    enum class ButtonType {
        Next, Send
    }
}
