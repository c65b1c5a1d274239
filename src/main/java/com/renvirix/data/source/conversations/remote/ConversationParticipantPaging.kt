/*
 * Pages through conversation participants from the search endpoint and appends each returned page
 * to one growing list. Building the object starts the first load. loadNextItems fetches a single
 * page, and loadAllItems keeps fetching until a page comes back empty. Both go through loadPage,
 * whose mutex serializes access to the shared page counter. Callers see the list, loading flag,
 * end flag and failures through ConversationParticipantsPagerData, and reset cancels running loads
 * and restores the starting state.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.CommunicationParticipantBody
import com.renvirix.data.entities.ConversationParticipantResponse
import com.renvirix.data.facades.RemoteFacadeException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

class ConversationParticipantPaging(
    private val initialPage: Int,
    private val pageSize: Int,
    private val isCreate: Boolean,
    private val organizationId: String,
    private val filter: String?,
    private val classesIds: List<String>?,
    private val roles: List<String>?,
    private val conversationsService: ConversationsService,
) {
    /**
     * Holds every participant loaded since construction or the last reset, in page order.
     */
    private val items = MutableStateFlow<List<ConversationParticipantResponse.ConversationParticipantEntity>>(
        emptyList()
    )
    internal val errors = Channel<Throwable>(Channel.BUFFERED)

    /**
     * Uncaught failures from launched loads, including RemoteFacadeException, are sent to errors.
     * The channel is buffered, so a failure sent before a collector starts waits to be received.
     */
    val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
        errors.trySend(exception)
    })

    /**
     * Index of the next page to fetch; makeRequest turns it into an item offset.
     */
    private val page = MutableStateFlow(initialPage)
    /**
     * Set once a page comes back empty, and only reset clears it.
     */
    private val isEndOfPagination = MutableStateFlow(false)
    /**
     * True while a launched load runs, so loadNextItems can drop a call made while one is in
     * flight.
     */
    private var isMakingRequest = MutableStateFlow(false)
    /**
     * Job of the most recent loadAllItems run, which awaitAllItems joins.
     */
    private var loadAllJob: Job? = null
    private val requestLock = Mutex()

    init {
        loadNextItems()
    }

    val data get() = ConversationParticipantsPagerData(
        items = items.asStateFlow(),
        errors = errors.receiveAsFlow(),
    )

    fun loadNextItems() {
        // A call made during a running load or after the end is ignored, not queued.
        if (isMakingRequest.value || isEndOfPagination.value) return
        isMakingRequest.value = true
        scope.launch {
            loadPage()
        }.invokeOnCompletion {
            isMakingRequest.value = false
        }
    }

    fun loadAllItems() {
        if (isEndOfPagination.value) return
        isMakingRequest.value = true
        scope.launch {
            while (true) {
                // Each pass loads one page, and a thrown failure also ends the loop.
                if (isEndOfPagination.value) return@launch

                loadPage()
            }
        }.also { loadAllJob = it }.invokeOnCompletion {
            isMakingRequest.value = false
        }
    }

    /**
     * Loads the page that the counter points at. One page request at a time, so loads never ask
     * for the same page twice; the counter moves on only after the page arrives.
     */
    private suspend fun loadPage() = requestLock.withLock {
        val resp = makeRequest()
        // A failed status throws before any state changes, so the counter stays put and the next
        // load asks for the same page.
        if (!resp.isSuccessful) {
            throw RemoteFacadeException(code = resp.code(), message = resp.errorBody()?.string() ?: "")
        }
        val users = resp.body()!!.users
        items.update { it + users }
        page.update { it + 1 }
        // With pageSize 20, a last page of 7 users still advances the counter, and only the
        // following empty response stops paging.
        if (users.isEmpty()) {
            isEndOfPagination.value = true
        }
    }

    // Requests the next page using pageSize.
    private suspend fun makeRequest(): Response<ConversationParticipantResponse> {
        val currentPage = page.value
        // skip is an item offset, so page 3 with pageSize 20 skips 60 items and takes the next 20.
        val serverPage = currentPage * pageSize
        val request = CommunicationParticipantBody(
            organizationId = organizationId,
            skip = serverPage,
            take = pageSize,
            filter = filter,
            skipCurrentUser = isCreate,
            classesIds = classesIds,
            roles = roles
        )
        return conversationsService.searchParticipants(request)
    }

    fun reset() {
        // Cancelling only the children stops running loads but leaves the scope able to launch new
        // ones.
        scope.coroutineContext.cancelChildren()
        isMakingRequest.value = false
        items.value = emptyList()
        page.value = initialPage
        isEndOfPagination.value = false
    }

    /**
     * As an inner class, it reads the live flags of its owning pager and forwards every action to
     * it.
     */
    inner class ConversationParticipantsPagerData<T>(
        val items: Flow<List<T>>,
        val errors: Flow<Throwable>,
    ) {
        val isLoading: StateFlow<Boolean>
            get() = isMakingRequest

        val isEndOfPagination: StateFlow<Boolean>
            get() = this@ConversationParticipantPaging.isEndOfPagination

        suspend fun awaitAllItems() {
            loadAllItems()
            // This returns once the load-all run has finished, whether it reached the end or failed.
            loadAllJob?.join()
        }

        fun loadNextItems() {
            this@ConversationParticipantPaging.loadNextItems()
        }

        fun loadAllItems() {
            this@ConversationParticipantPaging.loadAllItems()
        }

        fun reset() {
            this@ConversationParticipantPaging.reset()
        }

        /**
         * The copy is backed by the same pager; only the items flow and, optionally, the errors
         * flow are replaced.
         */
        fun <N> copy(
            items: Flow<List<N>>,
            errors: Flow<Throwable> = this.errors,
        ) = ConversationParticipantsPagerData(items, errors)
    }
}
