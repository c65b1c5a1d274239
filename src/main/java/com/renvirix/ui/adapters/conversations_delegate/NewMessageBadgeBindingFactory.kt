/*
 * Inflates the new-messages badge row. Passing false leaves attaching the view to its parent to
 * the list rather than the inflater.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renvirix.databinding.ItemNewMessageBadgeBinding

internal object NewMessageBadgeBindingFactory :
  (LayoutInflater, ViewGroup) -> ItemNewMessageBadgeBinding {
  override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemNewMessageBadgeBinding {
    return ItemNewMessageBadgeBinding.inflate(layoutInflater, root, false)
  }
}
