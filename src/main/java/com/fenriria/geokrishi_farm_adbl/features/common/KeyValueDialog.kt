/*
 * Shows the constructor's list in a RecyclerView and closes after the first pick, passing the
 * chosen position and KeyValue to the optional listener. An empty list gives an empty dialog with
 * nothing to pick.
 */
package com.fenriria.geokrishi_farm_adbl.features.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

/** A list of choices; picking one tells the listener and closes the dialog. */
class KeyValueDialog(
    private val list: ArrayList<KeyValue> = ArrayList(),
    private val listener: KeyValueRVAdapter.KeyValueListener? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_key_value, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvKeyValue)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets a wrapper instead of the caller's listener, so dismiss runs on every
        // pick even when no listener was passed. The caller hears of the pick before the dialog
        // closes.
        recyclerView.adapter = KeyValueRVAdapter(requireContext(), list, object : KeyValueRVAdapter.KeyValueListener {
            override fun onSelection(position: Int, keyValue: KeyValue) {
                listener?.onSelection(position, keyValue)
                dismiss()
            }
        })
    }
}
