// Stand-in for Paging 3's androidx.paging.PagingDataAdapter: a RecyclerView adapter over the items of the
// submitted PagingData; reading items near either end loads the next or previous page.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private var data: PagingData<T>? = null
    private var items: List<T> = emptyList()
    private var lastAccessed = 0
    private var requests: Channel<Boolean>? = null
    private var replaced: CompletableDeferred<Unit>? = null
    private val loadStateListeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private val pagesUpdatedListeners = ArrayList<() -> Unit>()

    /** Shows pagingData, loading its pages as they are read; returns when other data is submitted. */
    suspend fun submitData(pagingData: PagingData<T>) {
        replaced?.complete(Unit)
        val done = CompletableDeferred<Unit>().also { replaced = it }
        val channel = Channel<Boolean>(Channel.UNLIMITED).also { requests = it }
        data = pagingData
        lastAccessed = 0
        coroutineScope {
            val worker = launch {
                val loader = pagingData.loader
                loader.refreshIfNew(::notifyStates)
                present(pagingData)
                prefetch(pagingData)
                for (refresh in channel) {
                    if (refresh) {
                        loader.refresh(lastAccessed, ::notifyStates)
                        present(pagingData)
                    }
                    prefetch(pagingData)
                }
            }
            done.await()
            channel.close()
            worker.cancel()
        }
    }

    /** Loads the data again from the PagingSource. */
    fun refresh() {
        requests?.trySend(true)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        data?.let { listener(CombinedLoadStates(it.loader.states)) }
    }

    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.add(listener)
    }

    /**
     * Counts only the loaded items. In Paging 3, with placeholders enabled (PagingConfig's
     * default), the count also includes the itemsBefore and itemsAfter that a source reports.
     */
    override fun getItemCount() = items.size

    protected fun getItem(position: Int): T? {
        lastAccessed = position
        requests?.trySend(false)
        return items.getOrNull(position)
    }

    private suspend fun prefetch(pagingData: PagingData<T>) {
        val loader = pagingData.loader
        val distance = loader.config.prefetchDistance
        while (data === pagingData && loader.canAppend && items.size - 1 - lastAccessed < distance) {
            loader.append(::notifyStates)
            present(pagingData)
        }
        while (data === pagingData && loader.canPrepend && lastAccessed < distance) {
            val before = items.size
            loader.prepend(::notifyStates)
            present(pagingData)
            lastAccessed += items.size - before
        }
    }

    private fun present(pagingData: PagingData<T>) {
        if (data !== pagingData) return
        val old = items
        val new = pagingData.items()
        // The diff is worked out right here, in submitData's coroutine, after every load. Paging
        // 3's adapter works it out on its worker dispatcher, Dispatchers.Default unless another is
        // given.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], new[n])
        }).also { items = new }.dispatchUpdatesTo(this)
        pagesUpdatedListeners.forEach { it() }
        notifyStates()
    }

    private fun notifyStates() {
        val states = CombinedLoadStates((data ?: return).loader.states)
        loadStateListeners.forEach { it(states) }
    }
}
