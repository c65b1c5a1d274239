package com.renvirix.domain.purchase

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.renvirix.data.entities.Inventory
import com.renvirix.data.model.inventory.UserRolesForSchool
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.school.RealSchoolRepository
import com.renvirix.data.source.school.SchoolDataSource
import com.renvirix.data.source.schoolclass.RealSchoolClassRepository
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.domain.model.Result
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CheckExpirationUseCaseTest {

    @Test
    fun `a class plan that ended yesterday is reported expired`() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val classInventory = Inventory().apply {
            id = "inventory-1"
            schoolClassId = "class-1"
            itemType = "Class"
            purchasedFeature = "Plus"
            purchasedUntil = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        }
        // The stored inventory row of the class.
        val inventories = object : InventoryRepository {
            override suspend fun getInventory(id: String, force: Boolean) = classInventory.takeIf { it.id == id }
            override suspend fun getInventorySchoolItem(schoolId: String, force: Boolean): Inventory? = null
            override suspend fun getRolesBySchoolId(schoolId: String, force: Boolean): UserRolesForSchool =
                throw UnsupportedOperationException()
            override suspend fun getInventories(force: Boolean, cleanUp: Boolean, applicationType: String) = listOf(classInventory)
            override suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean) = listOf(classInventory)
        }
        val useCase = CheckExpirationUseCase(
            RealSettingsRepository(SettingsLocalDataSource(preferences, Gson())),
            inventories,
            RealSchoolRepository(object : SchoolDataSource {}, object : SchoolDataSource {}),
            RealSchoolClassRepository(object : SchoolClassDataSource {}, object : SchoolClassDataSource {}),
        )

        val result = useCase(CheckExpirationUseCase.Params("inventory-1"))

        assertTrue((result as Result.Success.Value).value is Expiration.NotValidTeacherClassExpired)
    }
}
