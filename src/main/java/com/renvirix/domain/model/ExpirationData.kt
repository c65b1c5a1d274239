/*
 * Immutable value that holds one purchase's expiry: its name, end date, plan, two ids and whether
 * the school is valid; the last flag defaults to false.
 */
package com.renvirix.domain.model

import com.renvirix.data.enums.PurchasedFeatureType
import java.util.Date

data class ExpirationData(
    val name: String,
    val expirationDate: Date,
    val plan: PurchasedFeatureType,
    val id: String,
    val purchaseId: String,
    val isSchoolValid: Boolean,
    val isAskTomorrowEnabled: Boolean = false
)
