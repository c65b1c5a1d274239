/*
 * Sends one log batch to the tracking service as a newline-delimited JSON body: the first line
 * holds the metadata and the rest is the caller's text, appended unchanged.
 */
package com.renvirix.data.source.tracking.remote

import com.renvirix.data.model.tracking.TrackingMetadata
import com.renvirix.data.source.tracking.TrackingDataSource
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TrackingRemoteDataSource(
    private val trackingService: TrackingService,
    private val gson: Gson
) : TrackingDataSource {

    override suspend fun sendLog(metadata: TrackingMetadata, log: String) {
        // Wrapping the metadata in a map gives {"metadata": {...}} rather than the bare object.
        val metadataJson = gson.toJson(mapOf("metadata" to metadata))
        // newline-delimited JSON: metadata line followed by the log lines
        trackingService.sendLog(
            RequestBody.create(
                "application/x-ndjson".toMediaTypeOrNull(),
                "$metadataJson\n$log"
            )
        )
    }
}
