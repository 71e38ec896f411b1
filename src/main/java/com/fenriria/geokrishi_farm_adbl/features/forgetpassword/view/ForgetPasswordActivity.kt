/*
 * Shows the forgot-password screen with a list of help-desk contacts. onCreate injects
 * activityLogic, inflates the layout, enables the up arrow and calls activityLogic.onPostCreate.
 * initAdapter builds a vertical RecyclerView whose click listener sends the tapped contact's
 * number to activityLogic.dialNumber. showErrorMessage reports failures through a
 * MessageErrorDialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.adapter.HelpDeskNameNumberRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.Contact
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection

import javax.inject.Inject

@Suppress("DEPRECATION")
class ForgetPasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: ForgetPasswordActivityLogic
    var requestPermissionCodePhone: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forget_password)

        setToolBar()

        this.activityLogic.onPostCreate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is treated as back, so the up arrow closes this screen.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Null until initAdapter runs. Any code using it must run after that call.
     */
    var adapter: HelpDeskNameNumberRVAdapter? = null
    fun initAdapter() {
        findViewById<RecyclerView>(R.id.rvHelpDeskNumberList).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = HelpDeskNameNumberRVAdapter(this)
        // The !! cannot fail here, because the adapter was assigned on the line above.
        adapter!!.setListener(object : HelpDeskNameNumberRVAdapter.ContactListener {
            override fun onClick(position: Int, contact: Contact) {
                activityLogic.dialNumber(contact.number)
            }

        })
        findViewById<RecyclerView>(R.id.rvHelpDeskNumberList).adapter = adapter
    }

    @Suppress("DEPRECATION")
    private fun setToolBar() {
        // Needs a theme that provides an action bar. Otherwise supportActionBar is null and this
        // call throws.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


    fun showErrorMessage(message: String?) {
        // A null message throws at the !! instead of showing a dialog.
        MessageErrorDialog(this, message!!)
    }
}
