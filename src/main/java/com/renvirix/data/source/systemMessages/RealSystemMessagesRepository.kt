/*
 * Serves system messages from two data sources. A forced call goes straight to remote; otherwise
 * the local list is returned unless it is empty, in which case remote answers.
 */
package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

class RealSystemMessagesRepository (
    private val local: SystemMessagesDataSource,
    private val remote: SystemMessagesDataSource
): SystemMessagesRepository {

    override suspend fun getSystemMessages(force: Boolean): List<SystemMessages> {
        return if (force) {
            remote.getSystemMessages()
        } else {
            val accessTemplates = local.getSystemMessages()
            if (accessTemplates.isNotEmpty()) {
                accessTemplates
            } else {
                remote.getSystemMessages()
            }
        }
    }
}
