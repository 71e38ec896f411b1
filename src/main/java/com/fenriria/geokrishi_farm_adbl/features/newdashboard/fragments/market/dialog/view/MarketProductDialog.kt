/*
 * Builds its own SamuhikVM by hand instead of by injection and observes the market price list. It
 * reduces that list to one row per product id. On a tap it writes the choice straight into the
 * MarketFragment found in the same fragment manager, then closes. Error and no-internet statuses
 * show a toast, and every other status is ignored.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/**
 * Picks the product to sell from those priced at the farmer's market; the choice goes to the
 * Market tab's form (its productTitle and product views).
 */
class MarketProductDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_market_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        val app = requireActivity().application
        // This view model is keyed to the dialog, so it is a separate instance from the SamuhikVM
        // that the Market tab gets by injection.
        val samuhikVM = ViewModelProvider(
            this, SamuhikVMFactory(app, SamuhikRepo(app, NetworkModule.getInstance().provideAPIServiceForSamuhik(app)))
        )[SamuhikVM::class.java]
        samuhikVM.fetchMarketPriceList().observe(viewLifecycleOwner) {
            when (it?.status) {
                // Entries with a null productId are dropped, and the first entry for each
                // productId is kept; for example, ids 5, 5, null, 7 give two rows, 5 and 7.
                LDResponse.Status.SUCCESS -> showProducts(it.ldData.orEmpty().filter { m -> m.productId != null }.distinctBy { m -> m.productId })
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(context, it.error)
                else -> {}
            }
        }
    }

    private fun showProducts(products: List<Market>) {
        val view = requireView()
        // With an empty list, only the no-product text shows.
        view.findViewById<TextView>(R.id.noProduct).visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<ListView>(R.id.productList)
        // Each label joins the Nepali and English names with " / ", leaving out a null one; if
        // both are null the row is blank.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            products.map { listOfNotNull(it.productName, it.productNameEng).joinToString(" / ") })
        // position indexes the same products list that built the labels, so each row maps to its
        // own product.
        list.setOnItemClickListener { _, _, position, _ -> select(products[position]) }
    }

    private fun select(product: Market) {
        // The target is the first MarketFragment among the parent manager's fragments. If there is
        // none, or its view is gone, the choice is dropped and the dialog still closes.
        val marketFragment = parentFragmentManager.fragments.filterIsInstance<MarketFragment>().firstOrNull()
        if (marketFragment?.view != null) {
            // productId becomes id, the English name becomes product and the Nepali name becomes
            // nameNep; the form reads its choice from this field.
            marketFragment.fragmentLogic.productTitle =
                ProductTitle(id = product.productId, product = product.productNameEng, nameNep = product.productName)
            marketFragment.requireView().findViewById<TextView>(R.id.tvProductItem).text = product.productName
            // The product image is reset to the placeholder, because no image is taken from the
            // chosen entry.
            marketFragment.requireView().findViewById<ImageView>(R.id.ivProductItem).setImageResource(R.drawable.image_placeholder)
        }
        dismiss()
    }
}
