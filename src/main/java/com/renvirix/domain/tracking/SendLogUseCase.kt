/*
 * Skips empty logs; otherwise it describes the app and device in a TrackingMetadata and passes
 * that to the repository's sendLog.
 */
package com.renvirix.domain.tracking

import android.content.Context
import android.os.Build
import com.renvirix.data.model.tracking.TrackingMetadata
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Sends the stored log, described by this app and device, when it holds anything.
 */
class SendLogUseCase(
    private val trackingRepository: TrackingRepository,
    private val context: Context
) : BaseUseCase<Unit, SendLogUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // The count check comes first, so an empty log costs no package lookup and sends nothing.
        if (trackingRepository.getCountOfElementsInLog() == 0) return Result.Success.Value(Unit)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // environment is "debug" only when the installed app carries FLAG_DEBUGGABLE, and
        // "release" otherwise. A null versionName or release string becomes empty, and hostname
        // holds the device model, not a network name.
        trackingRepository.sendLog(
            TrackingMetadata(
                service = TrackingMetadata.Service(
                    name = context.packageName,
                    version = packageInfo.versionName.orEmpty(),
                    environment = if (context.applicationInfo.flags and
                        android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release",
                    language = TrackingMetadata.Service.NameVersion("Kotlin", KotlinVersion.CURRENT.toString()),
                    runtime = TrackingMetadata.Service.NameVersion("Android", Build.VERSION.RELEASE.orEmpty())
                ),
                system = TrackingMetadata.System(hostname = Build.MODEL.orEmpty())
            )
        )
        return Result.Success.Value(Unit)
    }

    class Params
}
