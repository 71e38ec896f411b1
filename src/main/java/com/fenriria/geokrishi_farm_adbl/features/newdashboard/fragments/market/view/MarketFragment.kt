/*
 * Market tab fragment that is injected with MarketFragmentLogic and hands control to it once its
 * view exists. The small classes below plug into that logic. UserProductCollector stores each page
 * stream and pushes it into the logic's adapter. DeleteListener sends the delete for a confirmed
 * listing. RemoveItemFilter is the predicate that filters a removed listing out of the kept data.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

/** The dashboard's Market tab: sell produce, the farmer's listings and the market rates. */
class MarketFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: MarketFragmentLogic

    override fun onAttach(context: Context) {
        // Injection must run before anything reads fragmentLogic; reading the lateinit field
        // earlier throws.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_market, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after inflation, so the logic can look up the fragment's views.
        // MarketProductDialog also reads fragmentLogic and the view.
        fragmentLogic.onPostCreate()
    }

    fun showErrorMessage(message: String?) {
        // A null message returns early and shows no dialog.
        MessageErrorDialog(requireContext(), message ?: return)
    }
}

/** Shows each PagingData of the farmer's listings, and keeps it for removals. */
class UserProductCollector(private val logic: MarketFragmentLogic) : FlowCollector<PagingData<MarketProduct.ProductDetail>> {
    override suspend fun emit(value: PagingData<MarketProduct.ProductDetail>) {
        // The latest PagingData is kept so a later removal can filter it; it is stored before
        // submitData, which suspends.
        logic.result = value
        // productAdapter must be set before the flow emits, otherwise the !! throws.
        logic.productAdapter!!.submitData(value)
    }
}

/** Deletes the listing once the farmer confirms. */
class DeleteListener(
    private val logic: MarketFragmentLogic,
    private val position: Int,
    private val item: MarketProduct.ProductDetail
) : AlertDialogUtils.AlertDialogListener {
    override fun onPositiveButtonClick(dialog: AlertDialog) {
        // position and item are the ones captured when the confirm dialog was built.
        logic.sendRequestToDeleteProduct(position, item)
    }

    override fun onNegativeButtonClick(dialog: AlertDialog) {
        // Cancelling only closes the dialog; no request is sent.
        dialog.dismiss()
    }
}

/** Keeps every listing but the removed one. */
class RemoveItemFilter(private val oldItem: MarketProduct.ProductDetail) : (MarketProduct.ProductDetail) -> Boolean {
    /**
     * Listings are compared by id alone: removing id 3 keeps 1 and 2. If the removed id is null,
     * every listing with a null id is dropped as well.
     */
    override fun invoke(item: MarketProduct.ProductDetail) = item.id != oldItem.id
}
