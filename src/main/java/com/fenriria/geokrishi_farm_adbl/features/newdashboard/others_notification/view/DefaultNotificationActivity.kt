/*
 * Hosts the notification message screen. The injected DefaultNotificationActivityLogic is started
 * once the layout is set, after which the toolbar gets an up arrow and the localized message
 * title, and every menu action leads back.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

class DefaultNotificationActivity :AppCompatActivity(){

    @Inject
    lateinit var activityLogic:DefaultNotificationActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate ensures activityLogic exists when onPostCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_notification)
        activityLogic.onPostCreate()
        setUpToolbar()
    }


    private fun setUpToolbar(){
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.message)
    }


    fun showErrorMessage(message:String?){
        // A null message throws at the !! before the dialog is created.
        MessageErrorDialog(this,message!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_default_notification,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item, including those from menu_default_notification, triggers back before the
        // superclass result is returned.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
