/*
 * Keeps the note's name and content as the user types, and works out whether the pair is worth
 * saving.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit

import androidx.lifecycle.MutableLiveData

import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EditNoteFoxDriveViewModel : BaseViewModel() {

    private val nameLiveData = MutableLiveData("")
    private val contentLiveData = MutableLiveData("")

    /**
     * Recomputed whenever either source changes. Entries are read by position, and a null or
     * non-String value counts as empty.
     */
    val isValid = CombinedLiveData(nameLiveData, contentLiveData) {
        val name = it[0] as? String ?: ""
        val content = it[1] as? String ?: ""

        // trimIndent leaves a name of only blank space empty, so it is not valid.
        val isNameValid = name.trimIndent().isNotEmpty()
        // Empty editor markup alone does not count as content
        val isContentValid = content
            .replace("(&nbsp;)|(<br>)|(<p><br></p>)|(<p>)|(</p>)".toRegex(), "")
            .trim { it <= ' ' }.isNotEmpty()

        // Either field is enough. For example, an empty name with content "<p>hi</p>" is valid.
        return@CombinedLiveData isNameValid || isContentValid
    }

    fun onNameChanged(value: String) {
        nameLiveData.value = value
    }

    fun onContentChanged(value: String) {
        contentLiveData.value = value
    }

}
