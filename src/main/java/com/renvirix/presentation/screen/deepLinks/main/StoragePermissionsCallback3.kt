/*
 * Callback object whose invoke does nothing when it is called.
 */
package com.renvirix.presentation.screen.deepLinks.main

object StoragePermissionsCallback3 : () -> Unit {
    override fun invoke() {

    }
}
