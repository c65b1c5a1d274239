package com.renvirix.domain.tracking

import com.renvirix.data.model.tracking.TrackingContext
import com.renvirix.data.source.settings.SettingsRepository
import kotlinx.coroutines.flow.first

/**
 * Tags every tracked entry with the current role, class, pupil, school and user.
 */
internal suspend fun SettingsRepository.trackingContext(custom: TrackingContext.Custom? = null) =
    TrackingContext(
        tags = TrackingContext.Tags(
            actorType = getActiveRole().first()?.toString(),
            schoolClassId = getCurrentClassId().first(),
            pupilId = getCurrentPupilId().first(),
            schoolId = getCurrentSchoolId().first()
        ),
        user = getUser().first()?.id?.let { TrackingContext.User(it) },
        custom = custom
    )
