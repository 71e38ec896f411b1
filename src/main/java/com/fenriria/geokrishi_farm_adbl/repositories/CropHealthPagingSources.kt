package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto.CropHealthAnswer
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import java.io.IOException
import retrofit2.await

/** Pages (from 1) of a paged server list; a page that can't be had is a LoadResult.Error. */
abstract class ServerPagingSource<T : Any>(private val repository: GeoDashBoardRepository) : PagingSource<Int, T>() {

    /** The page's items and the next page's number (null on the last). */
    protected abstract suspend fun loadPage(page: Int): Pair<List<T>?, Int?>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // Checked before every page, so going offline mid-list ends that load with an error the
        // list can retry.
        if (!NetworkUtils.hasInternetConnection(repository.context)) return LoadResult.Error(IOException("No internet connection"))
        val page = params.key ?: 1
        return try {
            val (items, nextPage) = loadPage(page)
            // Pages count from 1, so page 1 has no previous key. A null item list becomes an empty
            // page.
            LoadResult.Page(items.orEmpty(), if (page > 1) page - 1 else null, nextPage)
        } catch (e: Exception) {
            // Any failure, HTTP or parsing, becomes an error page rather than a crash.
            LoadResult.Error(e)
        }
    }

    /**
     * No refresh key, so a refresh always starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

/** Other farmers' questions open to all, of the filter's tag (all tags when it is empty). */
class CropHealthSubscribedPagingSource(private val repository: GeoDashBoardRepository, private val filter: Filter) :
    ServerPagingSource<CropHealthSubscribed.PlantQuery>(repository) {
    override suspend fun loadPage(page: Int) =
        repository.retrofitService.getCropHealthSubscribedQuestions(page, filter.annotation.ifEmpty { null }).await()
            .let { it.results to it.nextPage }
}

/** The answers to one of those questions. */
class SubscribedAnswerPagingSource(private val repository: GeoDashBoardRepository, private val plantQueryId: Int) :
    ServerPagingSource<CropHealthAnswer.SubscribedAnswer>(repository) {
    override suspend fun loadPage(page: Int) =
        repository.retrofitService.getSubscribedAnswers(plantQueryId, page).await().let { it.results to it.nextPage }
}
