/*
 * Suspend wrapper that returns whatever the view model's isAuthorized call yields.
 */
package com.renvirix.presentation.screen.deepLinks.main

suspend fun isAuthorizedAsync(model: DeepLinksViewModel) = model.isAuthorized()
