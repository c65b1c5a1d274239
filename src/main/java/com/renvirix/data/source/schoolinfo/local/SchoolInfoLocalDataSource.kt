package com.renvirix.data.source.schoolinfo.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.data.model.schoolinfo.toSchoolInfo
import com.renvirix.data.source.schoolinfo.SchoolInfoDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolInfoLocalDataSource(val persistenceFacade: PersistenceFacade) : SchoolInfoDataSource {

    override suspend fun getSchoolInfoList(schoolId: String): List<SchoolInfo> =
        withContext(Dispatchers.IO) {

            persistenceFacade.getSchoolInfoItems(schoolId)
                .mapNotNull { it.toSchoolInfo() };
        }
}
