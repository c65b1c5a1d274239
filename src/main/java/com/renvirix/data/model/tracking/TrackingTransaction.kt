/*
 * Describes one tracking transaction; with Gson, the SerializedName annotations write parentId,
 * traceId and spanCount under snake_case keys, while other fields keep their property names.
 */
package com.renvirix.data.model.tracking

import com.google.gson.annotations.SerializedName

// APM transaction section
data class TrackingTransaction(
    val id: String,
    val name: String,
    val timestamp: Long,
    val type: String,
    @SerializedName("parent_id")
    val parentId: String,
    @SerializedName("trace_id")
    val traceId: String,
    val duration: Float,
    val context: TrackingContext,
    @SerializedName("span_count")
    val spanCount: SpanCount = SpanCount.default
) {
    data class SpanCount (
        val started: Int,
        val dropped: Int
    ) {
        companion object {
            /**
             * Default used when spanCount is omitted, with one started span and zero dropped.
             */
            val default = SpanCount(1, 0)
        }
    }
}
