package com.renvirix.data.model.foxdrive

/**
 * Body of the call that copies drive files into the portfolios of the given pupils.
 */
data class CopyFilesToDifferentPortfoliosBody(
    val fileIds: List<String>,
    val pupilIds: List<String>
)
