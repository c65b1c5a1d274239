package com.renvirix.data.entities

/**
 * Body of a plan change request; id is the school or class that asks, purchasedFeature the plan's
 * wire value.
 */
data class SubmitPurchasedFeature(
    val id: String,
    val purchasedFeature: String
)
