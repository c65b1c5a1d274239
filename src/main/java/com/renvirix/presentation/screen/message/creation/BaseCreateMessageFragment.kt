/*
 * Base class for message-creation screens. It binds the shared layout and swaps child screens into
 * its container, and each subclass decides how a back press is handled.
 */
package com.renvirix.presentation.screen.message.creation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentBaseCreateMessageBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

abstract class BaseCreateMessageFragment :
    BaseViewBindingFragment<CreateEditMessageViewModel, FragmentBaseCreateMessageBinding>(R.layout.fragment_base_create_message) {

    override val viewBinding: FragmentBaseCreateMessageBinding by viewBinding(CreateMethod.BIND)

    /**
     * Replaces whatever child sits in fl_container with a fade, so only the newest child stays in
     * that container.
     */
    protected fun loadFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fl_container, fragment, tag).commit()
    }

    abstract fun onBackPressed()
}
