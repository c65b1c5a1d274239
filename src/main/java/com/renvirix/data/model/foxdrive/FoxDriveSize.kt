/*
 * Pairs a used amount with its maximum, both as Long.
 */
package com.renvirix.data.model.foxdrive

data class FoxDriveSize(
    val used: Long,
    val max: Long
)
