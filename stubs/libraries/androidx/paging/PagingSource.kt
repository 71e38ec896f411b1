// Stand-in for Paging 3's androidx.paging.PagingSource (with LoadParams, LoadResult and PagingState):
// loads one page for a key; the Pager calls it for the first page, the next and previous ones, and again
// from getRefreshKey's key on a refresh.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {

    /**
     * One LoadParams class serves every load; Paging 3 has sealed Refresh, Append and Prepend
     * subclasses.
     */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int, val placeholdersEnabled: Boolean)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key to reload from on a refresh; null starts again from the Pager's initial key. */
    open fun getRefreshKey(state: PagingState<Key, Value>): Key? = null
}

/** The pages loaded so far and the last position read (anchorPosition), as a refresh sees them. */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig
) {
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        var left = anchorPosition
        for (page in pages) {
            if (left < page.data.size) return page
            left -= page.data.size
        }
        return pages.lastOrNull()
    }
}
