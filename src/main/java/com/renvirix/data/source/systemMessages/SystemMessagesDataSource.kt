/*
 * Any source that does not override getSystemMessages throws UnsupportedOperationException when it
 * is called.
 */
package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

interface SystemMessagesDataSource {
    suspend fun getSystemMessages(): List<SystemMessages> {
        throw UnsupportedOperationException()
    }
}
