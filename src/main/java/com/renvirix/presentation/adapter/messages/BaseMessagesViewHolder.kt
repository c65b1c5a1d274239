package com.renvirix.presentation.adapter.messages

import android.view.View
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * A row of the messages list; T is the kind of item it binds.
 */
abstract class BaseMessagesViewHolder<T : BaseMessageItem>(itemView: View) : BaseRecyclerViewHolder<T>(itemView)
