/*
 * Shows one category's activities in a full-screen dialog and leaves fetching to a
 * CSAActivityDialogLogic. onViewCreated builds the view model and logic object and sets up the
 * toolbar. Each onResume then asks the logic to load the list, and the logic calls
 * setCSAActivityRecyclerView back with the result. Tapping an activity opens CSAActivityInfoDialog
 * and closes this dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter.CSAActivityAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import java.io.Serializable
import timber.log.Timber

/**
 * The category is held only in this constructor field, not in the fragment's arguments, so a
 * system re-creation gets the default CSACategory(). Its name titles the toolbar and its id keys
 * the request.
 */
class CSAActivityDialog(var cSACategory: CSACategory = CSACategory()) : DialogFragment() {

    private lateinit var viewGroup: View
    var adapter: CSAActivityAdapter? = null
    private var dialogLogic: CSAActivityDialogLogic? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup =
            inflater.inflate(R.layout.csa_activity_dialog, container)
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // The style has to be set here, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window exists only once the dialog has been created, so its size is set here
            // rather than in onCreate; the !! throws if there is none.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun prepareDependency() {
        // Scoped to this fragment, so each dialog instance gets its own view model, built through
        // the factory with a new repository.
        val logicModel = ViewModelProvider(
            this, UserDashBoardViewModelFactory(
                requireActivity().application,
                GeoDashBoardRepository(
                    requireActivity().application,
                    NetworkModule.getInstance().provideAPIService(requireActivity().application)
                )
            )
        )[UserDashBoardViewModel::class.java]
        dialogLogic = CSAActivityDialogLogic(this, logicModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before onResume, which dereferences dialogLogic with !!.
        prepareDependency()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = cSACategory.name
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.dismiss()
        }
    }

    /**
     * The logic calls this only with a non-empty list, and each call replaces the adapter rather
     * than updating the old one.
     */
    fun setCSAActivityRecyclerView(list: List<CSAActivity>) {
        requireView().findViewById<RecyclerView>(R.id.csaActivityRecyclerView).setHasFixedSize(true)
        adapter = CSAActivityAdapter(
            requireContext(),
            list,
            object : CSAActivityAdapter.OnItemClick {
                override fun onItemClickData(item: CSAActivity) {
                    showCSAActivityInfoDialog(item)
                    // The info dialog is shown on the activity's fragment manager, not this
                    // fragment's child manager, so it stays up after this dialog is dismissed.
                    dialogLogic?.dismissCSAActivityDialog()
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.csaActivityRecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun showCSAActivityInfoDialog(csaActivity: CSAActivity) {
        val dialog = CSAActivityInfoDialog(cSACategory, csaActivity)
        dialog.show(requireActivity().supportFragmentManager, "csa_activity_info_dialog")
    }

    fun goToCSADetailActivity(item: CSACategory) {
        val intent =
            Intent(activity, CSADetailActivity::class.java)
        intent.putExtra(Constants.CSA_CATEGORY, item as Serializable)
        activity?.startActivity(intent)
    }

    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }

    override fun onResume() {
        super.onResume()
        Timber.v("CSAActivity onResume called.")
        // This runs on every resume, so returning to the dialog issues the request again and adds
        // another observer.
        dialogLogic!!.onPostCreate()
    }

}
