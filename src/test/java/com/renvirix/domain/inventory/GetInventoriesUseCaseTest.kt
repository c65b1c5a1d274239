/*
 * Checks that GetInventoriesUseCase turns Inventory rows into InventoryItem kinds and orders them:
 * holder organizations first, then each school followed by its classes. The repository is an
 * in-memory object, so only the use case's mapping and ordering are under test.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.model.inventory.UserRolesForSchool
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.inventory.InventoryItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetInventoriesUseCaseTest {

    /**
     * Name and class name repeat the id, and the feature and flags are fixed, so rows differ only
     * in id, type and school.
     */
    private fun inventory(id: String, type: String, schoolId: String, schoolName: String) = Inventory().apply {
        this.id = id
        name = id
        itemType = type
        this.schoolId = schoolId
        this.schoolName = schoolName
        schoolClassName = id
        purchasedFeature = "Plus"
        hasUnreadNews = false
        migrationPending = false
        setActive(true)
    }

    @Test
    fun holderGroupsComeBeforeTheSchoolsAndEachSchoolBringsItsClasses() = runBlocking {
        // "Alpha" sorts before "Holder", so only the holder rule puts the holder first.
        val rows = listOf(
            inventory("1a", "Class", "school-a", "Alpha"),
            inventory("school-a", "School", "school-a", "Alpha"),
            inventory("holder", "HolderOrganization", "holder-1", "Holder org"),
        )
        // Both list queries return the same rows. Asking for roles throws, so the test fails if
        // the use case needs roles, and the single-item lookups give null.
        val repository = object : InventoryRepository {
            override suspend fun getInventories(force: Boolean, cleanUp: Boolean, applicationType: String) = rows
            override suspend fun getRolesBySchoolId(schoolId: String, force: Boolean): UserRolesForSchool =
                throw UnsupportedOperationException()
            override suspend fun getInventorySchoolItem(schoolId: String, force: Boolean): Inventory? = null
            override suspend fun getInventory(id: String, force: Boolean): Inventory? = null
            override suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean) = rows
        }

        // The cast fails the test on any failure result.
        val items = (GetInventoriesUseCase(repository)(GetInventoriesUseCase.Params()) as Result.Success).value

        // The class came first in the input, yet it follows its school here.
        assertEquals(
            listOf(InventoryItem.Holder::class, InventoryItem.School::class, InventoryItem.Class::class),
            items.map { it::class }
        )
        assertEquals(listOf("holder", "school-a", "1a"), items.map { it.id })
    }
}
