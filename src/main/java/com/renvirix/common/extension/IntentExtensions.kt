/*
 * Puts a Parcelable extra and returns the same intent for chaining.
 */
package com.renvirix.common.extension

import android.content.Intent
import android.os.Parcelable

fun Intent.putParcelableExtra(name: String, value: Parcelable): Intent = putExtra(name, value)
