/*
 * Pages a participant search for the Paging library, keyed by page index, calling
 * ConversationsService.searchParticipants with offset page * PAGE_SIZE. When isLoadAll is false,
 * each load fetches one page. When it is true, one load keeps fetching pages until an empty one
 * comes back and returns everything as a single page with no next key. A failed HTTP status
 * becomes a RemoteFacadeException; a 401 also posts UnauthorizedErrorEvent on the app event bus.
 * Network and HTTP exceptions come back as LoadResult.Error instead of being thrown.
 */
package com.renvirix.data.source.conversations.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.CommunicationParticipantBody
import com.renvirix.data.entities.ConversationParticipantResponse
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.facades.RemoteFacadeException
import retrofit2.HttpException
import java.io.IOException

/**
 * Each request passes these values positionally to CommunicationParticipantBody, so any change to
 * that constructor's parameter order must be matched here.
 */
class ParticipantsPagingSource(
    private val isLoadAll: Boolean,
    private val isCreate: Boolean,
    private val organizationId: String,
    private val filter: String?,
    private val classesIds: List<String>?,
    private val roles: List<String>?,
    private val conversationsService: ConversationsService
) : PagingSource<Int, ConversationParticipantResponse.ConversationParticipantEntity>() {

    /**
     * Finds the key of the page nearest the last accessed item from its neighbours: prevKey 2
     * gives 3, and a first page with prevKey null and nextKey 1 gives 0.
     */
    override fun getRefreshKey(
        state: PagingState<Int, ConversationParticipantResponse.ConversationParticipantEntity>
    ): Int? {
        // With no anchor position this returns null, which load turns into page 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ConversationParticipantResponse.ConversationParticipantEntity> {
        return try {
            // The first load has no key and starts at page 0.
            val page = params.key ?: 0
            if (isLoadAll) {
                val loadedList =
                    mutableListOf<ConversationParticipantResponse.ConversationParticipantEntity>()
                var needToLoad: Boolean
                var currentPage = page
                // Keeps requesting pages until the server returns an empty one
                do {
                    // The flag is reset on each pass, so only a non-empty page keeps the loop
                    // going.
                    needToLoad = false
                    // The offset grows with the page index; for example, page 2 with a PAGE_SIZE
                    // of 20 asks for items from offset 40.
                    val response = conversationsService.searchParticipants(
                        CommunicationParticipantBody(
                            organizationId,
                            currentPage * PAGE_SIZE,
                            PAGE_SIZE,
                            filter,
                            isCreate,
                            classesIds,
                            roles
                        )
                    )

                    // This throw is caught by the RemoteFacadeException handler below; a missing
                    // error body becomes an empty message.
                    if (!response.isSuccessful) {
                        throw RemoteFacadeException(
                            response.code(),
                            response.errorBody()?.string() ?: ""
                        )
                    }

                    // A null body or null users list returns an error at once, dropping any pages
                    // already gathered in this load.
                    response.body()?.users?.let { users ->
                        if (users.isEmpty()) {
                            // The counter also moves past an empty page: starting at 0, with pages
                            // 0 and 1 full and page 2 empty, the loop ends with currentPage at 3.
                            currentPage++
                        } else {
                            loadedList.addAll(users)
                            needToLoad = true
                            currentPage++
                        }
                    } ?: return LoadResult.Error(Exception("No data"))

                } while (needToLoad)
                // The null nextKey stops the Paging library from asking for more pages after this
                // combined one.
                LoadResult.Page(
                    data = loadedList,
                    prevKey = if (currentPage == 0) null else currentPage - 1,
                    nextKey = null
                )
            } else {
                val response = conversationsService.searchParticipants(
                    CommunicationParticipantBody(
                        organizationId,
                        page * PAGE_SIZE,
                        PAGE_SIZE,
                        filter,
                        isCreate,
                        classesIds,
                        roles
                    )
                )

                if (!response.isSuccessful) {
                    throw RemoteFacadeException(
                        response.code(),
                        response.errorBody()?.string() ?: ""
                    )
                }

                // An empty page sets nextKey to null, which stops appending; page 0 has no
                // prevKey. For example, page 3 with users gives prev 2 and next 4.
                response.body()?.users?.let { users ->
                    LoadResult.Page(
                        data = users,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (users.isEmpty()) null else page + 1
                    )
                } ?: LoadResult.Error(Exception("No data"))
            }
        } catch (error: IOException) {
            // IOException covers network failures such as no connection or a timeout.
            LoadResult.Error(error)
        } catch (error: HttpException) {
            LoadResult.Error(error)
        } catch (error: RemoteFacadeException) {
            // Only a 401 posts the event so the app can react to lost authorization; every code
            // still returns an error result.
            if (error.code == 401)
                SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
            LoadResult.Error(error)
        }
    }
}
