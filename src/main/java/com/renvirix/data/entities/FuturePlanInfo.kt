/*
 * Pairs a purchased feature type string with a future plan date.
 */
package com.renvirix.data.entities

import java.util.Date

data class FuturePlanInfo(
    val purchasedFeatureType: String,
    val futurePlanDate: Date
)
