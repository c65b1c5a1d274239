package com.renvirix.data.source.tracking

import com.renvirix.data.model.tracking.TrackingError
import com.renvirix.data.model.tracking.TrackingMetadata
import com.renvirix.data.model.tracking.TrackingTransaction

class RealTrackingRepository(
    private val local: TrackingDataSource,
    private val remote: TrackingDataSource
) : TrackingRepository {
    override suspend fun writeTransactionToLog(transaction: TrackingTransaction) {
        local.writeTransactionToLog(transaction)
    }

    override suspend fun writeErrorToLog(error: TrackingError) {
        local.writeErrorToLog(error)
    }

    /**
     * The sent lines are cleared only after the remote send returns; lines written meanwhile stay.
     * If sendLog throws, the lines stay on disk for a later attempt.
     */
    override suspend fun sendLog(metadata: TrackingMetadata) {
        val itemsForSend = local.readLog()
        remote.sendLog(metadata, itemsForSend.joinToString(separator = "\n"))
        local.clearLog(itemsForSend.size)
    }
    /**
     * Each written entry is one line, so this is the number of entries.
     */
    override suspend fun getCountOfElementsInLog(): Int = local.readLog().size
}
