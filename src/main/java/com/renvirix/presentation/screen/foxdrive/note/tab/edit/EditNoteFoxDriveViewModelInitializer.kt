/*
 * Builds a deferred factory that asks Koin for the fragment's edit-note view model only when
 * invoked, using the stored qualifier, owner definition and parameters; as a Function0 it can feed
 * a lazy delegate.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwnerDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.scope.BundleDefinition
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the fragment's [EditNoteFoxDriveViewModel] through Koin when invoked.
 */
class EditNoteFoxDriveViewModelInitializer(
  private val fragment: Fragment,

  private val qualifier: Qualifier?,

  private val state: BundleDefinition?,

  private val owner: ViewModelOwnerDefinition,

  private val parameters: ParametersDefinition?
) : Function0<EditNoteFoxDriveViewModel> {

  /**
   * Nothing is cached here, so each call repeats the Koin lookup and leaves instance reuse to the
   * owner's view-model store.
   */
  override fun invoke(): EditNoteFoxDriveViewModel {
    return fragment.getViewModel(
        qualifier,
        owner,
        parameters)
  }
}
