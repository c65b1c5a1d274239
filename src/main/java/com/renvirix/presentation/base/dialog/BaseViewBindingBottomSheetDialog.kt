package com.renvirix.presentation.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that inflates layoutRes and reaches its views through viewBinding. Subclasses set
 * up their views in init, which runs once the view exists.
 */
abstract class BaseViewBindingBottomSheetDialog<VB : ViewBinding>(
    @LayoutRes private val layoutRes: Int
) : BottomSheetDialogFragment() {

    abstract val viewBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    open fun init() {
    }
}
