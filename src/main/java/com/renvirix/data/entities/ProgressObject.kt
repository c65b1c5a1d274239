/*
 * Tracks one item's progress by id, with a separate done flag.
 */
package com.renvirix.data.entities

data class ProgressObject(
    val id: String,
    val done: Boolean,
    val progress: Double,
)
