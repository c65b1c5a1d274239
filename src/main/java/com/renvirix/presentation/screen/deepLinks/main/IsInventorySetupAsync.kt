/*
 * Suspend wrapper that returns the view model's isInventorySetup result unchanged.
 */
package com.renvirix.presentation.screen.deepLinks.main

suspend fun isInventorySetupAsync(model: DeepLinksViewModel) = model.isInventorySetup()
