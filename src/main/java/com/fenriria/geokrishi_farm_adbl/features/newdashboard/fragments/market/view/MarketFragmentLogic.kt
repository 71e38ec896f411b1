/*
 * Runs the market screen of a fragment. It binds click handlers, switches between a market-rates
 * list and the user's paged product list, checks and submits a new product listing, and handles
 * delete and sold actions on listed products. onPostCreate must run only after the fragment's view
 * exists, because every method finds its widgets through requireView(). Responses from SamuhikVM
 * (LiveData with LDResponse statuses, or a collected flow) drive the adapters. The paged result,
 * productTitle, the two date strings and the single ProductRequest are state shared across calls.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.dto.ProductRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.buy_from_suppliers.adapter.OtherSupplierProductRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter.MarketPriceAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MarketPrice
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.update_product.ProductItemEditDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.view.MarketProductDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.adapter.ProductRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVM
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.KeyboardUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Holds the fragment and the shared view model for the life of the screen. It has no lifecycle of
 * its own, so each observer it registers is tied to the fragment or to the fragment's view
 * lifecycle owner.
 */
class MarketFragmentLogic(private var fragment: MarketFragment,
                          private var samuhikVM: SamuhikVM) {

    private var marketPriceAdapter: MarketPriceAdapter? = null
    var adapter: OtherSupplierProductRVAdapter? = null
    var productAdapter: ProductRVAdapter? = null
    /**
     * Paged data that removeItem filters and resubmits. removeItem force-unwraps it, so it must
     * hold data before a delete succeeds, or that call throws.
     */
    var result: PagingData<MarketProduct.ProductDetail>? = null
    /**
     * Passed unchanged to samuhikVM.getUserProduct each time the product collection restarts.
     */
    var filter = Filter()
    /**
     * The same list instance is handed to MarketPriceAdapter. fetchMarketRate clears it and
     * refills it in place.
     */
    var marketPriceList = ArrayList<MarketPrice>()
    /**
     * Read by onSubmitProduct for the item id. clearAllFieldsExceptDate resets it to null after a
     * successful submission.
     */
    var productTitle: ProductTitle? = null
    /**
     * One request object is reused for every submission, and each submit overwrites its fields. A
     * field the submit does not set keeps its earlier value.
     */
    var request = ProductRequest()

    /**
     * Set synchronously when a date is picked. onValid rejects a submission while it is empty.
     */
    var nepaliDate = ""
    /**
     * Filled later by a background coroutine after the date conversion. Until then onValid refuses
     * to submit and shows a "converting, please wait" toast.
     */
    var englishDate = ""
    /**
     * Handle to the current product collector, so getUserProduct can cancel it before starting
     * another.
     */
    private var userProductJob: Job? = null



    /**
     * The order matters. initProductAdapter sets up the RecyclerView and adapter before
     * getUserProduct starts collecting. clickProductItem and showMarketProductDialog both set the
     * click listener on rlProductItem. A view keeps only one click listener, so the later call
     * wins and the dialog opens with the tag "market_product".
     */
    fun onPostCreate() {
        Timber.v("Success message from MarketFragment")
        clickProductItem()
        clickMarketRates()
        clickSoldProducts()
        initProductAdapter()
        getUserProduct()
        clickBtnSubmit()
        clickProductCreateDate()
        showMarketProductDialog()

    }




    /**
     * Resets the product picker, quantity and price after a successful add. nepaliDate and
     * englishDate are kept, so the next listing reuses the chosen date without picking it again.
     */
    private fun clearAllFieldsExceptDate() {
        fragment.requireView().findViewById<TextView>(R.id.tvProductItem).text = ""
        fragment.requireView().findViewById<ImageView>(R.id.ivProductItem).setImageDrawable(
                ContextCompat.getDrawable(
                        fragment.requireContext(), R.drawable.add_32
                )
        )
        fragment.requireView().findViewById<EditText>(R.id.etMarketQuantity).text.clear()
        fragment.requireView().findViewById<EditText>(R.id.etProductPrice).text.clear()
        // Clearing the text does not restore the hint, so the price hint is set again from
        // resources.
        fragment.requireView().findViewById<EditText>(R.id.etProductPrice).hint =
                fragment.requireContext().resources.getString(R.string.price_colon)
        productTitle = null
    }


    private fun showMarketProductDialog() {
        fragment.requireView().findViewById<RelativeLayout>(R.id.rlProductItem).setOnClickListener {
            MarketProductDialog().show(fragment.requireActivity().supportFragmentManager, "market_product")
        }
    }


    /**
     * Opens the edit dialog for one product. When an update succeeds, the callback switches to the
     * sold-products tab, which also restarts the product collection so the list shows the change.
     */
    private fun showUpdateProductItemDialog(item: ProductTitle, title:String) {
        val updateDialog =
                ProductItemEditDialog(item, title,object : ProductItemEditDialog.onUpdateSuccess{
                    override fun onSuccess() {
                        setUpUiAfterSoldProductClick()
                    }

                })

        updateDialog.show(fragment.requireActivity().supportFragmentManager, "product_update")
    }

    /**
     * The keyboard is hidden before validation, so error messages are not covered by it.
     * onSubmitProduct runs only when every check in onValid passes.
     */
    private fun clickBtnSubmit() {
        val btnSubmitClick = fragment.requireView().findViewById<AppCompatButton>(R.id.btnSubmit)
        btnSubmitClick.setOnClickListener {
            val view = fragment.requireView().findViewById<EditText>(R.id.etProductPrice)
            KeyboardUtils.hideKeyboardFrom(fragment.requireContext(), view)
            if (onValid()) {
                onSubmitProduct()
            }
        }
    }

    /**
     * Collects into the fragment view's lifecycleScope; each call (including every switch back to
     * the sold-products tab) replaces the previous collector.
     */
    private fun getUserProduct() {
        userProductJob?.cancel()
        // The scope belongs to the view lifecycle, so collection stops when the view is destroyed
        // even if this object lives on.
        userProductJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            samuhikVM.getUserProduct(filter).collect(UserProductCollector(this@MarketFragmentLogic))
        }
    }

    /**
     * Builds a vertical, non-reversed list of the user's products. Its callbacks turn a row's
     * ProductDetail into a ProductTitle for the edit dialog or into a delete confirmation.
     */
    private fun initProductAdapter() {
        fragment.requireView().findViewById<RecyclerView>(R.id.soldItemRecyclerView).layoutManager =
            LinearLayoutManager(
                fragment.requireContext(), LinearLayoutManager.VERTICAL, false
            )

        productAdapter = ProductRVAdapter(fragment.requireContext())
        productAdapter!!.setListener(object : ProductRVAdapter.ProductListener {
            // Copies every field, including status, and passes the self-sell title, so the dialog
            // opens in its sell mode.
            override fun onSold(position: Int, result: MarketProduct.ProductDetail) {
                val title = ProductTitle(
                    id = result.id,
                    items = result.items,
                    product = result.product,
                    nameNep = result.nameNep,
                    sellingPrice = result.sellingPrice,
                    image = result.image,
                    description = result.description,
                    quantity = result.quantity,
                    availableDateNepali = result.availableDateNepali,
                    availableEnglishDate = result.availableEnglishDate,
                    unit = result.unit,
                    status = result.status
                )
                val updatingProduct = fragment.resources.getString(R.string.self_sell_product)
                showUpdateProductItemDialog(title,updatingProduct)
            }

            override fun onItemClick(position: Int, result: MarketProduct.ProductDetail) {
                result.id
            }

            // Unlike onSold, status is not copied, so ProductTitle keeps its default. The empty
            // title string marks this as the plain detail view.
            override fun onDetail(position: Int, result: MarketProduct.ProductDetail) {
                Timber.v("Product Title MarketFragment  ${GsonUtils.toString(result)}")
                val title = ProductTitle(
                    id = result.id,
                    items = result.items,
                    product = result.product,
                    nameNep = result.nameNep,
                    sellingPrice = result.sellingPrice,
                    image = result.image,
                    description = result.description,
                    quantity = result.quantity,
                    availableDateNepali = result.availableDateNepali,
                    availableEnglishDate = result.availableEnglishDate,
                    unit = result.unit
                )
                showUpdateProductItemDialog(title,"")
            }

            // Nothing is deleted until the user confirms. DeleteListener gets both the adapter
            // position and the item, which sendRequestToDeleteProduct needs later.
            override fun onDelete(position: Int, result: MarketProduct.ProductDetail) {
                AlertDialogUtils.show(
                    fragment.requireContext(),
                    fragment.requireContext().resources.getString(R.string.yes),
                    fragment.requireContext().resources.getString(R.string.cancel),
                    fragment.requireContext().resources.getString(R.string.want_to_remove_this_product),
                    DeleteListener(this@MarketFragmentLogic,position, result)
                )
            }
        })


        fragment.requireView().findViewById<RecyclerView>(R.id.soldItemRecyclerView).adapter =
                productAdapter

        observeProductsCount()
    }
    fun observeProductsCount(){
        productAdapter!!.addLoadStateListener {
            if (it.append.endOfPaginationReached) {
                productAdapter!!.itemCount
            }
        }
    }

    /**
     * Observed with the fragment as lifecycle owner. The non-cancelable progress dialog opens on
     * LOADING and closes only on LOADING_FINISHED, so the backend must send that status for the
     * dialog to go away.
     */
    fun sendRequestToDeleteProduct(itemRemovePosition: Int, request: MarketProduct.ProductDetail) {
        val supportFragmentManager = fragment.childFragmentManager
        val deletingProduct = fragment.resources.getString(R.string.deleting_product)
        val loading = ProgressBar.newInstance(deletingProduct)
        loading.isCancelable = false
        samuhikVM.sendRequestToDeleteProduct(request.id).observe(fragment) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    loading.show(supportFragmentManager, null)
                }

                LDResponse.Status.SUCCESS -> {
                    // On success, ldData is cast straight to String. Any other payload type throws
                    // ClassCastException here.
                    ToastUtils.showToastMessage(fragment.requireContext(), it.ldData as String)
                    // The item is first filtered out of the local paged data so it disappears at
                    // once. refresh() then reloads the pages from the source.
                    removeItem(productAdapter!!.itemToRemove(itemRemovePosition))
                    productAdapter!!.refresh()
                }

                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(fragment.requireContext(), it.error)

                }


                LDResponse.Status.LOADING_FINISHED -> {
                    loading.dismiss()
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    ToastUtils.showToastMessage(fragment.requireContext(), it.error)

                }
                else -> {}
            }
        }
    }
    /**
     * launchWhenStarted pauses the block until the fragment is at least STARTED. PagingData.filter
     * returns a new stream without the items that RemoveItemFilter rejects, and that stream
     * replaces result before resubmission.
     */
    fun  removeItem(oldItem: MarketProduct.ProductDetail) {
        fragment.lifecycleScope.launchWhenStarted {
            result = result!!.filter(RemoveItemFilter(oldItem))
            productAdapter!!.submitData(result!!)
        }
    }




    /**
     * Uses only the first market entry. Example: marketName "X" and nepaliPara "Y" give " X\n Y",
     * and "X" with an empty nepaliPara gives "X". If the name is empty, the label is set to an
     * empty string even when nepaliPara has text. An empty list leaves the label as it was.
     */
    private fun setMarketNameAndDate(market: ArrayList<Market>) {


        if (market.isNotEmpty()) {
            var dateAndName = ""

            if (!market[0].marketName.isNullOrEmpty()) {
                dateAndName = market[0].marketName!!
                if (!market[0].nepaliPara.isNullOrEmpty()) {
                    dateAndName = " " + dateAndName + "\n " + market[0].nepaliPara
                }
            }
            fragment.requireView().findViewById<TextView>(R.id.marketName).text = dateAndName
        }
    }

    /**
     * Shows the market-rates tab, highlights it brown and greys the sold tab. The rates are
     * fetched again on every click.
     */
    private fun clickMarketRates() {
        fragment.requireView().findViewById<TextView>(R.id.marketRates).setOnClickListener {
            fragment.requireView().findViewById<TextView>(R.id.marketName).visibility = View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView).visibility =
                    View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.soldItemRecyclerView).visibility =
                    View.GONE
            fragment.requireView().findViewById<TextView>(R.id.marketRates)
                    .setBackgroundColor(
                            ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.brown
                            )
                    )
            fragment.requireView().findViewById<TextView>(R.id.soldProducts)
                    .setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.gray)
                    )
            fetchMarketRate()
        }
    }

    private fun clickSoldProducts() {
        fragment.requireView().findViewById<TextView>(R.id.soldProducts).setOnClickListener {
            setUpUiAfterSoldProductClick()
        }
    }

    /**
     * Mirror of the rates tab: hides the rates list and market name and highlights the sold tab.
     * It also calls getUserProduct, so every return to this tab reloads the product list from the
     * start.
     */
    private fun setUpUiAfterSoldProductClick() {
        fragment.requireView().findViewById<TextView>(R.id.marketName).visibility = View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView).visibility =
                View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.soldItemRecyclerView).visibility =
                View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.marketRates).setBackgroundColor(
                ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.gray
                )
        )
        fragment.requireView().findViewById<TextView>(R.id.soldProducts).setBackgroundColor(
                ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.brown
                )
        )
        getUserProduct()
    }

    private fun clickProductItem() {
        fragment.requireView().findViewById<RelativeLayout>(R.id.rlProductItem).setOnClickListener {
            MarketProductDialog().show(fragment.requireActivity().supportFragmentManager, "selectProductItem")
        }
    }

    /**
     * An empty list shows noData and hides the recycler. A non-empty list does not hide noData
     * here. The layout manager uses reverseLayout=true, so the last price appears at the top. A
     * new adapter is built on each call.
     */
    private fun setMarketPriceRecyclerView() {
        if (marketPriceList.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView).visibility =
                    View.GONE
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView).layoutManager =
                LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, true)
        fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView)
                .setHasFixedSize(true)
        marketPriceAdapter = MarketPriceAdapter(
                fragment.requireContext(), marketPriceList,
                object : MarketPriceAdapter.OnItemClick {
                    override fun onItemClicked(item: MarketPrice) {
                        // Clicking a market price does nothing
                    }
                })
        fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView)
                .adapter = marketPriceAdapter
        marketPriceAdapter!!.notifyDataSetChanged()
    }

    /**
     * The list is cleared first, so repeated clicks do not pile up duplicates. Each call registers
     * a new observer on the LiveData returned for that call. Any status other than SUCCESS is
     * ignored, and the old rows stay in the adapter until setMarketPriceRecyclerView runs again.
     */
    fun fetchMarketRate() {
        marketPriceList.clear()
        samuhikVM.fetchMarketPriceList()
                .observe(fragment.viewLifecycleOwner) { response ->
                    when (response?.status) {
                        LDResponse.Status.SUCCESS -> {
                            if (response.ldData != null) {
                                setMarketNameAndDate(response.ldData)
                                // Each market entry becomes one price row. Its id is narrowed with
                                // toInt(), and productName is force-unwrapped, so a null name
                                // throws. The rate is built as "min - max". Example: wholesaleMin
                                // 40 and wholesaleMax 55 give "40 - 55".
                                for (data in response.ldData) {
                                    val rate =
                                            "${data.wholesaleMin} - ${data.wholesaleMax}"
                                    marketPriceList.add(
                                            MarketPrice(
                                                    data.id.toInt(),
                                                    data.productName!!,
                                                    rate
                                            )
                                    )
                                }
                                setMarketPriceRecyclerView()
                            } else {
                                fragment.requireView().findViewById<TextView>(R.id.noData).visibility =
                                        View.VISIBLE
                                fragment.requireView().findViewById<RecyclerView>(R.id.marketRateRecyclerView)
                                        .visibility =
                                        View.GONE
                            }
                        }
                        else -> {

                        }
                    }
                }
    }


    /**
     * The picker reports a zero-based month, so month + 1 is used. Example: year 2080, month index
     * 0, day 5 formats nepaliDate from (2080, 1, 5). The English conversion runs on an IO
     * coroutine, and the converted month is also incremented before it is formatted.
     */
    private fun pickUpDate() {
        val converter = DateConverter()
        val datePickerDialog = DatePickerDialog.newInstance { view, year, month, day ->
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    val englishDate = converter.getEnglishDate(year, month + 1, day)
                    englishDate.apply {
                        this@MarketFragmentLogic.englishDate =
                            DateUtils.formatToDoubleDigitOfMonthAndDay(
                                this.year,
                                this.month + 1,
                                this.day
                            )
                    }

                }
            } catch (ex: java.lang.Exception) {
                // The try/catch surrounds only the launch call. Exceptions thrown inside the
                // launched coroutine do not reach this handler.
                Timber.v("Coroutine Exception : ${ex.message}")
            }
            // Set synchronously, before the background conversion sets englishDate. This is why
            // onValid checks englishDate on its own.
            this.nepaliDate = DateUtils.formatToDoubleDigitOfMonthAndDay(year, month + 1, day)
            val nepaliDateText =
                    DateUtils.changeToNepaliFormatDate(nepaliDate)
            fragment.requireView().findViewById<TextView>(R.id.productCreatedDate).text = nepaliDateText
        }

        datePickerDialog.show(fragment.requireActivity().supportFragmentManager, datePickerDialog.tag)
    }

    /**
     * The picker is created fresh on each tap of the date label.
     */
    private fun clickProductCreateDate() {
        fragment.requireView().findViewById<TextView>(R.id.productCreatedDate).setOnClickListener {
            pickUpDate()
        }
    }


    /**
     * Checks run in this order: product item, quantity, available date, price, converted English
     * date. Only the first failure is reported before returning false. The checks test for empty
     * values only, not for numeric content.
     */
    fun onValid(): Boolean {
        val productItemText = fragment.requireView().findViewById<TextView>(R.id.tvProductItem).text
        if (productItemText.isNullOrEmpty()) {
            fragment.showErrorMessage(
                fragment.requireContext().resources.getString(R.string.select_first_production_item)
            )
            return false
        } else if (fragment.requireView().findViewById<EditText>(R.id.etMarketQuantity).text.isNullOrEmpty()) {
            fragment.showErrorMessage(
                fragment.requireContext().resources.getString(R.string.do_not_leave_blank)
            )

            return false
        } else if (nepaliDate.isEmpty()) {
            fragment.showErrorMessage(
                fragment.requireContext().resources.getString(R.string.available_date_warning)
            )
            return false

        } else if (fragment.requireView().findViewById<EditText>(R.id.etProductPrice).text.isNullOrEmpty()) {
            fragment.showErrorMessage(
                fragment.requireContext().resources.getString(R.string.do_not_leave_blank)
            )
            return false

        }
        else if (englishDate.isEmpty()) {
            ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.english_date_is_converting_please_wait)
            )
            return false
        }
        return true

    }

    fun onSubmitProduct() {
        // If productTitle is null, the error is shown but execution goes on, and request.items
        // keeps its earlier value.
        if (productTitle != null) {
            request.items = productTitle!!.id
        } else {
            fragment.showErrorMessage(
                    fragment.requireContext().resources.getString(R.string.select_first_production_item)
            )
        }
        request.quantity =
                fragment.requireView().findViewById<EditText>(R.id.etMarketQuantity).text.toString()
                        .toInt()
        request.sellingPrice =
                fragment.requireView().findViewById<EditText>(R.id.etProductPrice).text.toString()
                        .toDouble()
        request.availableNepaliDate = nepaliDate
        request.availableEnglishDate = englishDate
        val stringRequest = GsonUtils.toString(request)
        Timber.v("Product Request -> $stringRequest")
        sendProductAddRequest(request)
    }

    /**
     * A success message triggers a toast, clears the fields (keeping the date) and switches to the
     * sold tab, which reloads the product list. A success without a message changes nothing. ERROR
     * is shown only when an error text is present.
     */
    private fun sendProductAddRequest(request: ProductRequest) {
        samuhikVM.sendProductAddRequest(request).observe(fragment) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (it.ldData != null) {
                        if (it.ldData?.message != null) {
                            ToastUtils.showToastMessage(
                                    fragment.requireContext(),
                                    it.ldData?.message
                            )
                            clearAllFieldsExceptDate()
                            setUpUiAfterSoldProductClick()
                        }
                    }
                }

                LDResponse.Status.ERROR -> {
                    if (it.error != null) {
                        fragment.showErrorMessage(it.error)
                    }
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    fragment.showErrorMessage(it.error)
                }
                else -> {

                }

            }
        }
    }



    /**
     * Changes the caller's ProductTitle in place by setting its status to "sold" before sending
     * it. The AlertDialog is dismissed on SUCCESS, ERROR and NO_INTERNET_AVAILABLE. Only a success
     * with data shows a toast and refreshes the list.
     */
    private fun sendProductStatusRequest(request: ProductTitle, dialog: AlertDialog) {
        Timber.v("ViewStatusOfProduct beforeset : ${GsonUtils.toString(request)}")
        request.status = "sold"
        Timber.v("ViewStatusOfProduct afterset : ${GsonUtils.toString(request)}")
        samuhikVM.sendProductUpdateRequest(request).observe(fragment) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    dialog.dismiss()
                    if (it.ldData != null) {
                        ToastUtils.showToastMessage(
                                fragment.requireContext(),
                                it.ldData
                        )
                        setUpUiAfterSoldProductClick()
                    }
                }

                LDResponse.Status.ERROR -> {
                    dialog.dismiss()
                    // error is force-unwrapped here, so an ERROR response without a message
                    // throws.
                    fragment.showErrorMessage(it.error!!)
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    dialog.dismiss()
                    fragment.showErrorMessage(it.error)
                }
                else -> {

                }

            }
        }
    }


}
