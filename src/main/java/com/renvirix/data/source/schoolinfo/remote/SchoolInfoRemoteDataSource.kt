package com.renvirix.data.source.schoolinfo.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.schoolinfo.HasUnreadData
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.data.model.schoolinfo.toSchoolInfo
import com.renvirix.data.source.schoolinfo.SchoolInfoDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolInfoRemoteDataSource(
    val persistenceFacade: PersistenceFacade,
    val remoteFacade: RemoteFacade
) :
    SchoolInfoDataSource {
    private val schoolInfoService = remoteFacade.customApiFacade.schoolInfoService

    override suspend fun getSchoolInfoList(schoolId: String): List<SchoolInfo> = withContext(Dispatchers.IO) {
        remoteFacade.syncSchoolInfoItems(schoolId)
        persistenceFacade.getSchoolInfoItems(schoolId).mapNotNull { it.toSchoolInfo() }
    }

    override suspend fun hasUnreadData(applicationType: String): HasUnreadData = withContext(Dispatchers.IO) {
        val response = schoolInfoService.hasUnreadData(applicationType)
        if (!response.isSuccessful) {
            throw RemoteFacadeException(response.code(), response.message())
        } else {
            response.body()!!
        }
    }

    override suspend fun clearUnreadStatus(schoolId: String) = withContext(Dispatchers.IO) {
        val response = schoolInfoService.clearUnreadStatus(schoolId)
        if (!response.isSuccessful) {
            throw RemoteFacadeException(response.code(), response.message())
        }
    }

    override suspend fun getSchoolInfoAttachment(schoolId: String, schoolInfoId: String, attachmentId: String, fileName: String): File = withContext(Dispatchers.IO) {
        val filename =
            remoteFacade.downloadSchoolInfoAttachment(schoolId, schoolInfoId, attachmentId, fileName)
        File(filename)
    }


}
