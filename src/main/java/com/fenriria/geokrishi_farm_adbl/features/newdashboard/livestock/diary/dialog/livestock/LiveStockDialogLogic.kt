/*
 * Connects the livestock dialog to LivestockVM. At start it observes the locally stored subscribed
 * livestock and feeds them into the dialog's adapter, reporting errors as toasts. It also opens
 * the expenses dialog on request.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.livestock

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.expenses.LiveStockExpensesDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class LiveStockDialogLogic(
    val dialog:LiveStockDialog,
    val livestockVM:LivestockVM) {
    fun onPostCreate(){
       findAllLocalLiveStock()
    }

    fun showExpensesDialogForLiveStock(){
        val liveStockExpensesDialog = LiveStockExpensesDialog()
        // Shown through the activity's fragment manager, so it is a sibling of this dialog rather
        // than its child and stays open if this one is dismissed.
        liveStockExpensesDialog.show(dialog.requireActivity().supportFragmentManager,liveStockExpensesDialog.tag)
    }

    private fun findAllLocalLiveStock(){
      // Observed with the dialog fragment as lifecycle owner, so updates arrive only while it is
      // at least started and stop once it is destroyed. A null response, or any status other than
      // SUCCESS or ERROR, is ignored.
      livestockVM.findAllLocalLiveStock().observe(dialog){response->
          when(response?.status){
            LDResponse.Status.SUCCESS->{
                // A null or empty list leaves the adapter's current contents unchanged.
                if (!response.ldData.isNullOrEmpty()){
                    val subscribedLivestock = response.ldData as ArrayList<SubscribedLivestock>
                    dialog.adapter!!.submitList(subscribedLivestock)
                    if (!subscribedLivestock.isNullOrEmpty()){
                    }else{
                    }
                }
            }
            LDResponse.Status.ERROR->{
                ToastUtils.showToastMessage(dialog.requireContext(),response.error)
            }

        else->{}
          }
      }
    }
}
