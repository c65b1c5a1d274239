package com.renvirix.presentation.screen.portfolio.drive.imagepreview

/**
 * Request code that identifies this storage-permission result in the callback.
 */
private const val REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN = 2
