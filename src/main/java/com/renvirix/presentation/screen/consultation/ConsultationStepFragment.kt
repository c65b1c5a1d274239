/*
 * Gives consultation step screens a single toolbar action whose enabled state comes from a Boolean
 * flow. observeActionEnabled stores each value in isActionEnabled and invalidates the menu, and
 * onPrepareOptionsMenu then applies that value to the item with actionId. Subclasses implement
 * onAction, which runs when that item is selected.
 */
package com.renvirix.presentation.screen.consultation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.viewbinding.ViewBinding
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * A consultation step whose toolbar holds one action: [actionId] of [menuRes] runs [onAction] and
 * is enabled as the flow handed to [observeActionEnabled] last said, also when the menu is built
 * after that.
 */
abstract class ConsultationStepFragment<VM : BaseViewModel, VB : ViewBinding>(
    @LayoutRes layoutRes: Int,
    @MenuRes private val menuRes: Int,
    @IdRes private val actionId: Int
) : BaseViewBindingFragment<VM, VB>(layoutRes) {

    /**
     * Starts false, so the action stays disabled until the flow first emits true.
     */
    private var isActionEnabled = false

    protected abstract fun onAction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so items already in the menu don't remain next to menuRes's items.
        menu.clear()
        inflater.inflate(menuRes, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A menu without actionId is left as it is.
        menu.findItem(actionId)?.isEnabled = isActionEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == actionId) {
            onAction()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Reads viewLifecycleOwner, so call it only while the fragment has a view.
     */
    protected fun observeActionEnabled(isEnabled: Flow<Boolean>) =
        FlowObserverImpl(viewLifecycleOwner, isEnabled) {
            isActionEnabled = it
            requireActivity().invalidateOptionsMenu()
        }
}
