/*
 * Permission-granted callback that passes true, the stored download key and the auth flag to the
 * view model's downloadNavigation.
 */
package com.renvirix.presentation.screen.deepLinks.main

class CheckLinkDataOnGranted(
    private val model: DeepLinksViewModel,
    private val downloadKey: String?,
    private val isAuthorized: Boolean
) : () -> Unit {
    override fun invoke() = model.downloadNavigation(true, downloadKey, isAuthorized)
}
