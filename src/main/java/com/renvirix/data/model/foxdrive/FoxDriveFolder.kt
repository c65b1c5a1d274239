package com.renvirix.data.model.foxdrive

/**
 * Body of the calls that create (null id) or change a drive folder and who may see it.
 */
data class FoxDriveFolder(
    val id: String?,
    val parentItemId: String,
    val name: String,
    val teachersAccessType: String?,
    val parentsAccessType: String?,
    val pupilIds: List<String>,
    val teacherIds: List<String>,
    val isSharingAllowed: Boolean
)
