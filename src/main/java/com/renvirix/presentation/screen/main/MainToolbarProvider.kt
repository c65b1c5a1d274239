/*
 * Implemented by whatever can supply a ViewGroup to hold the toolbar.
 */
package com.renvirix.presentation.screen.main

import android.view.ViewGroup

interface MainToolbarProvider {
    fun provideToolbarPlaceholder(): ViewGroup
}
