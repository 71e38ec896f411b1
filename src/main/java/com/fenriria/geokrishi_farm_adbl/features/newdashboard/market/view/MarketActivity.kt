/*
 * Shows a market's daily rates with a line chart, a searchable list and a scrolling price line.
 * The injected MarketActivityLogic holds the data side: onPostCreate starts it, it refetches on
 * refresh, and it exposes the adapter, market name and deep-link market id that this screen reads.
 * Search text flows from the SearchView into the adapter's filter. Back and up navigation check
 * the deep-link id to choose between the dashboard and the normal back step.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.LocaleManager
import dagger.android.AndroidInjection
import javax.inject.Inject

class MarketActivity : AppCompatActivity(), OnChartValueSelectedListener {

    @Inject
    lateinit var activityLogic:MarketActivityLogic


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate so activityLogic is set before anything below
        // uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market)
        // Registering this activity sends chart taps to onValueSelected and onNothingSelected.
        findViewById<LineChart>(R.id.lineChartMarket).setOnChartValueSelectedListener(this)
        activityLogic.onPostCreate()
        setToolBar()
        searchProduct()
        moveFarmerCropPriceText()
        hideKeyboard()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Resources here resolve with the locale LocaleManager.getNepaliLocale applies; a null
        // newBase throws.
        super.attachBaseContext(LocaleManager.getNepaliLocale(newBase!!))
    }


    /**
     * Callers must pass a non-null message, since the !! throws before any dialog is built.
     */
    fun showErrorMessage(message:String?){
        MessageErrorDialog(this,message!!)
    }



    private fun searchProduct() {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        findViewById<SearchView>(R.id.searchProduct)!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Int.MAX_VALUE removes the width cap so the field can grow as wide as its parent allows.
        findViewById<SearchView>(R.id.searchProduct)!!.maxWidth = Int.MAX_VALUE
        findViewById<SearchView>(R.id.searchProduct)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit ignores empty text and requires the logic's adapter to exist, because the
                // !! throws otherwise.
                if (!query.isNullOrEmpty()){
                    activityLogic.adapter!!.filter.filter(query)
                }
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Each keystroke refilters; with no adapter the safe calls do nothing, and a null
                // query becomes empty text.
                activityLogic.adapter?.filter?.filter(query.orEmpty())
                return false
            }

        })
    }


    private fun moveFarmerCropPriceText() {
        // If the layout gives this view marquee ellipsizing, it only scrolls while selected.
        findViewById<TextView>(R.id.marketPriceScrollingText).isSelected = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.market_menu,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh reloads rates and consumes the event; every other item, the up arrow included,
        // is handled as back navigation.
        if(item.itemId == R.id.action_refresh){
            activityLogic.fetchMarketRate()
            return true
        }else{
            // A non-empty deep-link market id leads to the dashboard; otherwise the dispatcher
            // performs the normal back step.
            if(!activityLogic.marketIdFromDeepLink.isNullOrEmpty()){
                goBackToNewDashBoard()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar(){
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun setToolBarTitle(){
        setMarketName(activityLogic.marketName)
    }

    fun setMarketName(name: String){
        // Joins the localized daily_market_rate string and the name with one space, so the name
        // Kalimati gives that string, a space, then Kalimati.
        supportActionBar!!.title = "${resources.getString(com.fenriria.geokrishi_farm_adbl.R.string.daily_market_rate)} $name"
    }

    private fun goBackToNewDashBoard(){
        // Finishing after starting the dashboard replaces this screen, so back from the dashboard
        // does not return here.
        val intent = Intent(this, NewDashBoardActivity::class.java)
        startActivity(intent)
        finish()
    }

    // When opened through a deep link, go to the dashboard instead of the default back behaviour
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if(!activityLogic.marketIdFromDeepLink.isNullOrEmpty()){
            goBackToNewDashBoard()
        }else{
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun hideKeyboard(){
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a new unattached View supplies the window token argument.
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken,0)
    }

    override fun onValueSelected(e: Entry?, h: Highlight) {
        // Re-applies the highlight the chart reported and logs its y value.
        findViewById<LineChart>(R.id.lineChartMarket).highlightValue(h)
        Log.d("Highlight", "onValueSelected: ${h.y}")
    }

    override fun onNothingSelected() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

}
