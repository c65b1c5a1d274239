/*
 * Carries the flag that says whether parent discussions are enabled.
 */
package com.renvirix.data.entities

data class ParentDiscussionsVisibility(
    val parentsDiscussionsEnabled: Boolean
)
