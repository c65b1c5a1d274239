/*
 * Turns an incoming Uri into one of four deep-link models that callers act on by type. A query
 * parameter that is absent leaves its field null rather than failing the parse.
 */
package com.renvirix.data.helpers

import android.net.Uri
import com.renvirix.presentation.model.main.DeepLinkData
import com.renvirix.presentation.model.main.LoginDeepLink
import com.renvirix.presentation.model.main.MessagesDeepLink
import com.renvirix.presentation.model.main.PortfolioDeepLink
import com.renvirix.presentation.model.main.PromoDeepLink

/**
 * Reads an app link: its first path segment names the kind (login, portfolio, promo, otherwise a
 * message link) and its query parameters carry the ids.
 */
object LinkParseHelper {

    /**
     * The segment is lowercased before matching, so /Login and /LOGIN both give a LoginDeepLink. A
     * Uri with no path segments or an unknown one falls to MessagesDeepLink. For example,
     * /x?messageId=5 yields messageId "5" with null classId, childId and token.
     */
    fun getIntentFromLink(uri: Uri): DeepLinkData =
        when (uri.pathSegments.firstOrNull()?.lowercase()) {
            "login" -> LoginDeepLink(
                tenantId = uri.getQueryParameter("tenantId"),
                schoolKey = uri.getQueryParameter("schoolKey"),
                lessonId = uri.getQueryParameter("lessonId"),
            )
            "portfolio" -> PortfolioDeepLink(
                classId = uri.getQueryParameter("classId"),
                childId = uri.getQueryParameter("childId"),
                folderId = uri.getQueryParameter("folderId"),
                token = uri.getQueryParameter("token"),
            )
            "promo" -> PromoDeepLink(
                classId = uri.getQueryParameter("classId"),
                pupilId = uri.getQueryParameter("pupilId"),
                token = uri.getQueryParameter("token"),
            )
            else -> MessagesDeepLink(
                messageId = uri.getQueryParameter("messageId"),
                classId = uri.getQueryParameter("classId"),
                childId = uri.getQueryParameter("childId"),
                token = uri.getQueryParameter("token"),
            )
        }
}
