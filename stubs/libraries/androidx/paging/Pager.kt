// Stand-in for Paging 3's androidx.paging.Pager: a flow of PagingData whose pages come from the
// PagingSource that pagingSourceFactory makes (a new one on each refresh).
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Pager<Key : Any, Value : Any>(
    config: PagingConfig,
    initialKey: Key? = null,
    pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /**
     * Emits one PagingData ever; Paging 3 emits a new one for each PagingSource generation.
     */
    val flow: Flow<PagingData<Value>> = flow { emit(PagingData(PageLoader(config, initialKey, pagingSourceFactory))) }
}
