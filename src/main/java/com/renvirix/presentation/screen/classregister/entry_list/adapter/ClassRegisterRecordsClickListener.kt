package com.renvirix.presentation.screen.classregister.entry_list.adapter

/**
 * Told when an entry or remark row of the week is tapped.
 */
interface ClassRegisterRecordsClickListener {
    fun onSelectRecord(selectedRecord: ClassRegisterRecordUIBlock)
}
