/*
 * Pairs the expenses dialog with its view model; onPostCreate, called once the dialog's view
 * exists, has an empty body.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.expenses

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM

class LiveStockExpensesDialogLogic(
    val dialog:LiveStockExpensesDialog,
    val livestockVM:LivestockVM) {
    fun onPostCreate(){
    }
}
