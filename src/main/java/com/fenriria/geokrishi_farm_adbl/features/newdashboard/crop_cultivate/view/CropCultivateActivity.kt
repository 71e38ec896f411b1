/*
 * Hosts the crop cultivation flow, whose pager lives in the injected CropCultivateActivityLogic.
 * Child fragments report back through the callback interfaces: the chosen crop is stored and
 * forwarded with its farm to the page at index 1, and the entered area is kept. The activity
 * forces the Nepali locale.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.dto.Area
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragment
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.LocaleManager

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import timber.log.Timber

class CropCultivateActivity : AppCompatActivity(), HasSupportFragmentInjector, CultivateCropFragment.OnCropPass, AreaFragment.OnAreaPass, CropFragment.OnCropPass {

    @Inject
    lateinit var activityLogic: CropCultivateActivityLogic

    /**
     * Stays null until passCropAndFarm runs; totalArea likewise stays null until a fragment calls
     * passArea.
     */
    var crop: CropCultivate? = null
    var totalArea: Area? = null

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return this.fragmentInjector
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields, fragmentInjector included, are
        // set when restored fragments attach.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_cultivate)
        setToolBar()
        // Runs after setContentView, so the layout's views already exist.
        activityLogic.onPostCreate()
    }
    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup of this activity resolves in Nepali; a null context throws here.
        super.attachBaseContext(LocaleManager.getNepaliLocale(newBase!!))
    }

    companion object {
        val MOVE_TO_SCHEDULE = "move_to_schedule"
    }

    fun showErrorMessage(message: String?) {
        // A null message throws before any dialog is built.
        MessageErrorDialog(this, message!!)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only the up arrow, sends the user back.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun passCropAndFarm(cropCultivate: CropCultivate, farmDetails: Farm?) {
        crop = cropCultivate
        (activityLogic.pagerFragmentAdapter?.arrayList!![1] as AreaFragment).displayReceivedData(cropCultivate, farmDetails!!)
    }

    override fun passArea(area: Area) {
        totalArea = area
        Timber.v("Area $area")
    }

    override fun onDestroy() {
        findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        super.onDestroy()
    }

}
