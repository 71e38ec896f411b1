/*
 * Shows a full-screen list of palikas for one district and forwards the tapped WeatherPalika to
 * listener. onViewCreated builds a WeatherVM scoped to this dialog and a WeatherCityDialogLogic
 * that receives the dialog itself, then calls onPostCreate. initAdapter and showToast are public,
 * and initAdapter needs the dialog's view to exist.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVMFactory
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/** Full-screen list of the palikas of [district]; the chosen one goes to [listener]. */
class WeatherCityDialog(val district: District = District()) : DialogFragment() {

    /**
     * While this is null, selections are dropped. It is read at tap time, so it can be set at any
     * point before a tap.
     */
    var listener: WeatherCityAdapter.WeatherListener? = null
    /**
     * Null until initAdapter runs. Each call replaces it with a new, empty adapter.
     */
    var adapter: WeatherCityAdapter? = null
    private var dialogLogic: WeatherCityDialogLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_city_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().application
        val factory = WeatherVMFactory(application, WeatherRepo(application, NetworkModule.getInstance().provideAPIService(application)))
        // The logic object is created only once the view exists, so whatever it does from
        // onPostCreate can already reach the dialog's view.
        dialogLogic = WeatherCityDialogLogic(this, ViewModelProvider(this, factory)[WeatherVM::class.java])
        dialogLogic!!.onPostCreate()
    }

    fun initAdapter() {
        // requireView throws IllegalStateException if this runs before onCreateView has returned a
        // view, or after the view is destroyed.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvWeatherCity)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The wrapper reads listener at tap time rather than capturing it here.
        adapter = WeatherCityAdapter(object : WeatherCityAdapter.WeatherListener {
            override fun onItemSelected(weatherCity: WeatherPalika) {
                listener?.onItemSelected(weatherCity)
            }
        })
        recyclerView.adapter = adapter
    }

    fun showToast(message: String?) {
        // context is passed as it is, so it is null once the dialog has been detached.
        ToastUtils.showToastMessage(context, message)
    }
}
