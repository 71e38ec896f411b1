/*
 * Shows each Farm in a spinner by its locationName. The closed spinner and its drop-down list both
 * use the platform's simple_spinner_dropdown_item row, because getView and getDropDownView both go
 * through initView.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm

/**
 * The layout resource 0 is passed to ArrayAdapter because both view methods are overridden here,
 * so ArrayAdapter never inflates a row of its own.
 */
class FarmSpinnerAdapter(context: Context, farmList : ArrayList<Farm>) : ArrayAdapter<Farm>(context, 0, farmList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, cv: View?, parent: ViewGroup): View {
        var convertView = cv
        // A recycled row from the spinner is reused as is; a new one is inflated only when none is
        // given.
        if (convertView == null) {
            // attachToRoot is false because the spinner adds the returned row to the parent
            // itself.
            convertView = LayoutInflater.from(context).inflate(
                android.R.layout.simple_spinner_dropdown_item, parent, false
            )
        }
        val view = convertView?.findViewById<CheckedTextView>(android.R.id.text1)
        val item = getItem(position)
        if (item != null) {
            view?.text = item.locationName
        }
        // The row is never null here, since the branch above inflates one whenever cv was null.
        return convertView!!
    }
}
