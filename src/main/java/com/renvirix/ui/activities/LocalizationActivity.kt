/*
 * Base activity that sets up file download handling when it is created. It listens on a shared
 * event queue for download events and passes each event's key to an activity-scoped download view
 * model. It then observes that view model's streams to start file downloads, show a download-all
 * dialog and show error dialogs. Subclasses also get an injected tracking client.
 */
package com.renvirix.ui.activities

import android.os.Bundle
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

    protected val trackingClient: TrackingClient by inject()

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val eventQueue: EventQueue by inject()
    private val downloadViewModel: DownloadFolderViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only DownloadFileEvent values are handled. consume() is handed to the view model as a
        // callback, so the view model decides when the event counts as handled.
        eventQueue.addCallback(this) {
            if (value is DownloadFileEvent) {
                downloadViewModel.downloadFile(value.downloadKey) { consume() }
            }
        }

        FlowObserverImpl(
            this,
            downloadViewModel.onDownloadFolderAction
        ) {
            downloadFile(it.filename, it.url, it.headers)
        }

        FlowObserverImpl(
            this,
            downloadViewModel.showDownloadHint
        ) { DownloadAllDialog.newInstance().also { it.isCancelable = true }.show(supportFragmentManager, "DownloadAllDialog") }

        downloadViewModel.showErrorAction.observe(
            this
        ) { dataError ->
            DialogsUtils.showDialogNeutralButton(
                this,
                (dataError.title?.let { getString(it) } ?: ""),
                getString(dataError.messageResId),
                dataError.listener,
                dataError.isCancelable
            )
        }
    }
}
