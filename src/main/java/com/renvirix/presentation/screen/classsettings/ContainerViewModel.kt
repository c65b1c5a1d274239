package com.renvirix.presentation.screen.classsettings

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the activities that only host fragments; it carries the common events of
 * BaseViewModel.
 */
class ContainerViewModel : BaseViewModel()
