/*
 * Event carrying one download key; two events with equal keys compare equal.
 */
package com.renvirix.event_queue.event

data class DownloadFileEvent(val downloadKey: String)
