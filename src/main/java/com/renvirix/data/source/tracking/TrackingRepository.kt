/*
 * Records transactions and errors as log entries, sends the whole accumulated log with metadata,
 * and reports how many entries are stored.
 */
package com.renvirix.data.source.tracking

import com.renvirix.data.model.tracking.TrackingError
import com.renvirix.data.model.tracking.TrackingMetadata
import com.renvirix.data.model.tracking.TrackingTransaction

interface TrackingRepository {
    suspend fun writeTransactionToLog(transaction: TrackingTransaction)
    suspend fun writeErrorToLog(error: TrackingError)
    suspend fun sendLog(metadata: TrackingMetadata)
    suspend fun getCountOfElementsInLog(): Int
}
