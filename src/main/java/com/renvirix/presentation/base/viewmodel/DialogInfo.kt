/*
 * Describes an error dialog by string resource ids. By default it is cancelable, titled with
 * R.string.error, and has an OK button.
 */
package com.renvirix.presentation.base.viewmodel

import com.renvirix.R
import com.renvirix.utils.DialogsUtils

data class DialogInfo(
    val messageResId: Int,
    val isCancelable: Boolean = true,
    val setResultOk: Boolean = false,
    val formatArg: Any? = null,
    val title: Int? = R.string.error,
    val positiveButtonResId: Int = R.string.ok,
    val listener: DialogsUtils.NeutralButtonListener? = null
)
