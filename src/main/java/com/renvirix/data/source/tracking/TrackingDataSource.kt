/*
 * One contract for both local log storage and remote sending. Every operation throws
 * UnsupportedOperationException unless an implementation overrides it, so each source supplies
 * only what it serves.
 */
package com.renvirix.data.source.tracking

import com.renvirix.data.model.tracking.TrackingError
import com.renvirix.data.model.tracking.TrackingMetadata
import com.renvirix.data.model.tracking.TrackingTransaction

interface TrackingDataSource {
    suspend fun writeTransactionToLog(transaction: TrackingTransaction): Unit = throw UnsupportedOperationException()
    suspend fun writeErrorToLog(error: TrackingError): Unit = throw UnsupportedOperationException()
    suspend fun readLog(): List<String> = throw UnsupportedOperationException()
    /**
     * count is the number of leading lines to remove, taken from the size of an earlier readLog
     * result.
     */
    suspend fun clearLog(count: Int): Unit = throw UnsupportedOperationException()

    suspend fun sendLog(
        metadata: TrackingMetadata,
        log: String
    ): Unit = throw UnsupportedOperationException()
}
