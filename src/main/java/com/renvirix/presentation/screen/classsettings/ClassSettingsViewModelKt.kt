/*
 * Defines a private format pattern that joins two integers with a slash.
 */
package com.renvirix.presentation.screen.classsettings

private const val YEAR_FORMAT = "%d/%d"
