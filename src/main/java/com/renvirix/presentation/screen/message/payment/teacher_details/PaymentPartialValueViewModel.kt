/*
 * Holds the state of a screen where a payment amount is typed. The currency is loaded once when
 * the view model is built, and the typed text and field focus are kept in LiveData. The Next
 * button state is derived from the text on every change. When the field gains or loses focus, the
 * same text is rewritten in an editing form or a display form, so that change also feeds
 * nextIsEnable.
 */
package com.renvirix.presentation.screen.message.payment.teacher_details

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.toDoubleFix
import com.renvirix.common.extension.toDoubleFormatString
import com.renvirix.common.extension.toUiFormat
import com.renvirix.domain.currency.GetCurrencyPaymentUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.messages.CurrencyPayment

class PaymentPartialValueViewModel(
    getCurrencyPaymentUseCase: GetCurrencyPaymentUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val saveMessageUseCase: SaveMessageUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase,
    private val getOrganizationPaymentMethodUseCase: GetOrganizationPaymentMethodUseCase
) : BaseViewModel() {

    private val currencyLiveData = MutableLiveData<CurrencyPayment>()
    private val paymentValueLiveData = MutableLiveData("")
    private val paymentHasFocusLiveData = MutableLiveData<Boolean>()
    val nextIsEnable: LiveData<Boolean> = paymentValueLiveData.map { value ->
        !value.isNullOrEmpty() && value.toDoubleFix() != 0.0
    }

    val currency: LiveData<CurrencyPayment>
        get() = currencyLiveData
    val paymentValue: LiveData<String>
        get() = paymentValueLiveData
    val paymentHasFocus: LiveData<Boolean>
        get() = paymentHasFocusLiveData

    init {
        // Runs once per view model instance. A result with no value leaves currencyLiveData unset,
        // so observers of currency receive nothing.
        getCurrencyPaymentUseCase(viewModelScope, GetCurrencyPaymentUseCase.Params()) { result ->
            result.getValueOrNull()?.let { currencyLiveData.value = it }
        }
    }

    fun onPaymentChanged(payment: Editable?) {
        // A null Editable is stored as an empty string, which keeps nextIsEnable false.
        paymentValueLiveData.value = payment?.toString().orEmpty()
    }

    fun onFocusPaymentChanged(hasFocus: Boolean) {
        // The focus flag is published before the text is rewritten, so focus observers are
        // notified first.
        paymentHasFocusLiveData.value = hasFocus
        if (!hasFocus) {
            paymentValueLiveData.value = paymentValueLiveData.value?.toDoubleFormatString()
        } else {
            paymentValueLiveData.value = paymentValueLiveData.value?.toUiFormat()
        }
    }
}
