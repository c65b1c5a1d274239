package com.renvirix.presentation.screen.classregister.remark

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.entities.classregister.response.ClassRegisterApproveStatusResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterCommonModel
import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import com.renvirix.data.entities.classregister.response.ClassRegisterSubjectForRegisterResponse
import com.renvirix.data.source.classregister.ClassRegisterDataSource
import com.renvirix.data.source.classregister.RealClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.classregister.DeleteLocalRecordUseCase
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterForSchoolUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordsListUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassRegisterUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassUseCase
import com.renvirix.domain.classregister.SaveClassRegisterRecordUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterRecordUseCase
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel
import com.renvirix.presentation.screen.classregister.entry_list.adapter.ClassRegisterRecordUIBlock
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassRegisterRemarkTest {

    /** The class-registers routes of the server: one register of this school year, no week approved. */
    private class ServerClassRegister : ClassRegisterDataSource {
        val records = mutableListOf<ClassRegisterRecord>()
        override suspend fun getClassRegisters(schoolId: String, classId: String) = listOf(
            ClassRegisterCommonModel(schoolId, classId, "1a", Calendar.getInstance().get(Calendar.YEAR), id = "register-1",
                createdAt = Date(), updatedAt = null, version = "1", isActive = true)
        )
        override suspend fun getApproveStatus(schoolId: String, classRegisterId: String, yearWithWeek: String) =
            ClassRegisterApproveStatusResponse(false, null, null)
        override suspend fun getSubjectsForClassRegister(schoolId: String, classRegisterId: String) =
            ClassRegisterSubjectForRegisterResponse(classRegisterId, emptyList(), null)
        override suspend fun getClassRegisterRecords(schoolId: String, classId: String, yearWithWeek: String) =
            records.filter { it.classId == classId && it.weekOfYear == yearWithWeek.toInt() }
        override suspend fun createRecord(body: ClassRegisterCreateRecordBody) {
            records += ClassRegisterRecord(body.classRegisterId, body.schoolId, body.classId, body.subjectId, null, body.weekOfYear,
                body.notes, body.notes, body.homeWork, body.homeWork, lastEdited = null, lastEditedByName = null,
                numberOfAttachments = 0, id = body.id, createdAt = Date(), updatedAt = null, version = "1", isActive = true)
        }
        override suspend fun downloadClassRegisterRecordAttachment(recordId: String, attachmentId: String, schoolId: String, token: String, fileName: String): File = TODO()
        override suspend fun getClassRegisterFeatureStatus(schoolId: String, classId: String) = TODO()
        override suspend fun updateDisabledSubjects(schoolId: String, classRegisterId: String, body: ClassRegisterUpdateDisabledSubjectsBody) = TODO()
        override suspend fun updateRecord(recordId: String, body: ClassRegisterUpdateRecordBody) = TODO()
        override suspend fun deleteRecord(schoolId: String, recordId: String) = TODO()
        override suspend fun getRecordAttachments(schoolId: String, recordId: String) = TODO()
        override suspend fun addRecordAttachments(schoolId: String, recordId: String, attachments: List<AttachmentFile>) = TODO()
        override suspend fun deleteRecordAttachment(schoolId: String, recordId: String, attachmentId: String) = TODO()
    }

    private val scope = MainScope()

    @After
    fun stopApp() {
        scope.cancel()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        assertTrue(condition())
    }

    @Test
    fun `a remark written from the week list is saved for the selected week and listed there`() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        runBlocking { settings.setCurrentSchoolId("school-1"); settings.setCurrentClassId("class-1a") }
        val server = ServerClassRegister()
        val repository = RealClassRegisterRepository(server)
        val approveStatus = GetClassRegisterApproveStatusUseCase(settings, repository)
        val list = ClassRegisterEntryListViewModel(
            GetClassRegisterForSchoolUseCase(settings, repository), GetClassRegisterRecordsListUseCase(settings, repository),
            GetClassRegisterSubjectsForCurrentClassRegisterUseCase(GetClassRegisterSubjectsForCurrentClassUseCase(settings, repository)),
            approveStatus
        )
        var newRemark: RecordUiModel? = null
        scope.launch { list.openCreateNewEntryOrRemarkEvent.collect { newRemark = it } }
        awaitUntil { list.selectedWeek.value != null }
        list.createNewRemarkClick()
        awaitUntil { newRemark != null }

        val remark = ClassRegisterCreateOrEditRemarkViewModel(newRemark!!, approveStatus,
            SaveClassRegisterRecordUseCase(settings, repository), UpdateClassRegisterRecordUseCase(settings, repository),
            DeleteLocalRecordUseCase(repository))
        var closed = false
        scope.launch { remark.closeAllScreensEvent.collect { closed = true } }
        remark.onNotesTextChanged("Wandertag verschoben")
        remark.onSaveClicked()
        awaitUntil { closed }
        list.reloadScreenData()
        awaitUntil { list.entryList.value.orEmpty().isNotEmpty() }

        assertEquals("register-1", server.records.single().classRegisterId)
        assertEquals(listOf("Wandertag verschoben"),
            list.entryList.value!!.map { (it as ClassRegisterRecordUIBlock.Remark).notesFull })
    }
}
