/*
 * Kinds of video conference; their names are parcelled, so renaming one breaks reading.
 */
package com.renvirix.presentation.model.meeting

enum class VideoConferenceType {
    MEETING,
    MESSAGE,
    DISCUSSION,
}
