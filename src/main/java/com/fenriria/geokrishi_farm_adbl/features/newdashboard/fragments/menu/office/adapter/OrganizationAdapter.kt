/*
 * RecyclerView adapter that binds each Organization to a card. The contact, map and website views
 * show only when the organisation has that data. Each tap passes the whole item to
 * OrganizationListener, so the caller decides what calling, mapping or browsing means.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization

/** Offices and companies: name, place, description, and contact / map / website where they have one. */
class OrganizationAdapter(
    private val context: Context,
    private val list: List<Organization>,
    private val listener: OrganizationListener
) : RecyclerView.Adapter<OrganizationAdapter.ViewHolder>() {

    interface OrganizationListener {
        fun onContact(item: Organization)
        fun onMap(item: Organization)
        fun onWebsite(item: Organization)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvOrgName)
        val place: TextView = view.findViewById(R.id.tvOrgPlace)
        val description: TextView = view.findViewById(R.id.tvOrgDescription)
        val contact: TextView = view.findViewById(R.id.tvOrgContact)
        val map: TextView = view.findViewById(R.id.tvOrgMap)
        val website: TextView = view.findViewById(R.id.tvOrgWebsite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_organization, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        // Non-null parts are joined with ", ": null, "M", "D" gives "M, D". Empty strings are
        // still kept.
        holder.place.text = listOfNotNull(item.locationName, item.municipalityName, item.districtName).joinToString(", ")
        holder.description.text = item.description
        holder.description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null or empty contacts value hides the contact view.
        holder.contact.visibility = if (item.contacts.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A coordinate of 0.0 counts as missing, and so does null. Latitude 27.7 with longitude
        // 0.0 hides the map view; both values must be non-zero for it to show.
        holder.map.visibility = if ((item.lat ?: 0.0) == 0.0 || (item.lon ?: 0.0) == 0.0) View.GONE else View.VISIBLE
        holder.website.visibility = if (item.webLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Listeners are set on every row, but a view set to GONE cannot be tapped.
        holder.contact.setOnClickListener { listener.onContact(item) }
        holder.map.setOnClickListener { listener.onMap(item) }
        holder.website.setOnClickListener { listener.onWebsite(item) }
    }
}
