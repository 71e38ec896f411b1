/*
 * Wraps the market endpoints of RetrofitService for the market screens. The one-shot calls go
 * through sendInto, which reports loading, failure or no internet into the caller's LiveData and
 * leaves only the success value to the lambda here. The listings come through a PagingSource that
 * suspends on each page. Each LiveData given here must be set on the main thread, because sendInto
 * may set it before returning.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.dto.ProductRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/** The market tab: the farmer's produce listings and the prices of the farmer's market. */
class SamuhikRepo(application: Application, private val retrofitService: RetrofitService) {

    /**
     * The application context is kept so the repository holds no screen; it serves the internet
     * check and the resource strings.
     */
    private val context: Context = application.applicationContext

    /** The latest prices of the farmer's own market. */
    fun fetchMarketPriceList(liveData: MutableLiveData<LDResponse<ArrayList<Market>>>) =
        sendInto(context, retrofitService.getMarketPriceList(null, context.getString(R.string.app_version), null), liveData) {
            liveData.value = LDResponse.success(ArrayList(it))
        }

    fun sendProductAddRequest(request: ProductRequest, liveData: MutableLiveData<LDResponse<DefaultResponse<String>>>) =
        sendInto(context, retrofitService.sendProductAddRequest(request), liveData) { liveData.value = LDResponse.success(it) }

    fun sendProductUpdateRequest(request: ProductTitle, liveData: MutableLiveData<LDResponse<String>>) =
        sendInto(context, retrofitService.sendProductUpdateRequest(request.id!!, request), liveData) {
            liveData.value = LDResponse.success(it.message)
        }

    fun sendRequestToDeleteProduct(id: Int?, liveData: MutableLiveData<LDResponse<String>>) =
        sendInto(context, retrofitService.sendRequestToDeleteProduct(id!!), liveData) { liveData.value = LDResponse.success(it.message) }

    /** The farmer's listings, a server page (from 1) at a time. */
    fun getUserProductPagingSource(): PagingSource<Int, MarketProduct.ProductDetail> =
        object : PagingSource<Int, MarketProduct.ProductDetail>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MarketProduct.ProductDetail> {
                // A null key means the first load or a refresh, since getRefreshKey gives null;
                // both start at page 1.
                val page = params.key ?: 1
                return try {
                    val response = retrofitService.getUserProduct(page).awaitResponse()
                    if (!response.isSuccessful) return LoadResult.Error(HttpException(response))
                    // Page 1 has no previous key. Page 3 gives 2 as the previous key and the
                    // server's nextPage as the next key. A null nextPage or a missing body ends
                    // the list.
                    LoadResult.Page(response.body()?.results.orEmpty(), if (page == 1) null else page - 1, response.body()?.nextPage)
                } catch (e: IOException) {
                    LoadResult.Error(e)
                }
            }

            override fun getRefreshKey(state: PagingState<Int, MarketProduct.ProductDetail>): Int? = null
        }
}
