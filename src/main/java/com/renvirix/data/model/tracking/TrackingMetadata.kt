/*
 * Immutable data classes for tracking metadata, with one Service and one System held by each
 * TrackingMetadata value.
 */
package com.renvirix.data.model.tracking

// APM metadata
data class TrackingMetadata (
    val service: Service,
    val system: System
) {
    /**
     * Platform is Android unless a caller passes another value.
     */
    data class System(
        val hostname: String,
        val platform: String = "Android"
    )

    data class Service (
        val name: String,
        val version: String,
        val environment: String,
        val language: NameVersion,
        val runtime: NameVersion,
        val agent: NameVersion = NameVersion("SchoolFox-APM", "1.0.0")
    ) {
        /**
         * One name and version pair type serves the language, runtime and agent fields.
         */
        data class NameVersion(
            val name: String,
            val version: String
        )
    }
}
