/*
 * Shows a full-screen dialog with a toolbar and a horizontal list of three livestock categories:
 * goat, cow and buffalo. The lifecycle callbacks do the setup in this order: onCreate sets the
 * theme, onCreateView inflates the layout, onStart sizes the window, and onActivityCreated wires
 * the toolbar, builds the adapter and submits the list. The caller must assign listener before
 * onActivityCreated runs, because initAdapter copies it into the adapter only once.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class LivestockDialog : DialogFragment() {

    /**
     * Stays null until initAdapter runs from onActivityCreated, and a new adapter replaces it on
     * every run.
     */
    var adapter: LivestockCategoryAdapter? = null
    /**
     * Read only inside initAdapter, so changing it afterwards does not reach the adapter that is
     * already built.
     */
    var listener: LivestockCategoryAdapter.LivestockListener? = null

    private var viewGroup: View? = null;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated root is kept in viewGroup and returned as this fragment's view.
        viewGroup = inflater.inflate(R.layout.livestock_category, container)
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Stretch the dialog over the whole screen
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already run at this point, so view is set; the !! throws if the layout
        // has no toolbar id.
        view?.findViewById<Toolbar>(R.id.toolbar)!!.title = resources.getString(R.string.livestock)
        view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            dismiss()
        }

        initAdapter()

        // The display names come from string resources, while the ids are fixed strings; the cow
        // entry uses the id "cattle".
        val livestockCategoryList: ArrayList<LivestockCategory> = ArrayList();

        livestockCategoryList.add(LivestockCategory(
            name = getResources().getString(R.string.goat),
            icon = R.drawable.goat,
            id = "goat"))

        livestockCategoryList.add(LivestockCategory(
            name = getResources().getString(R.string.cow),
            icon = R.drawable.cow,
            id = "cattle"))

        livestockCategoryList.add(LivestockCategory(
            name = getResources().getString(R.string.buffalo),
            icon = R.drawable.buffalo,
            id = "buffalo"))

        // Safe to dereference here because initAdapter assigned the adapter just above.
        adapter!!.submitList(livestockCategoryList)

    }

    fun initAdapter() {
        // Items scroll horizontally, and false keeps them in normal left-to-right order.
        view?.findViewById<RecyclerView>(R.id.rvLivestockCategory)!!.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        view?.findViewById<RecyclerView>(R.id.rvLivestockCategory)!!.setHasFixedSize(true)
        // The !! throws if the fragment is no longer attached to a context.
        adapter = LivestockCategoryAdapter(context!!)
        adapter!!.listener = listener
        view?.findViewById<RecyclerView>(R.id.rvLivestockCategory)!!.adapter = adapter
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(context, message)
    }
}
