/*
 * Shows livestock activity advice: a horizontal strip of three livestock categories above a
 * two-column grid of activities. Tapping an activity opens LSActivityDetailActivity with that
 * activity in the intent. Once the view exists, the fragment builds its two view models, hands
 * them to an LSActivityFragmentLogic and starts it. Its public setup and display methods
 * dereference view!! or context!!, so they only work while the fragment's view exists.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategory
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategoryAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import androidx.cardview.widget.CardView

import java.io.Serializable

/**
 * Each of these properties runs a fresh findViewById on the view it is called on. Nothing is
 * cached between accesses.
 */
private val View.rvLivestock: RecyclerView get() = findViewById(R.id.rvLivestock)
private val View.rvActivity: RecyclerView get() = findViewById(R.id.rvActivity)
private val View.cvUserHint: CardView get() = findViewById(R.id.cvUserHint)

class LSActivityFragment : Fragment() {
    // These stay null until setup assigns them, and the !! uses below depend on that order.
    var adapter: LivestockCategoryAdapter? = null
    var activityAdapter: LSActivityAdapter? = null
    var fragmentLogic: LSActivityFragmentLogic? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        return inflater.inflate(R.layout.livestock_activity_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs after inflation, so the layout is already in place for any view-touching
        // method called during it.
        prepareDependency()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    fun prepareDependency() {
        // The provider is scoped to this fragment and returns an existing UserDashBoardViewModel
        // if one is already stored. The factory and repository built here then matter only the
        // first time.
        val userDashBoardViewModel =
            ViewModelProvider(
                this,
                UserDashBoardViewModelFactory(
                    activity!!.application,
                    GeoDashBoardRepository(
                        activity!!.application,
                        NetworkModule.getInstance().provideAPIService(activity!!.application)
                    )
                )
            )[UserDashBoardViewModel::class.java]

        // This uses the same scoping as above. The fragment's own view model instance goes to the
        // logic object.
        val livestockVM =
            ViewModelProvider(
                this,
                LivestockVMFactory(
                    activity!!.application,
                    LivestockRepo(
                        activity!!.application,
                        NetworkModule.getInstance().provideAPIService(activity!!.application)
                    )
                )
            )[LivestockVM:: class.java]


        fragmentLogic =
            LSActivityFragmentLogic(this, userDashBoardViewModel, livestockVM)

        // onPostCreate runs right after construction, so fragmentLogic is non-null for the
        // listeners set up below.
        fragmentLogic!!.onPostCreate()
    }

    // Sets up the category strip. Tapping an item passes its type string to getActivityList; for
    // example, tapping the cow entry passes "cattle".
    fun initAdapter() {
        view!!.rvLivestock.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Fixed size tells RecyclerView that adapter changes won't alter its own size, so it can
        // skip a full relayout.
        view!!.rvLivestock.setHasFixedSize(true)
        adapter = LivestockCategoryAdapter(context!!)
        adapter!!.listener = object : LivestockCategoryAdapter.LivestockListener {
            override fun onItemSelected(item: LivestockCategory) {
                fragmentLogic!!.getActivityList(item.type)
            }

        }
        view!!.rvLivestock.adapter = adapter
        val categories = ArrayList<LivestockCategory>()
        categories.add(LivestockCategory(resources.getString(R.string.goat), R.drawable.goat, "goat"))
        categories.add(LivestockCategory(resources.getString(R.string.cow), R.drawable.cow, "cattle"))
        categories.add(LivestockCategory(resources.getString(R.string.buffalo), R.drawable.buffalo, "buffalo"))
        adapter!!.submitList(categories)
        // Position 0 is the goat entry, so goat starts as the checked category.
        adapter!!.setCheckedPosition(0)
    }

    fun initActivityAdapter() {
        // The grid uses two columns, so activities fill left then right, row by row.
        view!!.rvActivity.layoutManager =
            GridLayoutManager(context, 2)
        view!!.rvActivity.setHasFixedSize(true)
        activityAdapter = LSActivityAdapter(context!!)
        activityAdapter!!.listener = object : LSActivityAdapter.LSActivityListener {
            override fun onItemSelected(item: LSActivity) {
                val intent = Intent(context, LSActivityDetailActivity::class.java)
                // Each selected LSActivity is sent as Serializable under KEY_LS_ACTIVITY.
                // LSActivityDetailActivityLogic reads it back under that key.
                intent.putExtra(LSActivityDetailActivity.KEY_LS_ACTIVITY, item as Serializable)
                startActivity(intent)
            }

        }
        view!!.rvActivity.adapter = activityAdapter
    }
    // GONE removes the hint card from layout entirely, so the views around it close the gap rather
    // than leaving blank space.
    fun showOrHideUserHint(isVisible: Boolean) {
        if (isVisible) {
            view!!.cvUserHint.visibility = View.VISIBLE
        } else {
            view!!.cvUserHint.visibility = View.GONE
        }
    }
    // Both context and message must be non-null here, or the assertions throw before the dialog is
    // built.
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(
            context!!,
            message!!
        )
    }

    // The context is passed without a null check, so it may be null if the fragment is no longer
    // attached.
    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }
}
