/*
 * Wires the settings screen's cards to dialogs and screens, and keeps the chosen weather location
 * and market center both on screen and in the stored app metadata. onPostCreate sets up icons and
 * click listeners, then fills the two location labels from the stored record. Picking a market
 * center saves it and then requests the market price list. Picking a weather city goes from a
 * district dialog to a city dialog to a server call, and the city in the successful result is what
 * gets saved. Each save reads the single metadata record, or a new one if none exists, changes one
 * field and persists it back.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting.view

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenter
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenterAdapter
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenterDialog
import com.fenriria.geokrishi_farm_adbl.features.setting.view.notification.CropNotificationDialog
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherCityAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherCityDialog
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherDistrictAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherDistrictDialog
import com.fenriria.geokrishi_farm_adbl.framework.UProgressBar
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import unnamed.AppMetaManager

/**
 * Holds no state of its own; all reads and writes go through the activity's views, the two view
 * models and the metadata manager.
 */
class SettingActivityLogic(
    val activity: SettingActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val weatherVM: WeatherVM
) {

    /**
     * Must run after the activity's layout is set, because every step looks views up by id.
     */
    fun onPostCreate() {
        // initiate - initiates the values for UI
        activity.setupIcons()

        // language card currently has no action
        activity.findViewById<CardView>(R.id.cvLanguage).setOnClickListener {
        }

        activity.findViewById<CardView>(R.id.cvCropNotification).setOnClickListener {
            CropNotificationDialog().show(activity.supportFragmentManager, "cropnotification")
        }

        activity.findViewById<CardView>(R.id.cvChangePassword).setOnClickListener {
            Intent(activity, ChangePasswordActivity::class.java).run {
                activity.startActivity(this)
            }
        }

        initMarketCenter()

        initWeatherCity()
    }

    fun initWeatherCity() {
        val data = AppMetaManager.getInstance(activity).findOne()
        // The label is set only when a stored city exists; otherwise it keeps the text from the
        // layout.
        if (data != null && (data.weatherCity != null)) {
            activity.findViewById<AppCompatTextView>(R.id.tvWeatherLocation).setText(data.weatherCity!!.nep_name)
        }

        activity.findViewById<CardView>(R.id.cvWeather).setOnClickListener {
            val dialog = WeatherDistrictDialog()
            dialog.listener = object : WeatherDistrictAdapter.WeatherListener {
                // The city dialog for the chosen district opens before the district dialog is
                // dismissed, so the two hand over without a gap.
                override fun onItemSelected(district: District) {
                    showWeatherPalikaDialog(district)
                    dialog.dismiss()
                }
            }

            dialog.show(activity.supportFragmentManager, "weather_district")
        }
    }


    fun showWeatherPalikaDialog(district: District) {
        var weatherPalikaDialog = WeatherCityDialog(district)
        weatherPalikaDialog.listener = object : WeatherCityAdapter.WeatherListener {
            override fun onItemSelected(weatherCity: WeatherPalika) {
                // The label changes at once, but the stored city changes only when the server call
                // succeeds, so after an error the label and the stored record can disagree until
                // the screen is rebuilt.
                activity.findViewById<AppCompatTextView>(R.id.tvWeatherLocation)!!.text =
                    weatherCity.nep_name
                // Throws if the selected city has no gid.
                notifyUserSelectedWeatherCityToServer(weatherCity.gid!!)
                weatherPalikaDialog.dismiss()
            }
        }

        weatherPalikaDialog!!.show(activity.supportFragmentManager, "weather_city")
    }

    fun initMarketCenter() {
        val data = AppMetaManager.getInstance(activity).findOne()
        if ((data != null) && (data.marketCenter != null)) {
            activity.findViewById<AppCompatTextView>(R.id.tvMarketCenter).setText(data.marketCenter!!.nameNepali)
        }

        activity.findViewById<CardView>(R.id.cvMarketCenter).setOnClickListener {
            MarketCenterDialog().also { marketCenterDialog ->

                marketCenterDialog.listener = object : MarketCenterAdapter.MarketCenterListener {
                    override fun onItemSelected(item: MarketCenter) {
                        activity.findViewById<AppCompatTextView>(R.id.tvMarketCenter).text =
                            item.nameNepali
                        saveMarketCenter(item)
                        marketCenterDialog.dismiss()
                    }
                }
//                show dialog
                marketCenterDialog.show(activity.supportFragmentManager, "marketcenter")
            }
        }
    }

    fun saveMarketCenter(marketCenter: MarketCenter) {
        val manager = AppMetaManager.getInstance(activity)
        // On the first save no record exists yet, so a fresh one is created and persisted.
        val data = manager.findOne() ?: AppMetaData()
        data.marketCenter = marketCenter
        manager.persist(data)

        // fetchMarketRate rereads the record, so the request uses the center that was just
        // persisted.
        fetchMarketRate()
    }

    fun saveWeather(weatherCity: WeatherPalika) {
        val manager: AppMetaManager = AppMetaManager.getInstance(activity)
        var data = manager.findOne()
        if (data == null) {
            data = AppMetaData()
        }
        // The assertion cannot fail, because the check above replaces a null with a new record.
        data!!.weatherCity = weatherCity
        manager.persist(data)
    }

    /**
     * @param weatherPalikaId - id of the selected weather palika
     */
    fun notifyUserSelectedWeatherCityToServer(weatherPalikaId: Int) {
        val fragmentManager = activity.supportFragmentManager
        // The progress dialog cannot be cancelled and is dismissed only on SUCCESS, ERROR or
        // NO_INTERNET_AVAILABLE; any other status leaves it on screen.
        val uProgressBar = UProgressBar.newInstance(activity.getString(R.string.loading_weather_details))
        uProgressBar.isCancelable = false
        uProgressBar.show(fragmentManager, "")

        // The activity is the lifecycle owner, and each call adds an observer to the LiveData that
        // this call returns.
        weatherVM.notifyUserSelectedWeatherCityToServer(weatherPalikaId).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    uProgressBar.dismiss()
                    // The server's returned city is stored, not the item tapped in the dialog.
                    if (it.ldData != null) {
                        saveWeather(it.ldData!!)
                    }
                }

                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    uProgressBar.dismiss()
                }

                else -> {}
            }
        }
    }

    fun fetchMarketRate() {
        val data = AppMetaManager.getInstance(activity).findOne()

        // Falls back to 0 when nothing is stored: with no record, or a record without a market
        // center, the price list is requested for id 0.
        var marketCenterId = 0
        if ((data != null) && (data.marketCenter != null)) {
            // Throws if the stored market center has a null id.
            marketCenterId = data.marketCenter!!.id!!
        }

        userDashBoardViewModel.fetchMarketPriceList(
            marketCenterId,
            activity.resources.getString(R.string.app_version)
        ).observe(activity, Observer {
            // Only success gives feedback, a toast; errors and other statuses are ignored.
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(
                        activity,
                        activity.resources.getString(R.string.market_data_update)
                    )
                }

                else -> {
                }
            }
        })
    }

}
