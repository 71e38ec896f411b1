/*
 * Shows a dialog with the logo, name and address of the signed-in user's partner, read from the
 * stored session. The close icon dismisses it.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.partner.dialog_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The partner organisation the farmer signed in through (from the session): logo, name and address. */
class PartnerDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, so it is done in onCreate rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_partner, container, false)
        // Any null along the session chain leaves user null. The name then falls back to
        // no_partner, the address is left empty and a null logo is passed to ImageUtils.
        val user = SessionManager.getInstance(requireContext())?.findOne()?.user
        view.findViewById<TextView>(R.id.tvPartnerName).text = user?.partnerName ?: getString(R.string.no_partner)
        view.findViewById<TextView>(R.id.tvPartnerAddress).text = user?.partnerAddress
        ImageUtils.load(requireContext(), user?.partnerLogo, view.findViewById<ImageView>(R.id.ivPartnerLogo))
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        return view
    }
}
