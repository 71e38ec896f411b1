// Stand-in for Paging 3's androidx.paging.PagingConfig: page size and how far ahead to load. Every load
// asks for pageSize items; placeholders are never shown.
package androidx.paging

/**
 * There is no initialLoadSize: the first load asks for pageSize items, whereas Paging 3 defaults
 * it to three times pageSize.
 */
class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true
)
