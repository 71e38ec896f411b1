/*
 * Hands all work to activityLogic: onPostCreate calls back into initAdapter, and every onResume
 * asks the logic to reload the list. The logic then feeds adapter and showEmpty. The adapter's
 * callbacks route taps back to the logic, so the flow goes activity, then logic, then adapter,
 * then logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.notification.adapter.AppNotificationAdapter
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import dagger.android.AndroidInjection
import javax.inject.Inject

/** The notifications kept on the phone, newest first; the work is done by AppNotificationActivityLogic. */
class AppNotificationActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: AppNotificationActivityLogic

    /**
     * Set only by initAdapter; the logic reads it with !!, so nothing may reach the adapter before
     * onPostCreate.
     */
    var adapter: AppNotificationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_notification)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.notifications)
        activityLogic.onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate, so the adapter already exists; the list is rebuilt each time the
        // screen comes back to the front.
        activityLogic.loadNotifications()
    }

    fun initAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.notificationRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AppNotificationAdapter(this, object : AppNotificationAdapter.AppNotificationListener {
            override fun onSelect(position: Int, appNotification: AppNotification) {
                activityLogic.openNotification(position, appNotification)
            }

            override fun onDelete(position: Int, appNotification: AppNotification) {
                // The position is not passed on; the logic removes the notification by object.
                activityLogic.deleteNotification(appNotification)
            }
        })
        recyclerView.adapter = adapter
    }

    fun showEmpty(empty: Boolean) {
        findViewById<TextView>(R.id.noNotification).visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only Up is handled here; any other item goes to the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
