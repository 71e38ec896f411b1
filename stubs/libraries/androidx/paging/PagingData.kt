// Stand-in for Paging 3's androidx.paging.PagingData, filter and cachedIn: a view, maybe filtered, on the
// pages that one generation of a Pager has loaded; cachedIn shares that generation (and its pages).
package androidx.paging

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One PagingData serves every generation here: a refresh swaps the source inside its loader.
 * Paging 3 instead emits a new PagingData from the Pager's flow after each invalidation.
 */
class PagingData<T : Any> internal constructor(
    internal val loader: PageLoader<*, T>,
    private val predicates: List<(T) -> Boolean> = emptyList()
) {
    internal fun items(): List<T> = loader.items().filter { item -> predicates.all { it(item) } }

    internal fun filtered(predicate: (T) -> Boolean) = PagingData(loader, predicates + predicate)
}

/** The same pages, showing only the items that predicate keeps. */
fun <T : Any> PagingData<T>.filter(predicate: (T) -> Boolean): PagingData<T> = filtered(predicate)

/** Shares the latest PagingData, and so its loaded pages, with every collector while scope lives. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

/** Loads pages through the PagingSource, one load at a time, on the IO dispatcher. */
internal class PageLoader<Key : Any, Value : Any>(
    val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, Value>
) {
    private val mutex = Mutex()
    private var source: PagingSource<Key, Value>? = null
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    var states = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
        private set

    fun items(): List<Value> = pages.flatMap { it.data }

    val canAppend get() = source != null && states.append is LoadState.NotLoading && pages.lastOrNull()?.nextKey != null
    val canPrepend get() = source != null && states.prepend is LoadState.NotLoading && pages.firstOrNull()?.prevKey != null

    suspend fun refreshIfNew(changed: () -> Unit) {
        if (source == null) refresh(null, changed)
    }

    suspend fun refresh(anchorPosition: Int?, changed: () -> Unit) = mutex.withLock {
        val old = source
        val key = old?.getRefreshKey(PagingState(pages.toList(), anchorPosition, config)) ?: initialKey
        val fresh = factory()
        states = states.copy(refresh = LoadState.Loading)
        changed()
        when (val result = load(fresh, key)) {
            is PagingSource.LoadResult.Page -> {
                source = fresh
                pages.clear()
                pages.add(result)
                states = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(result.prevKey == null),
                    LoadState.NotLoading(result.nextKey == null))
            }
            is PagingSource.LoadResult.Error -> states = states.copy(refresh = LoadState.Error(result.throwable))
        }
        changed()
    }

    suspend fun append(changed: () -> Unit) = mutex.withLock {
        val key = pages.lastOrNull()?.nextKey ?: return@withLock
        states = states.copy(append = LoadState.Loading)
        changed()
        states = when (val result = load(source!!, key)) {
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                states.copy(append = LoadState.NotLoading(result.nextKey == null))
            }
            is PagingSource.LoadResult.Error -> states.copy(append = LoadState.Error(result.throwable))
        }
        changed()
    }

    suspend fun prepend(changed: () -> Unit) = mutex.withLock {
        val key = pages.firstOrNull()?.prevKey ?: return@withLock
        states = states.copy(prepend = LoadState.Loading)
        changed()
        states = when (val result = load(source!!, key)) {
            is PagingSource.LoadResult.Page -> {
                pages.add(0, result)
                states.copy(prepend = LoadState.NotLoading(result.prevKey == null))
            }
            is PagingSource.LoadResult.Error -> states.copy(prepend = LoadState.Error(result.throwable))
        }
        changed()
    }

    private suspend fun load(source: PagingSource<Key, Value>, key: Key?): PagingSource.LoadResult<Key, Value> =
        try {
            withContext(Dispatchers.IO) {
                // Every load, the first included, asks for pageSize items in this stub. In Paging
                // 3 the first load asks for initialLoadSize, which is three page sizes by default.
                source.load(PagingSource.LoadParams(key, config.pageSize, config.enablePlaceholders))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
}
