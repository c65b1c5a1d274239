/*
 * Names two folder actions, creating and editing, as enum constants.
 */
package com.renvirix.presentation.model.foxdrive

enum class WebFeature {
    CREATE_FOLDER, EDIT_FOLDER
}
