package com.renvirix.presentation.screen.schoolinfo

import com.renvirix.data.model.schoolinfo.SchoolInfo

/**
 * Clicks in the rows of SchoolInfoAdapter: a link row and the attachments of a text row.
 */
interface SchoolInfoOnClickListener {
    fun onLinkClickedListener(url: String)
    fun onAttachmentsClick(item: SchoolInfo)
}
