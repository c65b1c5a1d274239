package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * The player screen plays the file path from its arguments itself; it holds no state of its own.
 */
class PlayerViewViewModel : BaseViewModel()
