package com.renvirix.presentation.model.participants

import android.os.Parcelable
import com.renvirix.data.entities.Person
import kotlinx.parcelize.Parcelize

/**
 * A pupil or teacher in a recipients list. enabled tells whether the user may change checked;
 * parentsCount is the number of parents a pupil reaches.
 */
@Parcelize
data class SelectableParticipant(
    val person: Person,
    val checked: Boolean,
    val enabled: Boolean,
    val parentsCount: Int? = null,
    val paymentValue: String? = null,
    val isDisabledByOtherPaymentMessageAmount: Boolean = false,
    val isHideParentsCount: Boolean = false,
    val isShowOnlyPupilName: Boolean = false,
) : Parcelable
