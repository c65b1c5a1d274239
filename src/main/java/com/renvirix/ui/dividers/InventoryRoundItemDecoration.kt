/*
 * Chooses rounded corners for inventory rows: types 0 and 4 open a group, and types 1 to 3
 * continue one. A group ends where the next row does not continue it, and a null next row counts
 * as not continuing. For example, types 0,1,2,4 give TOP, NONE, BOTTOM, ALL.
 */
package com.renvirix.ui.dividers

import androidx.recyclerview.widget.RecyclerView
import com.renvirix.ui.dividers.outline.RoundMode

class InventoryRoundItemDecoration : RoundItemDecoration() {

    override fun getRoundMode(
        previousChildViewHolder: RecyclerView.ViewHolder?,
        currentViewHolder: RecyclerView.ViewHolder?,
        nextChildViewHolder: RecyclerView.ViewHolder?
    ): RoundMode {

        val currentType = currentViewHolder?.itemViewType
        val nextType = nextChildViewHolder?.itemViewType

        // View types 0 and 4 start a group, types 1, 2 and 3 continue it
        val isCurrentTop = currentType == 0 || currentType == 4
        val isNextTop = nextType == 2 || nextType == 1 || nextType == 3

        return when {
            isCurrentTop && isNextTop -> RoundMode.TOP
            isCurrentTop && !isNextTop -> RoundMode.ALL
            !isCurrentTop && !isNextTop -> RoundMode.BOTTOM
            else -> RoundMode.NONE
        }
    }
}
