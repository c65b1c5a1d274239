package com.renvirix.domain.foxdrive

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.toFoxDriveItem
import kotlinx.coroutines.flow.first

/**
 * The class, pupil, role and token the drive of the current inventory is opened with.
 */
internal class FoxDriveContext(
    val classId: String,
    val pupilId: String,
    val isParent: Boolean,
    val token: String
) {
    /**
     * Previews are fetched with the user's token, as the drive serves them only to its members.
     */
    fun toItem(item: FoxDriveItems): FoxDriveItem = item.toFoxDriveItem(
        isParent,
        if (item.hasPreview) GlideUrl(
            String.format(FoxDriveItem.LOGO_URL, item.id, classId),
            LazyHeaders.Builder()
                .addHeader("ZUMO-API-VERSION", "2.0.0")
                .addHeader("X-ZUMO-AUTH", token)
                .build()
        ) else null
    )
}

internal suspend fun SettingsRepository.foxDriveContext(): FoxDriveContext {
    val role = getActiveRole().first()
    return FoxDriveContext(
        classId = getCurrentClassId().first().orEmpty(),
        pupilId = getCurrentPupilId().first().orEmpty(),
        isParent = role == RoleType.PARENT,
        token = getTokens()[role].orEmpty()
    )
}
