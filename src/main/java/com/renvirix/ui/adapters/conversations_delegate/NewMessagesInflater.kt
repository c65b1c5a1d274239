/*
 * Returns a LayoutInflater built from the parent's context, for inflating new-messages rows.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object NewMessagesInflater : (ViewGroup) -> LayoutInflater {
  override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
