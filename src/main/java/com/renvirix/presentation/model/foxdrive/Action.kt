/*
 * Enumerates six actions; name and ordinal follow the declaration order.
 */
package com.renvirix.presentation.model.foxdrive

enum class Action {
    EDIT, RENAME, DELETE, SHARE, DOWNLOAD_ALL, MOVE_TO
}
