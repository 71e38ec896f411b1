// Stand-in for Paging 3's androidx.paging LoadState, LoadStates and CombinedLoadStates: whether the first
// page (refresh), the previous ones (prepend) and the next ones (append) are loading, failed or done.
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

class CombinedLoadStates(val source: LoadStates) {
    val refresh get() = source.refresh
    val prepend get() = source.prepend
    val append get() = source.append
}
