package com.renvirix.presentation.screen.classregister.entry.model

/**
 * Which screen ClassRegisterRecordContainerActivity opens for a record.
 */
enum class MODE {
    ENTRY_CREATE_NEW,
    ENTRY_DETAILS,
    REMARK_CREATE_NEW,
    REMARK_DETAILS
}
