package com.renvirix.presentation.screen.classregister.remark

/**
 * Kept as a no-op so a successful local delete shows nothing.
 */
internal fun onDeleteLocalRemarkComplete() {
    // Nothing to do once the local remark is deleted
}
