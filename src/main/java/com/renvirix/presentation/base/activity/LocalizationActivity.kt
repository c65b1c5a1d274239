/*
 * A base activity that, on creation, connects a shared download view model to the screen: queued
 * download events become view-model download requests, and the view model's outputs trigger the
 * file download, a download-all hint dialog or an error dialog.
 */
package com.renvirix.presentation.base.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.downloadFile
import com.renvirix.event_queue.EventQueue
import com.renvirix.event_queue.event.DownloadFileEvent
import com.renvirix.presentation.base.viewmodel.DownloadFolderViewModel
import com.renvirix.presentation.dialog.DownloadAllDialog
import com.renvirix.tracking.TrackingClient
import com.renvirix.utils.DialogsUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class LocalizationActivity : com.akexorcist.localizationactivity.ui.LocalizationActivity {
    
    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    protected val trackingClient: TrackingClient by inject()
    private val eventQueue by inject<EventQueue>()
    private val downloadViewModel by viewModel<DownloadFolderViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with this activity as owner, and consume() is passed as the
        // view model's completion callback, so a download event is marked consumed only when that
        // callback runs; events of other types are never consumed here.
        eventQueue.addCallback(this) {
            if (value is DownloadFileEvent)
                downloadViewModel.downloadFile((value as DownloadFileEvent).downloadKey) {
                    consume()
                }
        }

        FlowObserverImpl(this, downloadViewModel.onDownloadFolderAction) { downloadFolderAction ->
            this@LocalizationActivity.downloadFile(
                downloadFolderAction.filename,
                downloadFolderAction.url,
                downloadFolderAction.headers
            )
        }

        FlowObserverImpl(this, downloadViewModel.showDownloadHint) {
            // A new dialog is created for each emission and shown under a fixed tag; being
            // cancelable, the user can dismiss it.
            DownloadAllDialog.newInstance().run {
                isCancelable = true
                show(supportFragmentManager, "DownloadAllDialog")
            }
        }

        // A null title resource falls back to an empty string, while the message resource is
        // always resolved.
        downloadViewModel.showErrorAction.observe(this) { params ->
            DialogsUtils.showDialogNeutralButton(
                this,
                params.title?.let { getString(it) } ?: "",
                getString(params.messageResId),
                params.listener,
                params.isCancelable
            )
        }
    }
}
