/*
 * Builds the download request for a zipped folder: the repository supplies the address and file
 * name, and the token of the active role is attached as headers.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.DownloadInfo

/**
 * Where the zipped folder behind downloadKey is downloaded from, with the user's token.
 */
class GetDownloadFolderUrlUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<DownloadInfo, GetDownloadFolderUrlUseCase.Params>() {

    override suspend fun run(params: Params): Result<DownloadInfo> {
        // The context is used here only for its token.
        val drive = settingsRepository.foxDriveContext()
        val info = foxDriveRepository.getDownloadPackageUrl(params.downloadKey)
        return Result.Success.Value(
            DownloadInfo(
                url = info.url,
                headers = listOf(
                    DownloadInfo.Header("ZUMO-API-VERSION", "2.0.0"),
                    DownloadInfo.Header("X-ZUMO-AUTH", drive.token)
                ),
                filename = info.fileName
            )
        )
    }

    data class Params(val downloadKey: String)
}
