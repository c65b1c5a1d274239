/*
 * Response payload reporting whether removal of the account was scheduled.
 */
package com.renvirix.data.entities

data class DeleteAccountResponse(
    val removalScheduled: Boolean
)
