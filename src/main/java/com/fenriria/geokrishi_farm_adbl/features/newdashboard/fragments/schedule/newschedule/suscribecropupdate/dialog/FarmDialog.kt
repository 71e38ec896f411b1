/*
 * A DialogFragment that lists farms for selection. Callers set the title and the listener and put
 * the farms in the arguments as a JSON array. onViewCreated parses them with Gson, fills the list
 * through FarmRVAdapter, and forwards each tap to the listener. The dialog never dismisses itself,
 * so closing it is left to the listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.adapter.FarmRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Picks one of the farms passed as JSON under KEY_KEYVALUE; the listener gets the chosen farm. */
class FarmDialog : DialogFragment() {

    companion object {
        const val KEY_KEYVALUE = "key_keyvalue"
    }

    /**
     * The title and listener are kept only in fields, not in the arguments, so set both on the
     * instance before show.
     */
    var listener: FarmRVAdapter.FarmListener? = null
    private var title: String? = null

    fun setDialogTitle(title: String) {
        this.title = title
    }

    /**
     * JvmName prevents a JVM signature clash with the setter generated for the public listener
     * property.
     */
    @JvmName("putListener")
    fun setListener(listener: FarmRVAdapter.FarmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_pick_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tvDialogTitle).text = title
        // Missing arguments parse as an empty list; Gson builds the Farm objects from the JSON
        // fields.
        val farms: List<Farm> = Gson().fromJson(arguments?.getString(KEY_KEYVALUE) ?: "[]", object : TypeToken<List<Farm>>() {}.type)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPickList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = FarmRVAdapter(farms, object : FarmRVAdapter.FarmListener {
            override fun onFarmSelected(farm: Farm) {
                // The listener is read at tap time, so one set after the view was created still
                // receives the farm.
                listener?.onFarmSelected(farm)
            }
        })
    }
}
