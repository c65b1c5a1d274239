/*
 * Emits an event that opens creation of a new entry or remark, carrying the stored class register
 * id, the matching create mode and the given weeks.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.presentation.screen.classregister.entry.model.MODE
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel.EntryType

internal suspend fun ClassRegisterEntryListViewModel.sendNewEntryOrRemark(
    type: EntryType,
    weekList: List<ClassRegisterWeekModel>?,
) {
    // NONE sends nothing; ENTRY and REMARK differ only in the mode and entry type they put in the
    // model.
    when (type) {
        EntryType.ENTRY -> {
            _openCreateNewEntryOrRemarkEvent.send(
                RecordUiModel(
                    classRegisterId = _classRegisterId.value,
                    mode = MODE.ENTRY_CREATE_NEW,
                    entryType = EntryType.ENTRY,
                    weekList = weekList.orEmpty(),
                ),
            )
        }
        EntryType.REMARK -> {
            _openCreateNewEntryOrRemarkEvent.send(
                RecordUiModel(
                    classRegisterId = _classRegisterId.value,
                    mode = MODE.REMARK_CREATE_NEW,
                    entryType = EntryType.REMARK,
                    weekList = weekList.orEmpty(),
                ),
            )
        }
        EntryType.NONE -> Unit
    }
}
