package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** The "Diary" tab: the farmer's crops, and the expenses written for the chosen one. Work in MyDiaryFragmentLogic. */
class MyDiaryFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: MyDiaryFragmentLogic

    /**
     * dagger-android injects before super.onAttach, so fragmentLogic is set before onViewCreated
     * and onResume use it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_diary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLogic.onPostCreate()
    }

    /** Expenses added or edited on the form show when the tab comes back. */
    override fun onResume() {
        super.onResume()
        fragmentLogic.findExpenseList()
    }

    /**
     * A null message still opens the error dialog rather than being dropped.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(requireContext(), message ?: "")
    }
}
