/*
 * Represents a closed set of four screen variants, each holding the texts and flags it needs to be
 * rendered. Every subclass passes its id up to the sealed base, so code can read id from any
 * ExpirationScreen, and a when over the type can be exhaustive without an else branch.
 */
package com.renvirix.presentation.model.expiration

import com.renvirix.data.enums.PurchasedFeatureType

sealed class ExpirationScreen(val id: String) {

    class DisabledFeatureAndContactSales(
        val isPrincipal: Boolean,
        id: String
    ) : ExpirationScreen(id)

    /**
     * isExpired and isDeactivation default to false, so callers that omit them build a screen with
     * neither state set.
     */
    class FeatureListAndContactSales(
        val title1: String,
        val title2: String,
        val title3: String,
        val subtitle1: String,
        val subtitle2: String,
        val plan: PurchasedFeatureType,
        val isAskMeTomorrowEnabled: Boolean,
        val isPrincipal: Boolean,
        val purchaseId: String,
        id: String,
        val isSchoolValid: Boolean,
        val isExpired: Boolean = false,
        val isDeactivation: Boolean = false
    ) : ExpirationScreen(id)

    class FeatureListAndBlocker(
        val featureListTitle1: String,
        val featureListTitle2: String,
        val featureListTitle3: String,
        val featureListTitleSubtitle1: String,
        val blockerTitle1: String,
        val blockerTitle2: String,
        val blockerTitle3: String,
        val blockerHint: String,
        id: String
    ) : ExpirationScreen(id)

    class Blocker(
        val title1: String,
        val title2: String,
        val title3: String,
        val hint: String,
        val canBeSkipped: Boolean,
        id: String
    ) : ExpirationScreen(id)
}
