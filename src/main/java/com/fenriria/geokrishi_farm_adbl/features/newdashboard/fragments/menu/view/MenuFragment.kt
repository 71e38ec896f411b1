package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Argument keys for this fragment's bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The dashboard's Menu tab: videos, offices, agri market and insurance, the fertilizer calculator,
 * the help desk, feedback and password change. The work is done by the injected MenuFragmentLogic.
 */
class MenuFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: MenuFragmentLogic

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLogic.onPostCreate()
    }
}
