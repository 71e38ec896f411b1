/*
 * Shows a full-screen dialog listing subscribed livestock; picking one opens the expense-heading
 * dialog. In onViewCreated the list adapter is attached, then a dialog-scoped LivestockVM and
 * LiveStockDialogLogic are built. The logic loads the locally stored livestock into the adapter.
 * Tapping an item asks the logic to open the expenses dialog and shows the item's name as a toast.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.livestock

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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.adapter.LiveStockForExpensesAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class LiveStockDialog: DialogFragment() {
    private var viewGroup: View? = null
    /**
     * Filled through submitList by the logic's observer, and null until initAdapter runs.
     */
    var adapter:LiveStockForExpensesAdapter? = null
    lateinit var dialogLogic: LiveStockDialogLogic
    var listener: LiveStockForExpensesAdapter.LivestockListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.dialog_livestock,container)
        return viewGroup
    }

    /**
     * The view model comes from a provider keyed to this fragment, so it is created fresh for each
     * dialog instance. onPostCreate then starts the livestock load.
     */
    fun prepareDependency(){
        val factory = LivestockVMFactory(
            requireActivity().application,
            LivestockRepo(requireActivity().application, NetworkModule.getInstance().provideAPIService(
                requireActivity().application)))
        val viewModel =ViewModelProvider(this, factory).get(LivestockVM::class.java)
        dialogLogic = LiveStockDialogLogic(this, viewModel)
        dialogLogic.onPostCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the logic's observer calls adapter!!.submitList, so the adapter must
        // exist before prepareDependency starts loading.
        initAdapter()
        prepareDependency()
        getView()!!.findViewById<Toolbar>(R.id.toolbar)
            .setTitle(resources.getString(R.string.dry_please_select_livestock_first))
        getView()!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss() }
    }
    /**
     * Resizes the window once it exists so the dialog fills the screen both ways.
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
        // The callback reads dialogLogic only at tap time. Creating it before prepareDependency
        // sets that lateinit field is therefore fine, because taps can only arrive after
        // onViewCreated has finished.
        adapter = LiveStockForExpensesAdapter(requireContext(), object : LiveStockForExpensesAdapter.LivestockListener{
            override fun onItemSelected(item: SubscribedLivestock) {
                dialogLogic.showExpensesDialogForLiveStock()
                // For a null name, toString yields the text "null", so a toast is still shown.
                ToastUtils.showToastMessage(requireContext(),item.name.toString())
            }

        })
        view!!.findViewById<RecyclerView>(R.id.rvLivestockForExpenses).adapter = adapter
    }
    fun showToast(message:String){
        ToastUtils.showToastMessage(context,message)
    }
}
