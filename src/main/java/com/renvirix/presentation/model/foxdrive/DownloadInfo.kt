/*
 * Bundles a url, its request headers and a target filename as one value.
 */
package com.renvirix.presentation.model.foxdrive

data class DownloadInfo(
    val url: String,
    val headers: List<Header>,
    val filename: String
) {
    data class Header(val header: String, val value: String)
}
