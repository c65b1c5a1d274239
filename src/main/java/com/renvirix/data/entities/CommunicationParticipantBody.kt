/*
 * Holds paging values skip and take, plus optional filters that default to null or false.
 */
package com.renvirix.data.entities

data class CommunicationParticipantBody(
    val organizationId : String,
    val skip : Int,
    val take : Int,
    val filter : String? = null,
    val skipCurrentUser : Boolean = false,
    val classesIds: List<String>? = null,
    val roles: List<String>? = null,
)
