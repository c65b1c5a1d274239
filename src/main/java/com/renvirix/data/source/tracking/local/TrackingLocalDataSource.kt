/*
 * Keeps tracking entries in an app-private file, one JSON object per line, with each transaction
 * or error wrapped under a key naming its kind. Appends and clears lock on this instance so they
 * cannot interleave, and a missing file reads as empty.
 */
package com.renvirix.data.source.tracking.local

import android.content.Context
import com.renvirix.data.model.tracking.TrackingError
import com.renvirix.data.model.tracking.TrackingTransaction
import com.renvirix.data.source.tracking.TrackingDataSource
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackingLocalDataSource(
    private val context: Context,
    private val gson: Gson
) : TrackingDataSource {
    companion object {
        const val LOG_FILE_NAME = "log"
    }

    override suspend fun writeTransactionToLog(transaction: TrackingTransaction) {
        val transactionMap = mapOf("transaction" to transaction)
        writeToLog(gson.toJson(transactionMap))
    }

    override suspend fun writeErrorToLog(error: TrackingError) {
        val errorMap = mapOf("error" to error)
        writeToLog(gson.toJson(errorMap))
    }

    override suspend fun readLog(): List<String> = withContext(Dispatchers.IO) {
        val file = File(context.filesDir, LOG_FILE_NAME)
        if (!file.exists())
            file.createNewFile()
        // useLines closes the reader once the list is built, and each line comes back without its
        // terminator.
        FileInputStream(file).bufferedReader().useLines { it.toList() }
    }

    override suspend fun clearLog(count: Int) = withContext(Dispatchers.IO) {
        val log = File(context.filesDir, LOG_FILE_NAME)
        // Only the first count lines, the ones sent, go; entries appended since then stay.
        synchronized(this@TrackingLocalDataSource) {
            // With five lines and count 3, only the last two are written back, each ending in a
            // newline; a count at or above the line total leaves the file empty.
            log.writeText(log.readLines().drop(count).joinToString(separator = "") { "$it\n" })
        }
    }

    private suspend fun writeToLog(element: String) = withContext(Dispatchers.IO) {
        val log = File(context.filesDir, LOG_FILE_NAME)
        if (!log.exists())
            log.createNewFile()
        synchronized(this@TrackingLocalDataSource) {
            // Opening in append mode keeps existing lines, and appendLine ends each entry with a
            // newline.
            FileWriter(log, true).use {
                it.appendLine(element)
            }
        }
    }
}
