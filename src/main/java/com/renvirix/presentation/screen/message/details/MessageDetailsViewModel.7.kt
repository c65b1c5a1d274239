package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RecipientType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.main.TranslationService
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MessageDetailsViewModel(
    private val params: Params,
    private val getTranslatedMessageUseCase: GetTranslatedMessageUseCase,
    private val loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase,
    private val setTranslatePermissionNotNeededUseCase: SetTranslatePermissionNotNeededUseCase,
    private val getOrganizationPaymentMethodUseCase: GetOrganizationPaymentMethodUseCase
) : BaseViewModel() {

    /**
     * These lateinit fields must be assigned before updateUI, getRecipientName or translateMessage
     * run; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var participantsType: OrganizationParticipantsType
    private lateinit var employeesType: OrganizationEmployeesType
    private lateinit var translationService: TranslationService
    private lateinit var template: MessageTemplate
    private lateinit var messagesInfo: MessagesInfo
    private var isParent: Boolean = false

    /**
     * Holds an empty Messages() until a translation succeeds, so updateUI sends that empty value
     * if called first.
     */
    private val _translatedMessage = MutableStateFlow(Messages())
    /**
     * These shared flows have no replay, so anything emitted while no collector is active is
     * dropped.
     */
    private val _updateUIInfo = MutableSharedFlow<UpdateUIInfo>()
    private val _updateAttachments = MutableSharedFlow<List<AttachmentFile>>()
    private val _hideProgressForAttachments = MutableSharedFlow<Any>()
    private val _showConnectionErrorForAttachments = MutableSharedFlow<Any>()
    private val _paymentMethods = MutableStateFlow(listOf<PaymentMethodItem>())

    fun setTranslatePermissionNotNeeded() {
        // The use case result is ignored; no progress or error is shown.
        viewModelScope.launch {
            setTranslatePermissionNotNeededUseCase(
                SetTranslatePermissionNotNeededUseCase.Params()
            )
        }
    }

    fun translateProcess() {
        // Offline, nothing is launched: no progress is shown and no tracking event is sent.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        viewModelScope.launch {
            showProgressLiveData.value = true
            trackingClient.trackEvent(TrackingEvent.Action.TranslateMessage)
            translateMessage()
            showProgressLiveData.value = false
        }
    }

    /**
     * When the mobile service answers 400 while DeepL is the translation service, the fallback
     * runs in its own coroutine, so this returns before it finishes and translateProcess hides the
     * progress indicator early.
     */
    suspend fun translateMessage() {
        val result = getTranslatedMessageUseCase(
            GetTranslatedMessageUseCase.Params(messagesInfo.message.id)
        )

        when (result) {
            is Result.Success -> {
                _translatedMessage.emit(result.value)
            }
            is Result.Failure -> {
                if (result is Result.Failure.MobileServiceError
                    && result.errorCode == 400
                    && translationService == TranslationService.DEEPL
                ) {
                    viewModelScope.launch {
                        translateMessageFallback(viewModelScope)
                    }
                } else {
                    handleError(result)
                }
            }
        }
    }

    private suspend fun loadAttachments() {
        val id = messagesInfo.message.id
        val result = loadMessageAttachmentsUseCase(
            LoadMessageAttachmentsUseCase.Params(id)
        )

        when (result) {
            is Result.Success -> {
                // Attachment progress is hidden first so the connection error or the list replaces
                // it. An empty result while offline also shows that error, yet files are still
                // replaced by the empty list.
                _hideProgressForAttachments.emit(Any())
                if (result.value.isEmpty() && !isInternetAvailable()) {
                    _showConnectionErrorForAttachments.emit(Any())
                }
                // Updated before emitting so collectors that read messagesInfo see the same files,
                // with hasFiles matching whether the list is non-empty.
                messagesInfo.apply {
                    files = result.value
                    hasFiles = result.value.isNotEmpty()
                }
                _updateAttachments.emit(result.value)
            }
            is Result.Failure -> handleError(result)
        }
    }

    private fun loadPaymentFeatureAvailability() {
        viewModelScope.launch {
            val result = getOrganizationPaymentMethodUseCase(
                GetOrganizationPaymentMethodUseCase.Params()
            )

            // Only Result.Success.Value replaces the list; any other result keeps the previous
            // one, which starts empty.
            if (result is Result.Success.Value) {
                _paymentMethods.value = result.value
            }
        }
    }

    fun updateUI() {
        viewModelScope.launch {
            // Captures the current translation at emit time; a translation that arrives later
            // needs another call.
            _updateUIInfo.emit(
                UpdateUIInfo(
                    messagesInfo,
                    _translatedMessage.value,
                    isParent,
                    template,
                    employeesType,
                    participantsType
                )
            )
        }
    }

    /**
     * The "_pa" strings are used when isParentAssociation is true. recipientsType is compared with
     * enum names as strings, so any other value, including null, falls to the "several" text.
     */
    fun getRecipientName(isParentAssociation: Boolean): String {
        val message = this@MessageDetailsViewModel.messagesInfo.message

        return if (isParentAssociation) {
            // A parent's single recipient is shown by raw name, while a non-parent's single
            // recipient goes through recipient_parents.
            if (isParent) {
                when (message.recipientsType) {
                    RecipientType.Single.name -> message.recipientName
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_teachers_pa,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_teachers_pa,
                        employeesType,
                        participantsType
                    )
                }
            } else {
                when (message.recipientsType) {
                    RecipientType.Single.name -> StringsHelper.getString(
                        context,
                        R.string.recipient_parents,
                        employeesType, participantsType,
                        message.recipientName
                    )
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_parents_pa,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_parents_pa,
                        employeesType,
                        participantsType
                    )
                }
            }
        } else {
            if (isParent) {
                when (message.recipientsType) {
                    RecipientType.Single.name -> message.recipientName
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_teachers,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_teachers,
                        employeesType,
                        participantsType
                    )
                }
            } else {
                when (message.recipientsType) {
                    RecipientType.Single.name -> StringsHelper.getString(
                        context,
                        R.string.recipient_parents,
                        employeesType, participantsType,
                        message.recipientName
                    )
                    RecipientType.All.name -> StringsHelper.getString(
                        context,
                        R.string.all_parents,
                        employeesType,
                        participantsType
                    )
                    else -> StringsHelper.getString(
                        context,
                        R.string.several_parents,
                        employeesType,
                        participantsType
                    )
                }
            }
        }
    }

    fun onEditFinished() {
        // Posted sticky so a subscriber that registers after this screen closes still gets the
        // reload; it is posted before finish().
        SchoolFoxApplication.getEventBus()
            .postSticky(ReloadMessageEvent(messagesInfo.message.id))
        finish()
    }
}
