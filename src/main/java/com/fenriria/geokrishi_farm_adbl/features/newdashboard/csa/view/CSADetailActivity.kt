/*
 * Hosts the CSA detail screen. Dagger injects the activity and supplies its fragments' injector.
 * The layout is set before CSADetailActivityLogic.onPostCreate runs, because that logic looks up
 * views by id and fills in categoryName, which setToolBar then uses as the title.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class CSADetailActivity : AppCompatActivity(), HasSupportFragmentInjector {
  @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
  @Inject lateinit var activityLogic: CSADetailActivityLogic

  override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate so fragments restored there find their injector
    // ready.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_csadetail)
    activityLogic.onPostCreate()
    setToolBar()

  }

  private fun setToolBar() {
    supportActionBar!!.setDisplayShowHomeEnabled(true)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setTitle(activityLogic.categoryName)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every menu item, including Up, is handled as a back press.
    onBackPressedDispatcher.onBackPressed()
    return(super.onOptionsItemSelected(item))
  }

}
