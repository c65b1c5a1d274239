/*
 * Pairs a school id with an enabled flag; both are mutable and default to null.
 */
package com.renvirix.data.model.foxservices

data class ServicesStatus(
    var schoolId: String? = null,
    var foxServicesEnabled: Boolean? = null
)
