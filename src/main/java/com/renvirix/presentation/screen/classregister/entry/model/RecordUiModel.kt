package com.renvirix.presentation.screen.classregister.entry.model

import android.os.Parcelable
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel.EntryType
import kotlinx.parcelize.Parcelize

/**
 * A class register entry or remark handed from the week list to the screens that create, edit
 * or show it; a new record has an empty recordId.
 */
@Parcelize
data class RecordUiModel(
    val classRegisterId: String = "",
    val recordId: String = "",
    val entryType: EntryType = EntryType.ENTRY,
    val mode: MODE? = null,
    val weekList: List<ClassRegisterWeekModel> = emptyList(),
    val subjectId: String = "",
    val subjectName: String = "",
    val notes: String = "",
    val homework: String = "",
    val numberOfAttachments: Int = 0,
    val createdById: String = "",
    val createdByName: String = "",
    val lastEditByName: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
) : Parcelable
