/*
 * Returns the discussions stored locally for the current class, optionally refreshing them from
 * the remote side first; the whole run happens on the IO dispatcher.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.Discussions
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The discussions of the current class, synced first when asked.
 */
class GetDiscussionsUseCase(
    private val settingsRepository: SettingsRepository,
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : BaseUseCase<List<Discussions>, GetDiscussionsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<Discussions>> = withContext(Dispatchers.IO) {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // The sync completes before the local read, so the returned list already holds what it
        // fetched; if the sync throws, nothing is read and the exception propagates.
        if (params.withSync) remoteFacade.syncDiscussions(classId)
        Result.Success.Value(persistenceFacade.getDiscussions(classId))
    }

    data class Params(val withSync: Boolean = false)
}
