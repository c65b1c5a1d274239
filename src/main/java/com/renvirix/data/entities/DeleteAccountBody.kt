/*
 * Request payload carrying the username, password, a deletion reason and free-form notes for
 * deleting an account.
 */
package com.renvirix.data.entities

data class DeleteAccountBody(
    val username: String,
    val password: String,
    val reason: String,
    val notes: String
)
