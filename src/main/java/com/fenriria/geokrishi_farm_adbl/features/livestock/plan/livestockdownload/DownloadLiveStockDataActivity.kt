/*
 * Screen where the user picks one livestock type from a three-column grid and confirms to download
 * its guide. onCreate builds two activity-scoped ViewModels and passes them with the activity to
 * DownloadLiveStockDataActivityLogic. That class's onPostCreate calls back into setToolBar and
 * initAdapter and only then requests the list, so the adapter exists before any result arrives.
 * The last tapped card is kept in selectedLiveStock, and the logic class reads it when OK is
 * pressed.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter.LiveStockRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo

class DownloadLiveStockDataActivity : AppCompatActivity() {
    /**
     * Created in prepareDependency and kept for the activity's lifetime.
     */
    var activityLogic: DownloadLiveStockDataActivityLogic? = null

    /**
     * Created in initAdapter. The logic class dereferences it with !! when the list arrives, so
     * initAdapter must have run by then.
     */
    var adapter: LiveStockRVAdapter? = null
    /**
     * Starts as a fresh Livestock so the OK handler always has a non-null value to read.
     * downloadSelectedLivestockData returns early when its id is null.
     */
    var selectedLiveStock: Livestock = Livestock()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livestock_download)
        // Must follow setContentView because onPostCreate looks up views and the toolbar of this
        // layout.
        prepareDependency()
    }


    /**
     * Both ViewModels come from ViewModelProvider scoped to this activity. Each factory wraps a
     * repository built around the API service from NetworkModule.
     */
    fun prepareDependency() {
        // get share ViewModel
        val userDashboardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                this.application,
                GeoDashBoardRepository(
                    this.application,
                    NetworkModule.getInstance().provideAPIService(
                        application
                    ),
                )
            ),
        )[UserDashBoardViewModel::class.java]

        val sharedViewModel =
            ViewModelProvider(
                this,
                LivestockVMFactory(
                    this.application, LivestockRepo(
                        this.application,
                        NetworkModule.getInstance().provideAPIService(
                            application
                        ),
                    )
                )
            )[LivestockVM::class.java]

        activityLogic = DownloadLiveStockDataActivityLogic(
            this,
            userDashboardViewModel,
            sharedViewModel,
        )

        // Hands control to the logic class, which sets up the toolbar and grid, starts the list
        // request and wires the OK button.
        activityLogic?.onPostCreate()
    }

    /**
     * Any menu item, including the toolbar's up arrow, is treated as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }


    fun setToolBar() {
        // Uses !!, so the theme must supply an action bar or this throws.
        supportActionBar!!.title = getString(R.string.geokrishi_livestock)
        supportActionBar!!.setDisplayShowHomeEnabled(true);
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
    }

    fun initAdapter() {
        findViewById<RecyclerView>(R.id.rvLivestockList).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvLivestockList).setHasFixedSize(true)

        adapter = LiveStockRVAdapter(this)
        // Records the tapped item, marks it as the only selected one and redraws. The adapter's
        // own click handler then redraws once more.
        adapter!!.listener = object : LiveStockRVAdapter.LiveStockListener {
            override fun onCardClick(item: Livestock) {
                selectedLiveStock = item
                adapter!!.check(item)
                adapter!!.notifyDataSetChanged()
            }
        }
        findViewById<RecyclerView>(R.id.rvLivestockList).adapter = adapter
    }

    companion object {
    }
}
