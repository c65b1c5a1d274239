/*
 * Six actions; EDIT and DELETE here are distinct from Action's constants.
 */
package com.renvirix.presentation.model.foxdrive

enum class ActionPortfolioFolderFiles {
    APPROVE_ALL, DELETE_ALL, SHARE_FOLDER, DOWNLOAD_ALL, EDIT, DELETE
}
