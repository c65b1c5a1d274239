package com.renvirix.presentation.screen.message.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Passes the value on only while editing, otherwise an empty string
internal fun EditSurveyViewModel.editValue(source: Flow<String>): Flow<String> = source.map {
    if (isEdit) it else ""
}
