/*
 * Chooses between a local and a remote source for a class's parent list, and runs every request
 * through one mutex.
 */
package com.renvirix.data.source.pupilsParents

import com.renvirix.data.entities.PupilsParents
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealPupilsParentsRepository(
    private val local: PupilsParentsDataSource,
    private val remote: PupilsParentsDataSource
) : PupilsParentsRepository {
    /**
     * Held for the whole lookup, so concurrent calls on one repository instance run one at a time.
     */
    private val mutex: Mutex = Mutex()

    override suspend fun getOpenForParentDiscussionParentsByClassId(classId: String, force: Boolean, clear: Boolean): List<PupilsParents> {
        return mutex.withLock {
            // clear wins over force: when clear is true, force is ignored and only the remote
            // clearing variant runs.
            if (clear) {
                remote.getOpenForParentDiscussionParentsByClassIdWithClear(classId)
            } else {
                if (force) {
                    remote.getOpenForParentDiscussionParentsByClassId(classId)
                } else {
                    // Fall back to the remote source when nothing is cached locally
                    local.getOpenForParentDiscussionParentsByClassId(classId).ifEmpty {
                        // Reached only when the local list is empty; its result is returned as is.
                        remote.getOpenForParentDiscussionParentsByClassId(classId)
                    }

                }
            }
        }
    }
}
