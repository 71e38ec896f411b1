/*
 * Drives the market price screen of MarketActivity. It picks which market to load, fetches that
 * market's price list through UserDashBoardViewModel, fills a RecyclerView with it and draws a
 * line chart of one product's prices. onPostCreate must run first: it loads the saved AppMetaData,
 * requests the scrolling price text, fetches rates and wires the calendar and scrolling-text
 * clicks. marketId is the shared state: a deep link's "id" parameter sets it until the user picks
 * a market center, which is then saved and reloaded. Each request returns LiveData whose status
 * drives a non-cancelable progress dialog, toasts and the no-rate views.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.Model
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.adapter.MarketRateAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto.MarketGraph
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenter
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenterAdapter
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenterDialog
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.MyMarkerView
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AppMetaManager

/**
 * Holds no views of its own. Every view is looked up on the activity by id each time it is used,
 * so the activity's layout must be set before any method here runs.
 */
class MarketActivityLogic (internal val activity: MarketActivity,
                           private val userDashBoardViewModel: UserDashBoardViewModel) {
    /**
     * Ends up holding a market name. It is set from the saved center when the calendar is tapped
     * and from the first row of a loaded price list.
     */
    var marketCenter: String = ""
    private var requestedDate: String = ""
    private var nepaliPlantationDate: String = ""
    /**
     * Set on an IO coroutine after a date is picked. It holds the picked date converted to the
     * English calendar and formatted by DateUtils, and is then passed to the date-specific price
     * query.
     */
    internal var englishPlantationDate: String = ""

    /**
     * Replaced by a new MarketRateAdapter each time a price list is shown. It is null until the
     * first list arrives, so every call on it is null-safe.
     */
    var adapter: MarketRateAdapter? = null
    /**
     * The market whose prices are shown. While it is null, fetchMarketRate stops with the
     * market-not-set error and sends no request.
     */
    var marketId: Int? = null
    var marketName = ""

    /**
     * Re-read from the activity intent's data on every fetchMarketRate call, so it keeps its value
     * for as long as the activity holds that intent.
     */
    var marketIdFromDeepLink: String? = null
    /** Set once the user picks a market center; reloads then no longer take the deep link's id. */
    private var marketChosenByUser = false

    private val userMetaManager: AppMetaManager =
            AppMetaManager.getInstance(activity)
    /**
     * Cached copy of the persisted metadata. It is loaded in onPostCreate and created on demand
     * when a market center is saved, and this same object is persisted back.
     */
    var metaData: AppMetaData? = null

    /**
     * A single marker view reused across chart redraws. It is re-attached to the chart on each
     * draw.
     */
    private val markerView: MyMarkerView = MyMarkerView(activity, R.layout.custom_marker_view)

    fun onPostCreate() {
        // Must come before fetchMarketRate, which reads the saved market center from metaData
        // whenever no deep link id applies.
        metaData = userMetaManager.findOne()

        sendFarmerCropsMarketPrices()
        fetchMarketRate()

        clickCalendar()
        clickMarketPriceScrollingText()
    }

    /**
     * Plots one data set from the graph DTO, with x values read as epoch milliseconds by the axis
     * formatter below. When avgData is empty, the chart's data and visibility are left as they
     * were.
     */
    private fun setLineGraphForMarket(item: MarketGraph, productName: String) {
        markerView.setChartView(activity.findViewById(R.id.lineChartMarket))
        activity.findViewById<LineChart>(R.id.lineChartMarket).marker = markerView
        val yvalues = ArrayList<Entry>()

        if (item.avgData.isNotEmpty()) {
            // Each point becomes a Float Entry in list order, and the chart draws them in that
            // order.
            for (i in item.maxData) {
                yvalues.add(Entry(i.x.toFloat(), i.y.toFloat()))
            }

            val lineDataSet = LineDataSet(yvalues, productName).apply {
                color = ResourcesCompat.getColor(activity.resources, R.color.black_text, null)
                lineWidth = 1f
                circleRadius = 3f
                setDrawFilled(true)
                setDrawValues(false)
                valueTextSize = 10f
                fillColor = ResourcesCompat.getColor(activity.resources, R.color.green, null)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                circleColor = ContextCompat.getColor(activity, R.color.brown)
            }

            val lineData = LineData(lineDataSet)
            activity.findViewById<LineChart>(R.id.lineChartMarket).data = lineData

            activity.findViewById<LineChart>(R.id.lineChartMarket).setBackgroundColor(
                    ResourcesCompat.getColor(activity.resources, R.color.white, null)
            )

            // A short 100 ms animation on both axes, replayed on every redraw.
            activity.findViewById<LineChart>(R.id.lineChartMarket).animateXY(100, 100, Easing.EaseInCubic)

            val xAxis = activity.findViewById<LineChart>(R.id.lineChartMarket).xAxis
            val formatter = object : ValueFormatter() {
                // The English locale keeps month abbreviations in English whatever the device
                // locale is.
                private val mFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
                override fun getFormattedValue(value: Float): String {
                    return mFormat.format(Date(value.toLong()))
                }
            }
            xAxis.valueFormatter = formatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM

            // An empty description text keeps the chart's default description label from showing.
            activity.findViewById<LineChart>(R.id.lineChartMarket).description?.text = ""

            activity.findViewById<LineChart>(R.id.lineChartMarket).visibility = View.VISIBLE
            activity.findViewById<LineChart>(R.id.lineChartMarket).setTouchEnabled(true)
        }
    }

    private fun clickMarketPriceScrollingText() {
        // Tapping the scrolling price text opens the market center picker. The pick is persisted
        // and triggers a reload.
        activity.findViewById<TextView>(R.id.marketPriceScrollingText).setOnClickListener {
            val marketCenterDialog = MarketCenterDialog()
            marketCenterDialog.listener = object : MarketCenterAdapter.MarketCenterListener {
                override fun onItemSelected(item: MarketCenter) {

                     marketId = item.id
                    // After this is set, fetchMarketRate takes the saved center's id rather than
                    // the deep link's id for the rest of this object's life.
                    marketChosenByUser = true
                    Timber.v("market center from list " + GsonUtils.toString(item))
                    activity.setMarketName(item.nameNepali!!)
                    saveMarketCenter(item)
                    marketCenterDialog.dismiss()
                }
            }

            marketCenterDialog.show(activity.supportFragmentManager, "marketcenter")
        }
    }

     /**
      * Persists the picked center into the shared metadata, then reloads. Because
      * marketChosenByUser is already set, the reload uses this saved center's id.
      */
     fun saveMarketCenter(marketCenter: MarketCenter) {
        if (metaData == null) {
            metaData = AppMetaData()
        }
        metaData?.marketCenter = marketCenter
        userMetaManager.persist(metaData!!)
        Timber.v("market center in sharepref" + GsonUtils.toString(metaData?.marketCenter))

        fetchMarketRate()
    }

    /**
     * Persists the center the same way as saveMarketCenter but does not reload. It is called from
     * inside a successful fetch, so a reload here would start another fetch.
     */
    fun saveMarketCenterForDeepLink(marketCenter: MarketCenter){
        if (metaData == null) {
            metaData = AppMetaData()
        }
        metaData?.marketCenter = marketCenter
        userMetaManager.persist(metaData!!)
    }

    private fun setMarketPriceText(scrollingText: String) {
        activity.findViewById<TextView>(R.id.marketPriceScrollingText).text = scrollingText
    }

    private fun pickUpDate() {
        // The dialog reports a Nepali calendar date. Conversion to English runs on an IO
        // coroutine, and the price query is then started back on Main.
        val datePickerDialog = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                try {
                    CoroutineScope(IO).launch {
                        val dateConverter = DateConverter()
                        val englishDate: Model = dateConverter.getEnglishDate(
                                year,
                                monthOfYear + 1,
                                dayOfMonth
                        )
                        val selectedYear = englishDate.year
                        val selectedMonth = englishDate.month
                        val selectedDay = englishDate.day
                        englishPlantationDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                                selectedYear,
                                selectedMonth + 1,
                                selectedDay
                        )

                        if (englishPlantationDate.isNotEmpty()) {
                            // Switches back to Main because the query calls LiveData.observe with
                            // the activity as owner, and observe must be called on the main
                            // thread.
                            CoroutineScope(Main).launch {
                                getMarketPriceListAccordingToDate(marketId!!,englishPlantationDate)

                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.v("Coroutine Exception : " + e.message)
                    e.printStackTrace()
                }
                // Runs right after the coroutine is launched, without waiting for the conversion.
                // It keeps the picked date in Nepali calendar form.
                nepaliPlantationDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                        year,
                        monthOfYear + 1,
                        dayOfMonth
                )
            }
        })
        datePickerDialog.show(activity.supportFragmentManager, datePickerDialog.tag)
    }

    private fun clickCalendar() {
        // The date picker opens only when a market center has been saved. Otherwise the activity
        // shows the market-not-set error.
        activity.findViewById<CardView>(R.id.cvCalendar).setOnClickListener {
            when {
                metaData?.marketCenter != null -> {

                    marketCenter = (metaData?.marketCenter?.id)!!.toString()
                    marketCenter = metaData?.marketCenter?.name!!

                    pickUpDate()
                }
                else -> {
                    activity.showErrorMessage(
                            activity.resources.getString(R.string.market_not_set)
                    )
                }
            }
        }
    }

    /**
     * Resolves marketId, then loads its current price list. On success, the first row sets the
     * title, the date label, the highlighted row and the graph. Each call adds another observer to
     * the LiveData the view model returns.
     */
    fun fetchMarketRate() {

        val fragmentManager = activity.supportFragmentManager
        val progress = ProgressBar.newInstance(activity.getString(R.string.loading_market_price))
        // Non-cancelable, so the user cannot dismiss the dialog before LOADING_FINISHED arrives.
        progress.isCancelable = false

        // A deep link may carry the market id as its "id" query parameter
        val uri: Uri? = activity.intent.data
        marketIdFromDeepLink = uri?.getQueryParameter("id")


        // A deep link id takes precedence over the saved market center. If neither is present,
        // the user is asked to pick a market center first.
        if(marketChosenByUser || marketIdFromDeepLink.isNullOrEmpty()){
            // Example: a first load from a link with id=12 skips this branch and uses 12. Once the
            // user picks a center, marketChosenByUser routes every later call here, and the saved
            // center's id is used.
            if(metaData != null){
                if(metaData!!.marketCenter != null){
                    // With no saved center, marketId keeps its previous value, which may still be
                    // null.
                    marketId = metaData!!.marketCenter!!.id!!
                    Timber.v("Market Center and id ${metaData?.marketCenter?.id} ")
                    Timber.v("Market Center ${metaData?.marketCenter} ")

                }
            }
        }
        else{
            // An "id" parameter that is not a whole number leaves no market set.
            marketId = marketIdFromDeepLink?.toIntOrNull()
        }


        // Returning here means no request is sent and no progress dialog is shown.
        if (marketId == null) return activity.showErrorMessage(activity.resources.getString(R.string.market_not_set))
        // The app_version string resource is sent along with the market id.
        userDashBoardViewModel.fetchMarketPriceList(marketId!!,activity.resources.getString(R.string.app_version).toString()).observe(activity, { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (response.ldData != null && response.ldData.isNotEmpty()) {

                        // The graph request is skipped when the first product has no id. The list
                        // below is still shown.
                        if(response.ldData!![0].productId != null){
                            getMarketPriceDetailsForGraph(marketId!!, response.ldData!![0].productId!!, 30, response.ldData!![0].productName!!)
                        }


                        Timber.v("Date : " + response.ldData!![0].date + " and today date " + DateUtils.getFormattedDate())

                        // Rows are shown only when the first row has a date. A non-empty list
                        // whose first date is empty leaves the previous views as they were.
                        if (!response.ldData!![0].date.isNullOrEmpty()) {

                            showAllAndShowNoMarketText()
                            marketCenter = response.ldData!![0].marketName!!
                            marketName = response.ldData!![0].marketName!!
                            activity.setToolBarTitle()


                            val dateView: TextView = activity.findViewById(R.id.date)
                            dateView.text = "मिति: " + response.ldData!![0].nepaliPara

                            setMarketRateRecyclerView(response.ldData as ArrayList<Market>)
                            activity.findViewById<CardView>(R.id.cvUserHint).visibility = View.GONE
                            adapter?.check(response.ldData!![0])
                            adapter?.notifyDataSetChanged()

                            // Only a load driven by a deep link saves its market. The response's
                            // market name is passed twice, so later launches without a link can
                            // fall back to this saved center.
                            if(!marketChosenByUser && !marketIdFromDeepLink.isNullOrEmpty()){
                                saveMarketCenterForDeepLink(MarketCenter(marketId,this.marketName,this.marketName))
                            }
                        }

                    } else {
                        // A null or empty list shows the user hint card and the no-rate message
                        // instead of the rows.
                        activity.findViewById<CardView>(R.id.cvUserHint).visibility = View.VISIBLE

                        hideAllAndShowNoMarketText()
                        activity.findViewById<TextView>(R.id.noMarketRate).text = activity.resources.getString(R.string.no_market_rate)
                    }

                }

                LDResponse.Status.LOADING -> {
                    // show and dismiss act on the same dialog instance, so LOADING must arrive
                    // before LOADING_FINISHED for the dialog to close.
                    progress.show(fragmentManager, null)
                }

                LDResponse.Status.LOADING_FINISHED -> {
                    progress.dismiss()
                }

                LDResponse.Status.ERROR -> {
                    // Failures only show a toast; the views keep their previous content.
                    ToastUtils.showToastMessage(activity, response.error)
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    ToastUtils.showToastMessage(activity, response.error)
                }
                else -> {}
            }
        })
    }

    /**
     * Pairs with showAllAndShowNoMarketText: one of the no-rate text and the list container is
     * visible, never both.
     */
    private fun hideAllAndShowNoMarketText() {
        activity.findViewById<TextView>(R.id.noMarketRate).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.belowLinear).visibility = View.GONE
    }

    private fun showAllAndShowNoMarketText() {
        activity.findViewById<TextView>(R.id.noMarketRate).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.belowLinear).visibility = View.VISIBLE
    }

     /**
      * Loads prices for a single date and reuses the list and date views. Unlike fetchMarketRate,
      * it does not redraw the graph or change the title.
      */
     fun getMarketPriceListAccordingToDate(marketid:Int, date: String) {
        val fragmentManager = activity.supportFragmentManager
        // The date is appended to the localized loading message, for example " for " followed by
        // the formatted date.
        val progress = ProgressBar.newInstance(activity.getString(R.string.loading_market_price) + " for $date")
        progress.isCancelable = false

        val id =  AppMetaManager.getInstance(activity).findOne()?.marketCenter?.let { it.id!! }
        userDashBoardViewModel.getMarketPriceListAccordingToDate(id ?: 0, date).observe(activity, {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // A non-empty result replaces the adapter and highlights the first row, as a
                    // normal load does.
                    if (it.ldData != null && it.ldData!!.isNotEmpty()) {
                        showAllAndShowNoMarketText()
                        val dateView = activity.findViewById<TextView>(R.id.date)
                        dateView.text = "मिति: " + it.ldData!![0].nepaliPara
                        setMarketRateRecyclerView(it.ldData!! as ArrayList<Market>)
                        adapter?.check(it.ldData!![0])
                        adapter?.notifyDataSetChanged()
                    }
                    else {
                        activity.findViewById<TextView>(R.id.noMarketRate).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.belowLinear).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.date).text = requestedDate
                    }
                }

                LDResponse.Status.LOADING -> {
                    progress.show(fragmentManager, null)
                }

                LDResponse.Status.LOADING_FINISHED -> {
                    progress.dismiss()
                }

                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(activity, it.error)
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    ToastUtils.showToastMessage(activity, it.error)
                }
                else -> {}
            }
        })
    }

    /**
     * Builds a fresh layout manager and adapter each time it is called.
     */
    private fun setMarketRateRecyclerView(marketPriceList: ArrayList<Market>) {
        activity.findViewById<RecyclerView>(R.id.marketRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        activity.findViewById<RecyclerView>(R.id.marketRecyclerView).setHasFixedSize(true)
        adapter = MarketRateAdapter(activity, marketPriceList, object : MarketRateAdapter.OnItemClick {


            override fun onItemClickData(item: Market) {

                // A row tap highlights that row through check and redraws the graph for its
                // product over 30 days, but only once a market id is known.
                if(marketId != null){
                    adapter?.check(item)
                    getMarketPriceDetailsForGraph(marketId!!, item.productId!!, 30, item.productName!!)
                }
            }
        })

        activity.findViewById<RecyclerView>(R.id.marketRecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Fills the scrolling text with the returned string, or with the error text on failure. Null
     * or empty values leave the text as it is, and this request shows no progress dialog.
     */
    private fun sendFarmerCropsMarketPrices() {
        userDashBoardViewModel.sendFarmerCropsMarketPrices().observe(activity, {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    Timber.v("message" + it.ldData)
                    if (!it.ldData.isNullOrEmpty()) {
                        setMarketPriceText(it.ldData!!)
                    }
                }

                LDResponse.Status.ERROR -> {
                    if (!it.error.isNullOrEmpty()) {
                        setMarketPriceText(it.error!!)
                    }
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    if (!it.error.isNullOrEmpty()) {
                        setMarketPriceText(it.error!!)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * days is passed straight to the view model, and every caller here asks for 30. productName
     * becomes the data set label on the chart.
     */
    private fun getMarketPriceDetailsForGraph(marketId: Int, productId: Int, days: Int?, productName: String) {
        val fragmentManager = activity.supportFragmentManager
        val progress = ProgressBar.newInstance(activity.resources.getString(R.string.graph_data))
        progress.isCancelable = false
        userDashBoardViewModel.sendMarketPriceDetailsForGraph(marketId, productId, days).observe(activity, {
            when (it?.status) {

                LDResponse.Status.SUCCESS -> {

                    Timber.v("GraphData " + GsonUtils.toString(it.ldData))

                    // On success, ldData is cast to MarketGraph before it is plotted.
                    setLineGraphForMarket(it.ldData as MarketGraph, productName)
                }

                LDResponse.Status.LOADING -> {
                    progress.show(fragmentManager, null)
                }

                LDResponse.Status.LOADING_FINISHED -> {
                    progress.dismiss()
                }

                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(activity, it.error)
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    ToastUtils.showToastMessage(activity, it.error)
                }
                else -> {}
            }
        })
    }

}
