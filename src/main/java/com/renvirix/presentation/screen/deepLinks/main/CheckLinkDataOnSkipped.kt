/*
 * Skipped callback that does not navigate; it asks the view model to show the open-settings hint
 * with the same key and flag.
 */
package com.renvirix.presentation.screen.deepLinks.main

class CheckLinkDataOnSkipped(
    private val model: DeepLinksViewModel,
    private val downloadKey: String?,
    private val isAuthorized: Boolean
) : () -> Unit {
    override fun invoke() = model.showOpenSettingsHint(downloadKey, isAuthorized)
}
