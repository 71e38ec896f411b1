/*
 * Shows a full-screen dialog that lists livestock expense headings in a RecyclerView, with a
 * toolbar whose navigation button closes it. Once the view exists, the adapter is attached first.
 * Then a LivestockVM scoped to this dialog is built and handed to LiveStockExpensesDialogLogic,
 * and its onPostCreate is called.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.expenses

import android.app.Dialog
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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.adapter.LivestockExpensesHeadingAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dto.LivestockExpensesHeading
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class LiveStockExpensesDialog: DialogFragment() {
    private var viewGroup: View? = null
    /**
     * Stays null until initAdapter runs from onViewCreated.
     */
    var adapter: LivestockExpensesHeadingAdapter? = null
    /**
     * Set only by prepareDependency, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogLogic: LiveStockExpensesDialogLogic
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.dialog_livestock_expenses_heading,container)
        return viewGroup
    }

    /**
     * Builds the repository and factory from the application and the shared network module. It
     * then asks a ViewModelProvider keyed to this fragment for the view model, so the instance
     * lives as long as this dialog rather than the activity.
     */
    fun prepareDependency(){
        val factory = LivestockVMFactory(
            requireActivity().application,
            LivestockRepo(requireActivity().application, NetworkModule.getInstance().provideAPIService(
                requireActivity().application)))
        val viewModel =ViewModelProvider(this, factory).get(LivestockVM::class.java)
        dialogLogic = LiveStockExpensesDialogLogic(this, viewModel)
        dialogLogic.onPostCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has effect when called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before prepareDependency so that anything the logic does in
        // onPostCreate already finds a list to fill.
        initAdapter()
        prepareDependency()
        getView()!!.findViewById<Toolbar>(R.id.toolbar)
            .setTitle(resources.getString(R.string.dry_please_select_expense_on))
        getView()!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss() }
    }
    /**
     * By onStart the dialog and its window exist. Stretching the window to MATCH_PARENT in both
     * directions makes it cover the screen, in line with the full-screen style.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
            val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
        }
    }

    fun initAdapter(){
        adapter = LivestockExpensesHeadingAdapter(requireContext(), object : LivestockExpensesHeadingAdapter.LivestockExpensesHeadingListener {
            override fun onItemSelected(item: LivestockExpensesHeading) {
            }

        })
        // Looks up the RecyclerView on the fragment's root view, which is present here because
        // initAdapter is only called from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.rvLivestockExpensesHeading).adapter = adapter
    }
    /**
     * Passes the fragment's context, which can be null once the fragment is detached, straight to
     * ToastUtils.
     */
    fun showToast(message:String){
        ToastUtils.showToastMessage(context,message)
    }
}
