/*
 * onPostCreate must run once the fragment's view exists. It sets up the crop row, every click
 * target and the reload of due tasks. Each public fetch method then starts one
 * UserDashBoardViewModel request, observes it with the view's lifecycle, and writes the result
 * straight into views looked up by id. The only state kept here is the crop adapter and the
 * selected crop. The selected crop survives each reload of the crop list by being matched on mId.
 * A crop list result, a crop tap and the guide signal all end in a reload of due tasks.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.Contact
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter.MarketPriceAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dialog.PaymentDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter.SelectedCropAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.DueTask
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MarketPrice
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MelderelPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dialog.CropFCDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.ContactDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherDetail
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.WeatherNameUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.galaxie.nepalicalendar.utils.NepaliCalendar
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import unnamed.AppMetaManager

/**
 * The Home tab: weather of the saved place (or of the farmer's place on the server, or of the phone's position), the market
 * rates of the saved market centre, the farmer's crops and their due tasks, the add-farm / add-crop hints
 * and the shortcuts to the other screens.
 */
class HomeFragmentLogic(
    val fragment: HomeFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Null until onPostCreate runs. A crop list that arrives earlier is not submitted, because of
     * the safe call.
     */
    private var cropAdapter: SelectedCropAdapter? = null
    /**
     * The crop highlighted in the row and described in the hint card. A tap sets it, and
     * showSelectedCrop sets it again after every reload.
     */
    private var selectedCrop: FarmerAddedCrop? = null

    fun onPostCreate() {
        // The fragment builds its due-task adapter first, so it exists before the guideStored
        // observer below can trigger findDueTasks.
        fragment.initDueTaskAdapter()
        cropAdapter = SelectedCropAdapter(fragment.requireContext(), object : SelectedCropAdapter.OnCropSelected {
            override fun onCropSelected(crop: FarmerAddedCrop) {
                onFarmerAddedCropSelection(crop)
            }
        })
        recyclerView(R.id.selectedCropRecyclerView).layoutManager =
            LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
        recyclerView(R.id.selectedCropRecyclerView).adapter = cropAdapter
        // The market-rate list gets only a layout manager here. Its adapter is replaced with a new
        // one on each market-rate result.
        recyclerView(R.id.goldenCropRecyclerView).layoutManager = LinearLayoutManager(fragment.context)

        onClick(R.id.viewDetailWeatherLL) { start(WeatherActivity::class.java) }
        onClick(R.id.setting_weather) { start(SettingActivity::class.java) }
        onClick(R.id.marketRateLL) { start(MarketActivity::class.java) }
        onClick(R.id.add_new_farm) { goToFarmerDashBoardActivity() }
        onClick(R.id.add_new_crop) { goToCropCultivateActivity() }
        onClick(R.id.camera) { goToCropHealthActivity(true) }
        onClick(R.id.gallery) { goToCropHealthActivity(false) }
        onClick(R.id.view_response) { start(CropHealthResponseActivity::class.java) }
        onClick(R.id.cvAllHealthResponse) { start(CropHealthResponseActivity::class.java) }
        onClick(R.id.otherProblemsAndSolutions) { start(CommonHealthActivity::class.java) }
        onClick(R.id.ivProblemsSolution) { start(CommonHealthActivity::class.java) }
        onClick(R.id.csaLL) { start(CSACategoryActivity::class.java) }
        onClick(R.id.addNewLiveStock) { start(LiveStockDashActivity::class.java) }
        onClick(R.id.cvFertilizerCal) { CropFCDialog().show(fragment.childFragmentManager, "crop_fc") }
        onClick(R.id.tollFreeNumber) { showHotlineNumbers() }
        onClick(R.id.cvUserHint_cropAndFarm) { selectedCrop?.let { fragment.getSendMessage()?.sendData(it) } }
        // Due tasks are reloaded every time guideStored emits. Observing with viewLifecycleOwner
        // is another reason this method needs the view to exist.
        userDashBoardViewModel.guideStored().observe(fragment.viewLifecycleOwner) { findDueTasks() }
    }

    /**
     * All three lookups go through requireView, so these helpers, and every method that uses them,
     * throw if called while the fragment has no view.
     */
    private fun view(id: Int): View = fragment.requireView().findViewById(id)

    private fun text(id: Int): TextView = fragment.requireView().findViewById(id)

    private fun recyclerView(id: Int): RecyclerView = fragment.requireView().findViewById(id)

    private fun onClick(id: Int, action: () -> Unit) = view(id).setOnClickListener { action() }

    private fun start(target: Class<*>) = fragment.startActivity(Intent(fragment.requireContext(), target))

    private fun goToCropHealthActivity(camera: Boolean) {
        // The camera or gallery choice travels in the static Constants.CAMERA_FLAG rather than as
        // an intent extra, so it is set just before the activity starts.
        Constants.CAMERA_FLAG = camera
        start(CropHealthActivity::class.java)
    }

    fun goToFarmerDashBoardActivity() = fragment.startActivity(
        Intent(fragment.requireContext(), FarmerDashboardActivity::class.java).putExtra(FarmerDashboardActivity.SHOW_FARM, true)
    )

    /** A new crop needs a free crop slot: with every slot in use, the payment dialog for one more opens instead. */
    fun goToCropCultivateActivity() {
        userDashBoardViewModel.sendSubscriptionPaymentRequest().observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    val subscription = it.ldData!!
                    // With 3 crops added and 3 slots, 3 >= 3, so the payment dialog opens with
                    // subscriptionCharge. With 2 of 3 slots used, the crop screen opens instead.
                    if (subscription.noOfAddedCrops >= subscription.totalSlots) {
                        // Shown through the child fragment manager, which PaymentDialog's Melderel
                        // path needs in order to reach this fragment as its parent.
                        PaymentDialog.newInstance(subscription.subscriptionCharge).show(fragment.childFragmentManager, "payment")
                    } else start(CropCultivateActivity::class.java)
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    fun hideProgressBar() {
        fragment.requireView().findViewById<ProgressBar>(R.id.gpsProgressBar).visibility = View.GONE
    }

    /**
     * The saved place's weather; without one, the farmer's place on the server is kept as the place picker keeps one
     * (until it comes, or if there is none, the phone's position is awaited: sendCurrentLocationWeatherRequest).
     */
    fun sendWeatherRequest(appId: String) {
        // Without a saved weatherCity, the Elvis branch returns the Unit result of
        // sendUserWeatherCityRequest, and no weather is shown yet.
        val city = AppMetaManager.getInstance(fragment.requireContext()).findOne()?.weatherCity ?: return sendUserWeatherCityRequest(appId)
        text(R.id.city).text = city.nep_name
        showWeather(city.latitude, city.longitude, appId)
    }

    private fun sendUserWeatherCityRequest(appId: String) {
        userDashBoardViewModel.sendUserWeatherCityRequest().observe(fragment.viewLifecycleOwner) {
            // Failure and loading states are ignored. The phone's position then stays the only
            // source of weather, through sendCurrentLocationWeatherRequest.
            if (it?.status != LDResponse.Status.SUCCESS) return@observe
            val manager = AppMetaManager.getInstance(fragment.requireContext())
            // Creates the AppMetaData record when none exists, so the server's place is saved like
            // a picked one. sendWeatherRequest then runs again with the stored place.
            manager.persist((manager.findOne() ?: AppMetaData()).apply { weatherCity = it.ldData })
            sendWeatherRequest(appId)
        }
    }

    /** The weather where the phone is, used while no place is saved. */
    fun sendCurrentLocationWeatherRequest(appId: String) {
        // A saved place always takes precedence over the phone's position. If the fragment has no
        // latitude or longitude yet, nothing is requested.
        if (AppMetaManager.getInstance(fragment.requireContext()).findOne()?.weatherCity != null) return
        val lat = fragment.getLat() ?: return
        val lon = fragment.getLon() ?: return
        text(R.id.city).text = fragment.getString(R.string.current_location)
        // The progress bar is shown only on this path. showWeather hides it on both success and
        // failure.
        fragment.requireView().findViewById<ProgressBar>(R.id.gpsProgressBar).visibility = View.VISIBLE
        showWeather(lat, lon, appId)
    }

    private fun showWeather(lat: Double, lon: Double, appId: String) {
        userDashBoardViewModel.sendWeatherRequest(lat, lon, appId).observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    hideProgressBar()
                    // Only the first entry of the returned list is shown as the current weather.
                    // An empty or missing list leaves the previous values in place.
                    it.ldData?.list?.firstOrNull()?.let { now -> setWeather(now) }
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> hideProgressBar()
                else -> {}
            }
        }
    }

    private fun setWeather(now: WeatherDetail.Hourly) {
        val context = fragment.requireContext()
        val weather = now.weather.firstOrNull()
        text(R.id.date).text = DateUtils.getFormattedNepaliDateFromEnglishDate(NepaliCalendar(), DateUtils.currentNepaliDateFormat())
        // The temperature arrives in kelvin. For example, 298.15 minus 273.15 is 25, shown as "25
        // °C", because the pattern drops a zero decimal.
        text(R.id.temperature).text = DecimalFormat("##.#").format(now.main.temp - 273.15) + " °C"
        text(R.id.currentWeather).text = weather?.let { w -> WeatherNameUtils.getNepaliWeatherNameByEnglishName(w.description, context) }
        text(R.id.tvWeatherCondition).text = context.getString(R.string.humidity_and_wind, now.main.humidity, now.wind.speed)
        // The icon loads only when the first weather entry has a non-empty icon code. That code
        // becomes the file name, with ".png", under WEATHER_ICON_URL.
        if (!weather?.icon.isNullOrEmpty()) {
            Picasso.get().load(com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule.WEATHER_ICON_URL + weather!!.icon + ".png")
                .into(fragment.requireView().findViewById<ImageView>(R.id.weather_image))
        }
    }

    /** The saved market centre's rates (none, and a word to choose one, as on the market screen); a rate opens the market screen. */
    fun fetchMarketRate() {
        val center = AppMetaManager.getInstance(fragment.requireContext()).findOne()?.marketCenter
        // The label shows the Nepali name, else the plain name, else the "not set" text.
        text(R.id.market).text = center?.nameNepali ?: center?.name ?: fragment.getString(R.string.market_not_set)
        val version = fragment.getString(R.string.app_version)
        // Without a saved centre, the method returns here after setting the label, and the rate
        // list keeps whatever it showed before.
        userDashBoardViewModel.fetchMarketPriceList(center?.id ?: return, version).observe(fragment.viewLifecycleOwner) {
            if (it?.status != LDResponse.Status.SUCCESS) return@observe
            // A missing product id becomes 0 and a missing name becomes an empty string. The rate
            // text joins the formatted lower and upper wholesale bounds after the currency prefix.
            val rates = it.ldData.orEmpty().map { market ->
                MarketPrice(market.productId ?: 0, market.productName ?: "", "रु. ${rate(market.wholesaleMin)} - ${rate(market.wholesaleMax)}")
            }
            // An empty result shows the "no product" text. The new adapter below then has no rows.
            text(R.id.no_golden_product).visibility = if (rates.isEmpty()) View.VISIBLE else View.GONE
            recyclerView(R.id.goldenCropRecyclerView).adapter =
                MarketPriceAdapter(fragment.requireContext(), ArrayList(rates), object : MarketPriceAdapter.OnItemClick {
                    override fun onItemClicked(item: MarketPrice) {
                        start(MarketActivity::class.java)
                    }
                })
        }
    }

    /**
     * Formats up to two decimals and none for a whole number: 40.0 gives "40", 55.456 gives
     * "55.46", and null gives "-".
     */
    private fun rate(value: Double?) = value?.let { DecimalFormat("#.##").format(it) } ?: "-"

    /** With no farm yet, the add-farm hint shows and its balloon points at it. */
    fun fetchFarmsList() {
        userDashBoardViewModel.fetchFarmsList().observe(fragment.viewLifecycleOwner) {
            if (it?.status != LDResponse.Status.SUCCESS) return@observe
            // A null list counts the same as no farm.
            val none = it.ldData.isNullOrEmpty()
            view(R.id.addFarmLL).visibility = if (none) View.VISIBLE else View.GONE
            if (none) fragment.khetBalloon.showAlignBottom(view(R.id.add_new_farm))
        }
    }

    /** The crops kept on the phone; with none, the add-crop hint shows. The selected crop stays selected. */
    fun sendCropCultivateListRequest() {
        userDashBoardViewModel.findAllLocalCrop().observe(fragment.viewLifecycleOwner) {
            if (it?.status != LDResponse.Status.SUCCESS) return@observe
            val crops = it.ldData.orEmpty()
            view(R.id.addNewCropLL).visibility = if (crops.isEmpty()) View.VISIBLE else View.GONE
            // The crop balloon shows only when there are no crops and the farm hint is not
            // visible. It reads the farm hint's current visibility, so the result depends on
            // whether fetchFarmsList has answered yet.
            if (crops.isEmpty() && view(R.id.addFarmLL).visibility != View.VISIBLE) fragment.baliBalloon.showAlignBottom(view(R.id.add_new_crop))
            // Keeps the earlier choice by mId. If that crop is gone, or none was chosen, the first
            // crop is taken, and with no crops the result is null. For example, a selected mId 7
            // that no longer appears in crops with mId 3 and 5 gives crop 3.
            val selected = crops.firstOrNull { crop -> crop.mId == selectedCrop?.mId } ?: crops.firstOrNull()
            // Comparing by identity marks exactly one crop selected, or none when the list is
            // empty. That flag is what SelectedCropAdapter colours.
            crops.forEach { crop -> crop.isSelected = crop === selected }
            cropAdapter?.submitList(crops)
            showSelectedCrop(selected)
            // Due tasks are reloaded after every crop list result.
            findDueTasks()
        }
    }

    fun onFarmerAddedCropSelection(crop: FarmerAddedCrop) {
        selectedCrop = crop
        // A tap only records the crop. The full reload then matches it by mId, re-marks the
        // selection, and redraws the row and the hint card.
        sendCropCultivateListRequest()
    }

    private fun showSelectedCrop(crop: FarmerAddedCrop?) {
        // This crop is also what a tap on the hint card sends through the fragment's
        // getSendMessage.
        selectedCrop = crop
        view(R.id.cvUserHint_cropAndFarm).visibility = if (crop == null) View.GONE else View.VISIBLE
        if (crop == null) return
        // A missing crop or farm name is left out, giving "Maize - Home farm" or just "Maize".
        text(R.id.tvUserHint).text = listOfNotNull(crop.name, crop.farmName).joinToString(" - ")
        text(R.id.tvUserHint_plantationDate).text =
            fragment.getString(R.string.plantation_date_colon, crop.nepaliPlantationDate?.let { DateUtils.changeToNepaliFormatDate(it) } ?: "-")
        // Without a notify message, the hint points the user to the crop schedule.
        text(R.id.tvUserHint_shortTerm).text = crop.notifyMessage ?: fragment.getString(R.string.see_crop_schedule)
    }

    private fun findDueTasks() {
        userDashBoardViewModel.findDueTaskList().observe(fragment.viewLifecycleOwner) {
            if (it?.status != LDResponse.Status.SUCCESS) return@observe
            val tasks = it.ldData.orEmpty()
            // An empty list hides the carousel. If the fragment's adapter is null, nothing is
            // submitted.
            recyclerView(R.id.rvDueTask).visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
            fragment.getDueTaskAdapter()?.submitList(tasks)
        }
    }

    fun findAndShowActivityForDueTask(dueTask: DueTask) {
        userDashBoardViewModel.findActivityById(dueTask.activityId).observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    val intent = Intent(fragment.requireContext(), PhaseActivityDetailActivity::class.java)
                    // The detail screen receives the stored Activity itself and is told it comes
                    // from the local database. Only ERROR is reported here, and
                    // NO_INTERNET_AVAILABLE is ignored.
                    intent.putExtra(PhaseActivityDetailActivity.IS_FROM_LOCAL_DB, true)
                    intent.putExtra(Constants.DB_ACTIVITY, it.ldData)
                    fragment.startActivity(intent)
                }
                LDResponse.Status.ERROR -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun showHotlineNumbers() {
        userDashBoardViewModel.sendHotlineNumbersAndDetailsRequest().observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                // A missing contact list opens the dialog with no entries rather than showing an
                // error.
                LDResponse.Status.SUCCESS -> ContactDialog(fragment.getString(R.string.help_desk), it.ldData?.contacts.orEmpty())
                    .show(fragment.childFragmentManager, "hotline")
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    /** Confirms a Melderel checkout of a crop slot to the server (MelderelLiveConfigListener). */
    fun sendMelderelPaymentRequest(req: MelderelPaymentReq) {
        userDashBoardViewModel.sendMelderelPaymentRequest(req).observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                // Success only shows the server's message. This method does not reload crops or
                // slots itself.
                LDResponse.Status.SUCCESS -> ToastUtils.showToastMessage(fragment.context, it.ldData)
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }
}
