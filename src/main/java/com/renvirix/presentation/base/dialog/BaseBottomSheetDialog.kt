/*
 * Inflates the layout from getLayoutId in onCreateView, binds it with ButterKnife, and releases
 * those bindings in onDestroyView, so a sheet whose view is recreated binds again each time.
 */
package com.renvirix.presentation.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose @BindView/@OnClick members are bound to the layout from getLayoutId.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    private var unbinder: Unbinder? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding nulls the bound view fields. Dropping the unbinder afterwards makes a repeated
        // onDestroyView do nothing and lets the next onCreateView start fresh.
        unbinder?.unbind()
        unbinder = null
    }
}
