/*
 * Serves inventory data from a local source with a remote fallback, or straight from remote when
 * force is true. Each read runs under one shared mutex, so reads of either source never overlap.
 * getRolesBySchoolId derives a user's school roles from the school's inventory list.
 */
package com.renvirix.data.source.inventory

import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.Inventory
import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.model.inventory.UserRolesForSchool
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealInventoryRepository constructor(
    private val local: InventoryDataSource,
    private val remote: InventoryDataSource
) : InventoryRepository {
    /**
     * kotlinx Mutex is not reentrant, so a method holding it must not call another locked method
     * here, or it deadlocks.
     */
    private val mutex = Mutex()

    override suspend fun getInventory(id: String, force: Boolean): Inventory? {
        mutex.withLock {
            return if (force) {
                remote.getInventory(id)
            } else {
                local.getInventory(id) ?: remote.getInventory(id)
            } ?: run {
                SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
                throw NoSuchElementException() // There is no item with the specified id
            }
        }
    }

    override suspend fun getInventorySchoolItem(schoolId: String, force: Boolean): Inventory? {
        mutex.withLock {
            return if (force) {
                remote.getInventorySchoolItem(schoolId)
            } else {
                local.getInventorySchoolItem(schoolId) ?: remote.getInventorySchoolItem(schoolId)
            } ?: throw NoSuchElementException()
        }
    }

    override suspend fun getInventories(force: Boolean, cleanUp: Boolean, applicationType: String): List<Inventory> {
        mutex.withLock {
            return if (force) {
                // cleanUp only has an effect when force is true; the cached path ignores it.
                if (cleanUp) {
                    remote.getInventoriesWithCleanUp(applicationType)
                } else {
                    remote.getInventories(applicationType)
                }
            } else {
                // An empty local list counts as a miss and falls back to remote; an empty remote
                // result is returned as is.
                local.getInventories(applicationType).ifEmpty {
                    remote.getInventories(applicationType)
                }
            }
        }
    }

    override suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean): List<Inventory> {
        mutex.withLock {
            return if (force) {
                remote.getInventoryBySchoolId(schoolId)
            } else {
                local.getInventoryBySchoolId(schoolId).ifEmpty {
                    remote.getInventoryBySchoolId(schoolId)
                }
            }
        }
    }

    override suspend fun getRolesBySchoolId(
        schoolId: String,
        force: Boolean
    ): UserRolesForSchool {
        // This call stays outside the lock because getInventoryBySchoolId takes the mutex itself.
        val inventory = getInventoryBySchoolId(schoolId, force)

        // Admin counts every item, active or not; teacher and parent count only active ones. So an
        // inactive CLASS item plus an active PUPIL item gives isTeacher false and isParent true.
        return UserRolesForSchool(
            isAdmin = inventory.any { it.isFoxAdmin },
            isTeacher = inventory
                .filter { it.isActive }
                .any { it.itemType == InventoryItemType.CLASS.value },
            isParent = inventory
                .filter { it.isActive }
                .any { it.itemType == InventoryItemType.PUPIL.value }
        )
    }
}
