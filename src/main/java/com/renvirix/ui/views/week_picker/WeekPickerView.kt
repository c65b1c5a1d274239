/*
 * Shows a list of weeks in a recycler with previous, next and done buttons, and tracks the chosen
 * week through the isSelected flag on the adapter's items. Row taps reach onSelectWeek because
 * this view is the adapter's internal listener. The arrow buttons step the selection by one
 * position, and setSelectedItem moves it from outside. Each of these clears the old flag, sets the
 * new one and refreshes the adapter. Done hides the view and hands the selected block to the
 * listener set through setClickListener.
 */
package com.renvirix.ui.views.week_picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.layoutInflater
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrInvisible
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.databinding.ViewWeekPickerBinding
import com.renvirix.ui.views.week_picker.adapter.WeekPickerAdapter
import com.renvirix.ui.views.week_picker.adapter.WeekPickerExternalClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerInternalClickListener
import com.renvirix.ui.views.week_picker.adapter.WeekPickerUIBlock

class WeekPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    WeekPickerInternalClickListener {

    private var onClickListener: WeekPickerExternalClickListener? = null

    private val binding = ViewWeekPickerBinding.inflate(layoutInflater, this, true)

    /**
     * Lazy, so the adapter is built on first use in initView; this view receives its row taps.
     */
    private val adapter: WeekPickerAdapter by lazy {
        WeekPickerAdapter(this)
    }

    init {
        initView()
    }

    /**
     * When no item has this weekDuration, the old selection is still cleared and nothing is left
     * selected; with duplicates, only the first match is selected.
     */
    override fun onSelectWeek(weekDuration: String) {
        val currentSelected = adapter.items.firstOrNull { it.isSelected }
        currentSelected?.let { it.isSelected = false }

        adapter.items.find { it.weekDuration == weekDuration }?.let {
            it.isSelected = true
        }

        adapter.notifyDataSetChanged()
    }

    fun setClickListener(externalClickListener: WeekPickerExternalClickListener?) {
        this.onClickListener = externalClickListener
    }

    private fun initView() {
        // setup recycler adapter
        binding.weekPickerRecycler.adapter = adapter

        // set prev/next listeners
        binding.weekPickerPrevButton.setOnClickListener {
            changeWeekByNavigationButtons(false)
        }

        binding.weekPickerNextButton.setOnClickListener {
            changeWeekByNavigationButtons(true)
        }

        // done listener
        binding.weekPickerDoneButton.setOnSingleClickListener {
            val selectedItem = adapter.items.firstOrNull { it.isSelected }
            this.gone()

            // The external listener is skipped when no week is selected, but the view is hidden
            // either way.
            if (selectedItem != null) {
                onClickListener?.saveSelectWeek(selectedItem)
            }
        }
    }

    fun setItems(weekList: List<WeekPickerUIBlock>) {
        // Items are only applied once
        if (this.adapter.items.isNotEmpty()) {
            // Once the adapter holds items, later lists are ignored, so the first list cannot be
            // replaced here.
            return
        }

        adapter.setItems(weekList)

        val selectedItem = weekList.firstOrNull { it.isSelected }
        val scrollToPosition = weekList.indexOf(selectedItem)

        binding.weekPickerRecycler.layoutManager?.scrollToPosition(scrollToPosition)
    }

    fun setSelectedItem(selectedItem: ClassRegisterWeekModel) {
        val currentSelected = adapter.items.firstOrNull { it.isSelected }
        currentSelected?.let { it.isSelected = false }

        // Matches the model's weekDurationText against each block's weekDuration.
        val newSelected = adapter.items.find { it.weekDuration == selectedItem.weekDurationText }
        newSelected?.let {
            it.isSelected = true
        }

        adapter.notifyDataSetChanged()

        val scrollToPosition = adapter.items.indexOf(newSelected)
        binding.weekPickerRecycler.layoutManager?.scrollToPosition(scrollToPosition)
    }

    private fun scrollToPosition(position: Int) {
        binding.weekPickerRecycler.layoutManager?.scrollToPosition(position)
    }

    private fun changeWeekByNavigationButtons(isMoveForward: Boolean) {
        val currentSelected = adapter.items.firstOrNull { it.isSelected }

        // With no selection, indexOf gives -1, so forward gives 0 and back gives -2. With five
        // items and the last one selected, forward gives 5, which the range check rejects.
        val nextScrollIndex =
            if (isMoveForward) adapter.items.indexOf(currentSelected).plus(1)
            else adapter.items.indexOf(currentSelected).minus(1)

        if (nextScrollIndex !in adapter.items.indices) return

        onSelectWeek(adapter.items[nextScrollIndex].weekDuration)
        scrollToPosition(nextScrollIndex)

        checkChangeWeekButtonsVisibility()
    }

    /**
     * Only reached after a valid index, so the list is non-empty and first() and last() do not
     * throw.
     */
    private fun checkChangeWeekButtonsVisibility() {
        val selectedWeekIndex = adapter.items.firstOrNull { it.isSelected }
        val firstItem = adapter.items.first()
        val lastItem = adapter.items.last()

        binding.weekPickerPrevButton.visibleOrInvisible(selectedWeekIndex != firstItem)
        binding.weekPickerNextButton.visibleOrInvisible(selectedWeekIndex != lastItem)
    }
}
