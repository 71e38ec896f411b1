/*
 * Serves as the dashboard home screen, forwarding its lifecycle events to an injected
 * HomeFragmentLogic and giving that logic UI hooks: an error dialog, a due-task carousel, two
 * lazily built tooltip balloons, and the current location. The order matters: onAttach injects the
 * logic and takes the host activity before onViewCreated uses either. onViewCreated calls
 * fragmentLogic.onPostCreate and then starts location tracking. Each location fix is saved in lat
 * and lon and then triggers a current-location weather request. Every onResume re-sends the rate,
 * weather, farm and crop requests. Plain getters and setters at the end expose the private state
 * to other classes.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter.DueTaskAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.DueTask
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.location.FusedLocationLiveData
import com.fenriria.geokrishi_farm_adbl.utils.BalloonUtils
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class HomeFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach, so it must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var fragmentLogic: HomeFragmentLogic

    /**
     * Only read through getRequestPermissionCodeForCamera; nothing in this class requests a
     * permission with it.
     */
    private val requestPermissionCodeForCamera = 2
    /**
     * Starts false and changes only through setGPSEnabled.
     */
    private var isGPSEnabled: Boolean? = false
    /**
     * lat and lon stay null until the first non-null location reaches the observer in
     * setupLocationManager.
     */
    private var lat: Double? = null
    private var lon: Double? = null
    /**
     * Null before setupLocationManager and again after onDestroyView, so the next view gets a
     * fresh instance bound to its own lifecycle.
     */
    private var ldLocation: FusedLocationLiveData? = null
    private var sendMessage: SendMessage? = null
    private var activityLocal: NewDashBoardActivity? = null
    private var dueTaskAdapter: DueTaskAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Injection runs before super.onAttach, as dagger-android expects, so fragmentLogic is ready
     * for any later callback.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // This cast is outside the try, so a host that is not NewDashBoardActivity throws the
        // plain ClassCastException here.
        activityLocal = activity as NewDashBoardActivity
        super.onAttach(context)

        try {
            // The host activity must implement SendMessage, or attaching fails with the rethrown
            // exception below.
            sendMessage = activity as SendMessage
        } catch (e: ClassCastException) {
            throw ClassCastException("Error in retrieving data. Please try again")
        }
    }

    interface SendMessage {
        fun sendData(farmerCrop: FarmerAddedCrop)
    }


    /**
     * Logic setup runs before location setup, and both run before super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        fragmentLogic.onPostCreate()
        setupLocationManager()

        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so that setupLocationManager's null check creates and observes a new
        // live data object for the next view.
        ldLocation = null
    }

    override fun onResume() {
        super.onResume()

        // These four requests run on every resume, not only the first, so coming back to the
        // screen refreshes all four.
        fragmentLogic.fetchMarketRate()
        fragmentLogic.sendWeatherRequest(Constants.APP_WEATHER_ID)
        fragmentLogic.fetchFarmsList()
        fragmentLogic.sendCropCultivateListRequest()
    }


    fun showErrorMessage(message: String?) {
        MessageErrorDialog(requireContext(), message!!)
    }


    /**
     * Requires a created view, because requireView throws before onCreateView or after
     * onDestroyView.
     */
    fun initDueTaskAdapter() {

        this.requireView().findViewById<RecyclerView>(R.id.rvDueTask)
            .layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.requireView().findViewById<RecyclerView>(R.id.rvDueTask).setHasFixedSize(true)

        dueTaskAdapter = DueTaskAdapter(requireContext())
        dueTaskAdapter?.setListener(object : DueTaskAdapter.DueTaskListener {
            override fun onDetail(dueTask: DueTask) {
                // Tapping a card hands the DueTask to the logic, which decides what to open.
                fragmentLogic.findAndShowActivityForDueTask(dueTask)
            }

            override fun onMovePage(position: Int) {
                // Lets the adapter page the carousel itself, for example to a next or previous
                // position.
                this@HomeFragment.requireView().findViewById<RecyclerView>(R.id.rvDueTask)
                    .smoothScrollToPosition(position)
            }

        })
        this.requireView().findViewById<RecyclerView>(R.id.rvDueTask).adapter = dueTaskAdapter

        // PagerSnapHelper makes each horizontal swipe settle on a single card.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this.requireView().findViewById<RecyclerView>(R.id.rvDueTask))
    }

    /**
     * Built on first access, so that first access must happen while the fragment is attached,
     * since the builder calls requireContext.
     */
    val khetBalloon: Balloon by lazy { khetBalloons() }

    /**
     * The HTML text, the drawable and the click action are handed to BalloonUtils; a click on the
     * balloon goes to the farmer dashboard through the logic.
     */
    fun khetBalloons(): Balloon {
        return BalloonUtils.getAllBalloon(
            requireContext(),
            this,
            "<strong> \u0916\u0947\u0924 \u0925\u092a\u094d\u0928\u0941\u0939\u094b\u0938 !!!</strong><br>\u0924\u092a\u093e\u0908\u0902\u0932\u0947 \u0916\u0947\u0924\u0940 \u0917\u0930\u094d\u0928 \u0916\u094b\u091c\u094d\u0928\u0941 \u092d\u090f\u0915\u094b \u0906\u092b\u094d\u0928\u0948 \u0905\u0925\u0935\u093e \u092d\u093e\u0921\u093e\u0915\u094b \u0916\u0947\u0924 \u0925\u092a\u094d\u0928\u0941\u0939\u094b\u0938 \u0964 \u0916\u0947\u0924 \u0925\u092a\u094d\u0928 \u0915\u094b \u0932\u093e\u0917\u093f \u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964",
            R.drawable.khetthapnushos,
            object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) {
                    fragmentLogic.goToFarmerDashBoardActivity()
                }

            })
    }

    /**
     * Also lazy, with the same rule that it needs an attached fragment on first access.
     */
    val baliBalloon: Balloon by lazy { baliBalloons() }

    /**
     * Same pattern as khetBalloons, but a click goes to the crop-cultivate flow.
     */
    fun baliBalloons(): Balloon {
        return BalloonUtils.getAllBalloon(
            requireContext(),
            this,
            "<strong> \u092c\u093e\u0932\u0940 \u0925\u092a\u094d\u0928\u0941\u0939\u094b\u0938 !!!</strong><br> \u0924\u092a\u093e\u0908\u0902\u0915\u094b \u0916\u0947\u0924\u092e\u093e \u0916\u0947\u0924\u0940 \u0917\u0930\u094d\u0928\u0947 \u092c\u093e\u0932\u0940 \u0925\u092a\u094d\u0928\u0941\u0939\u094b\u0938 \u0964 \u092c\u093e\u0932\u0940 \u0925\u092a\u094d\u0928\u0915\u094b \u0932\u093e\u0917\u093f \u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938 \u0964",
            R.drawable.cropsthapnuhos,
            object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) {
                    fragmentLogic.goToCropCultivateActivity()
                }
            })
    }

    /**
     * Hides the progress bar first, even when it then returns early for lack of permission.
     */
    fun setupLocationManager() {
        fragmentLogic.hideProgressBar()

        // The early return needs both checks to fail; with only coarse permission granted, for
        // example, setup still goes ahead.
        if (Build.VERSION.SDK_INT >= 23 &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Guards against adding a second observer and settings callback when called again on the
        // same view.
        if (ldLocation == null) {
            ldLocation = FusedLocationLiveData(requireContext())

            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
            ldLocation!!.observe(this.viewLifecycleOwner, object : Observer<Location?> {
                override fun onChanged(location: Location?) {
                    if (location != null) {
                        // The coordinates are stored before the request, so getLat and getLon
                        // return this fix while the request is being issued.
                        lat = location.latitude
                        lon = location.longitude
                        if (lon == null || lat == null) return
                        fragmentLogic.sendCurrentLocationWeatherRequest(Constants.APP_WEATHER_ID)
                        Timber.v("LAtAndLoN lat $lat and lon $lon")
                    }
                }
            })
            ldLocation!!.setSettingsCallback(object : FusedLocationLiveData.SettingsCallback() {
                override fun onSettingResolution(resolveException: Exception) {
                    // The cast assumes an ApiException; any other exception type throws a
                    // ClassCastException here.
                    val statusCode = (resolveException as ApiException).statusCode

                    // Settings cannot be resolved in-app, so send the user to the GPS settings screen
                    if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                        Logger.v("Location settings are inadequate, and cannot be fixed here. Fix in Settings.")
                        AlertDialogUtils.show(
                            requireContext(),
                            resources.getString(R.string.action_settings),
                            null,
                            "कृपया तपाईंको GPS सक्षम गर्नुहोस",
                            object : AlertDialogUtils.AlertDialogListener {
                                // Opens the system location-source settings screen and then closes
                                // the dialog.
                                override fun onPositiveButtonClick(alertDialog: AlertDialog) {
                                    val intent =
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivity(intent)
                                    alertDialog.dismiss()
                                }

                                override fun onNegativeButtonClick(alertDialog: AlertDialog) {
                                    alertDialog.dismiss()
                                }
                            })
                    }
                }
            })
        }
    }

    /**
     * The accessors from here down only read or replace the private fields above and add no logic.
     */
    fun getLdLocation(): FusedLocationLiveData? {
        return ldLocation
    }

    fun setLdLocation(ldLocation: FusedLocationLiveData?) {
        this.ldLocation = ldLocation
    }

    fun isGPSEnabled(): Boolean? {
        return isGPSEnabled
    }

    fun setGPSEnabled(GPSEnabled: Boolean?) {
        isGPSEnabled = GPSEnabled
    }

    fun getLat(): Double? {
        return lat
    }

    fun setLat(lat: Double?) {
        this.lat = lat
    }

    fun getLon(): Double? {
        return lon
    }

    fun setLon(lon: Double?) {
        this.lon = lon
    }

    fun getRequestPermissionCodeForCamera(): Int {
        return requestPermissionCodeForCamera
    }

    fun getActivityLocal(): NewDashBoardActivity? {
        return activityLocal
    }

    fun setActivityLocal(activityLocal: NewDashBoardActivity?) {
        this.activityLocal = activityLocal
    }

    fun getSendMessage(): SendMessage? {
        return sendMessage
    }

    fun setSendMessage(sendMessage: SendMessage?) {
        this.sendMessage = sendMessage
    }

    fun getDueTaskAdapter(): DueTaskAdapter? {
        return dueTaskAdapter
    }

    fun setDueTaskAdapter(dueTaskAdapter: DueTaskAdapter?) {
        this.dueTaskAdapter = dueTaskAdapter
    }
}
