package com.renvirix.presentation.screen.foxdrive.folder.importstarted

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * The "import started" notice only closes its activity; it holds no state of its own.
 */
class ImportFolderStartedViewModel : BaseViewModel()
