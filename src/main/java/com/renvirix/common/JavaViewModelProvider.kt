/*
 * Lets Java callers get a lazily created Koin ViewModel: the Java Class is turned into a KClass,
 * and the supplied array is spread into Koin parameters.
 */
package com.renvirix.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

fun <T : ViewModel> javaViewModel(
        activity: ComponentActivity,
        clazz: Class<T>,
        parameters: () -> Array<Any>
): Lazy<T> {
    return activity.viewModel(
            clazz = clazz.kotlin,
            parameters = { parametersOf(*parameters()) })
}
