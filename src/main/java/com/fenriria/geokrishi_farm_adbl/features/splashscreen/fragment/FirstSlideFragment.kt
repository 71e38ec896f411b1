package com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.databinding.FragmentFirstSlideBinding
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/**
 * The first intro slide: the app's picture and, once a login has told it, the partner bank (name, logo,
 * address) kept with the session; without one the partner row is hidden.
 */
class FirstSlideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFirstSlideBinding.inflate(inflater, container, false)
        // Null when there is no session, no stored value or no user. The partner row is then
        // hidden.
        val user = SessionManager.getInstance(requireContext())?.findOne()?.user
        if (user?.partnerName.isNullOrEmpty()) {
            binding.rlPartnerDetail.visibility = View.GONE
        } else {
            // The !! holds: isNullOrEmpty was false, so user is not null.
            binding.partnerName.text = user!!.partnerName
            binding.partnerAddress.text = user.partnerAddress
            ImageUtils.load(context, user.partnerLogo, binding.partnerLogo)
        }
        return binding.root
    }
}
