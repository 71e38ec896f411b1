/*
 * Fills the business-plan screen for the crop passed in the Intent. The crop's name and photo show
 * at once. Once the view model delivers a plan, income, total cost, profit and one row per cost
 * item follow; on failure the noBusinessPlan notice shows instead. The button opens the fertilizer
 * calculator with the same crop under the same extra key. Cost items arrive as a JSON string on
 * the plan and are parsed with Gson into Item rows.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class BusinessPlanEstimationActivityLogic(
    private val activity: BusinessPlanEstimationActivity,
    private val businessPlanVM: BusinessPlanVM
) {
    /** One cost line of a plan as the server lists it. */
    class Item(val name: String?, val unit: String?, val quantity: Double?, val rate: Double?, val amount: Double?)

    fun onPostCreate() {
        /**
         * The Intent must carry a FarmerAddedCrop under KEY_FARMER_ADDED_CROP; without one the
         * cast throws.
         */
        val crop = activity.intent.getSerializableExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP) as FarmerAddedCrop
        activity.findViewById<AppCompatTextView>(R.id.tvCrop).text = crop.name
        ImageUtils.load(activity, crop.photo, activity.findViewById<AppCompatImageView>(R.id.ivCrop))
        activity.findViewById<AppCompatButton>(R.id.btnFertilizerCalculator).setOnClickListener {
            activity.startActivity(Intent(activity, FertilizerCalculatorActivity::class.java)
                .putExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP, crop))
        }
        businessPlanVM.getBusinessPlanByCropId(crop.cropInfoId).observe(activity) {
            // A null response or any other status, such as loading, changes nothing on screen.
            when (it?.status) {
                LDResponse.Status.SUCCESS -> it.ldData?.let { plan -> showPlan(plan) }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.findViewById<AppCompatTextView>(R.id.noBusinessPlan).visibility = View.VISIBLE
                    // With no error text the notice keeps the text it already has.
                    it.error?.let { error -> activity.findViewById<AppCompatTextView>(R.id.noBusinessPlan).text = error }
                }
                else -> {}
            }
        }
    }

    private fun showPlan(plan: BusinessPlan) {
        activity.findViewById<AppCompatTextView>(R.id.noBusinessPlan).visibility = View.GONE
        activity.findViewById<AppCompatTextView>(R.id.tvIncome).text = rupees(plan.income)
        activity.findViewById<AppCompatTextView>(R.id.tvTotalCost).text = rupees(plan.totalCost)
        activity.findViewById<AppCompatTextView>(R.id.tvProfit).text = rupees(plan.profit)
        // A missing JSON string, or one Gson reads as null, gives an empty list and so an empty
        // table.
        val items: List<Item> = plan.businessPlanItemJson?.let {
            Gson().fromJson<List<Item>>(it, object : TypeToken<List<Item>>() {}.type)
        }.orEmpty()
        val table = activity.findViewById<LinearLayout>(R.id.llBusinessPlanItems)
        // Cleared first so that a later delivery replaces the rows instead of adding to them.
        table.removeAllViews()
        for (item in items) {
            val row = LayoutInflater.from(activity).inflate(R.layout.business_plan_item_row, table, false)
            row.findViewById<AppCompatTextView>(R.id.tvItemName).text = item.name
            row.findViewById<AppCompatTextView>(R.id.tvItemQuantity).text =
                "${format(item.quantity)} ${item.unit.orEmpty()} × ${format(item.rate)}"
            row.findViewById<AppCompatTextView>(R.id.tvItemAmount).text = rupees(item.amount)
            table.addView(row)
        }
    }

    /**
     * Two decimals in English digits with a whole ".00" dropped: 1500.0 gives "1500", 12.5 gives
     * "12.50", null gives "-".
     */
    private fun format(value: Double?) = value?.let { String.format(Locale.ENGLISH, "%.2f", it).removeSuffix(".00") } ?: "-"

    /**
     * rupees(null) therefore shows "Rs. -".
     */
    private fun rupees(value: Double?) = "Rs. ${format(value)}"
}
