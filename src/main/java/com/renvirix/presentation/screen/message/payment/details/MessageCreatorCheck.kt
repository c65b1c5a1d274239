/*
 * Tells whether the message's createdBy equals the user's id; with a null user the comparison uses
 * a null id.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Users

internal class MessageCreatorCheck : suspend (Messages, Users?) -> Boolean {

    override suspend fun invoke(messages: Messages, users: Users?): Boolean =
        messages.createdBy == users?.id

}
