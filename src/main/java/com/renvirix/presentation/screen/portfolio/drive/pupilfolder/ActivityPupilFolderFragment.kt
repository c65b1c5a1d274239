package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import androidx.core.os.bundleOf
import com.renvirix.data.entities.PortfolioUserInfo

/**
 * A pupil's portfolio folder opened in its own activity from the class's portfolios: back from
 * the pupil's folder closes the activity.
 */
class ActivityPupilFolderFragment : PupilFolderFragment() {

    override fun isBackVisible() = true

    companion object {
        fun newInstance(pupilFolderId: String, userRole: PortfolioUserInfo.UserRole) = ActivityPupilFolderFragment().apply {
            arguments = bundleOf(PUPIL_FOLDER_ID to pupilFolderId, USER_ROLE to userRole)
        }
    }
}
