/*
 * Matches list entries that are ConversationItem.NewMessages. The list and position arguments are
 * ignored, so only the type decides.
 */
package com.renvirix.ui.adapters.conversations_delegate

import com.renvirix.domain.model.ConversationItem

class NewMessagesItemPredicate : (Any, List<Any>, Int) -> Boolean {
  override fun invoke(
    item: Any,
    @Suppress("UNUSED_PARAMETER") items: List<Any>,
    @Suppress("UNUSED_PARAMETER") position: Int,
  ): Boolean {
    return item is ConversationItem.NewMessages
  }
}
