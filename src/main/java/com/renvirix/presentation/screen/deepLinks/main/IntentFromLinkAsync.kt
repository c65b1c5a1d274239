/*
 * Suspend wrapper that hands the incoming link URI to LinkParseHelper and returns its parsed
 * DeepLinkData.
 */
package com.renvirix.presentation.screen.deepLinks.main

import android.net.Uri

import com.renvirix.data.helpers.LinkParseHelper
import com.renvirix.presentation.model.main.DeepLinkData

suspend fun intentFromLinkAsync(uri:Uri):DeepLinkData{
    return LinkParseHelper.getIntentFromLink(uri)
}
