/*
 * Writes each collected special-license flag into the view model's backing state.
 */
package com.renvirix.presentation.screen.foxdrive

class SpecialLicenseCollector(private val viewModel: BaseFoxDriveViewModel) {
    suspend operator fun invoke(result: Boolean) {
        viewModel._isSchoolHasSpecialLicense.value = result
    }

}
