package com.renvirix.presentation.base.viewmodel

import kotlinx.coroutines.Job

/**
 * Holds one job at a time: adding a new job cancels the one before it.
 */
class ConflatedJob {

    private var job: Job? = null

    operator fun plusAssign(newJob: Job) {
        job?.cancel()
        job = newJob
    }
}
