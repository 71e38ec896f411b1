package com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R

/**
 * Picks the market centre whose rates the app shows. The caller sets [listener] before showing it; a
 * dialog brought back after the screen is recreated has none and closes.
 */
class MarketCenterDialog : DialogFragment() {

    var listener: MarketCenterAdapter.MarketCenterListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_market_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a listener a tap would have nowhere to go, so the dialog closes before building
        // its list.
        val listener = listener ?: return dismiss()
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { dismiss() }
        }
        view.findViewById<RecyclerView>(R.id.rvMarketCenter).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MarketCenterAdapter(MARKET_CENTERS, listener)
        }
    }

    /**
     * The ids must match the server's market ids, since the chosen centre is identified by them.
     */
    companion object {
        /** The markets whose daily rates the server publishes, by its market ids. */
        val MARKET_CENTERS = listOf(
            MarketCenter(1, "Kalimati", "कालीमाटी फलफूल तथा तरकारी बजार"),
            MarketCenter(2, "Pokhara", "पोखरा कृषि बजार")
        )
    }
}
