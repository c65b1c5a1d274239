/*
 * A contract for passing an int result code and an Intent payload.
 */
package com.renvirix.presentation.screen.portfolio.main

import android.content.Intent

interface PortfolioResult {
    fun onResult(code: Int, data: Intent)
}
