/*
 * Declares system-message lookup; force defaults to false when callers omit it.
 */
package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

interface SystemMessagesRepository {
    suspend fun getSystemMessages(force: Boolean = false): List<SystemMessages>
}
