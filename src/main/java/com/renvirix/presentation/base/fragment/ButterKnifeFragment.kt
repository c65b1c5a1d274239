/*
 * Inflates the layout from getLayoutId, binds the fragment's ButterKnife members to it, and
 * unbinds them when the view is destroyed, so each new view of the fragment gets its own binding.
 */
package com.renvirix.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * Fragment whose view comes from getLayoutId and whose @BindView/@OnClick members are bound to it.
 */
abstract class ButterKnifeFragment : Fragment() {

    private var unbinder: Unbinder? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // The unbinder is kept because the fragment can outlive its view and must release bindings
        // to the old view in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Clearing it means a second onDestroyView without a new view finds null and skips
        // unbinding.
        unbinder = null
    }
}
