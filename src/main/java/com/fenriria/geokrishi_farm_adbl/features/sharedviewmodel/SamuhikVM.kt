/*
 * Serves the market tab through SamuhikRepo. The one-shot calls each create a MutableLiveData, let
 * the repository fill it and return it. The farmer's listings instead come as a paged Flow cached
 * in viewModelScope, so a collector that comes back after a configuration change gets the pages
 * already loaded rather than starting again.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.dto.ProductRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import kotlinx.coroutines.flow.Flow

/** The market tab: selling produce and the farmer's market prices. Each call returns a new LiveData. */
class SamuhikVM(application: Application, private val samuhikRepo: SamuhikRepo) : AndroidViewModel(application) {

    /**
     * Price list as an ArrayList of stored Market entities, filled by the repository.
     */
    fun fetchMarketPriceList(): LiveData<LDResponse<ArrayList<Market>>> {
        val liveData = MutableLiveData<LDResponse<ArrayList<Market>>>()
        samuhikRepo.fetchMarketPriceList(liveData)
        return liveData
    }

    /** The farmer's listings, page by page; the listings endpoint takes no filter. */
    fun getUserProduct(@Suppress("UNUSED_PARAMETER") filter: Filter): Flow<PagingData<MarketProduct.ProductDetail>> =
        Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) { samuhikRepo.getUserProductPagingSource() }
            .flow.cachedIn(viewModelScope)

    /**
     * Returns the whole DefaultResponse wrapper rather than only its String, so observers read the
     * result from the wrapper.
     */
    fun sendProductAddRequest(request: ProductRequest): LiveData<LDResponse<DefaultResponse<String>>> {
        val liveData = MutableLiveData<LDResponse<DefaultResponse<String>>>()
        samuhikRepo.sendProductAddRequest(request, liveData)
        return liveData
    }

    /**
     * Updates go through ProductTitle, not the ProductRequest used when adding.
     */
    fun sendProductUpdateRequest(request: ProductTitle): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        samuhikRepo.sendProductUpdateRequest(request, liveData)
        return liveData
    }

    /**
     * The id may be null and is passed to the repository unchanged.
     */
    fun sendRequestToDeleteProduct(id: Int?): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        samuhikRepo.sendRequestToDeleteProduct(id, liveData)
        return liveData
    }
}
