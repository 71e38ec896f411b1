/*
 * Hosts the daily forecast. Once its view exists it asks DailyFragmentLogic to start the request,
 * and the logic answers through setPager with the day list or through showToast with an error.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.adapter.DailyAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto.DailyWeather
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** The coming days' weather of the saved place, one card a day; the request is made by DailyFragmentLogic. */
class DailyFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: DailyFragmentLogic

    companion object {
        fun newInstance() = DailyFragment()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so fragmentLogic is ready when onViewCreated
        // calls it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_daily, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This starts a new request each time the view is created.
        fragmentLogic.onPostCreate()
    }

    fun setPager(list: ArrayList<DailyWeather.MList>) {
        // An empty list shows the placeholder text and still installs an empty adapter, so cards
        // from an earlier result are replaced.
        requireView().findViewById<TextView>(R.id.noDailyWeather).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // requireView throws when no view exists, so this must only be called while the view is
        // alive.
        requireView().findViewById<ViewPager>(R.id.dailyViewPager).adapter = DailyAdapter(requireContext(), list)
    }

    /**
     * context is null once the fragment is detached; it is passed to ToastUtils as is.
     */
    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }
}
