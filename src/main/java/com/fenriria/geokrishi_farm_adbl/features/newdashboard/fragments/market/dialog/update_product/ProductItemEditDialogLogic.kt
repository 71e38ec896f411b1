/*
 * Drives ProductItemEditDialog: onPostCreate attaches the update button handler, which validates
 * the date and both text fields, builds a new ProductTitle from the edited quantity and price plus
 * the dialog's dates and the original id and items, and sends it through SamuhikVM. The returned
 * LiveData is observed with the dialog as lifecycle owner, so results arrive only while the dialog
 * is active. Success with data shows a toast, notifies the listener and dismisses; errors and a
 * missing connection open the error dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.update_product

import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVM
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import timber.log.Timber

class ProductItemEditDialogLogic(
    private val dialog: ProductItemEditDialog,
    var samuhikVM: SamuhikVM
) {

    /**
     * Called once from prepareDependency, after the dialog's view exists.
     */
    fun onPostCreate() {
        Timber.v("Success message from ProductItemEditDialog")
        // Create Date
        clickProductCreateDate()
        clickUpdateButton()
    }

    // Update Product
    fun onSubmitProduct() {
        // A fresh object carries only the fields set here, not the rest of productItem.
        val product = ProductTitle()
        product.id = dialog.productItem?.id
        // Field text is parsed, so "12" becomes quantity 12 and "45.5" becomes price 45.5.
        product.quantity = dialog.view!!.findViewById<EditText>(R.id.etUpdateMarketQuantity).text.toString().toInt()
        product.markedPrice = dialog.view!!.findViewById<EditText>(R.id.etUpdateProductPrice).text.toString().toDouble()
        product.nepaliDate = dialog.nepaliDate
        product.englishDate = dialog.englishDate
        product.items = dialog.productItem?.items

        Timber.v("Product Title id ProductItemEditDialog: ${GsonUtils.toString(product)}")
        sendUpdateProductRequest(product)

    }

    private fun sendUpdateProductRequest(request: ProductTitle) {
        if(dialog.title.isNotEmpty()){
            // A non-empty title means the dialog was opened as a sell form, so the request is
            // marked sold.
            request.status = "sold"
        }
        // The observer is tied to the dialog's lifecycle and is removed when the dialog is
        // destroyed.
        samuhikVM.sendProductUpdateRequest(request).observe(dialog, Observer {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // A success without data leaves the dialog open and shows no message.
                    if (it.ldData != null) {
                        ToastUtils.showToastMessage(dialog.requireContext(),it.ldData)
                        /** Update UI*/
                        dialog.listener?.onSuccess()
                        dialog.dismiss()

                    }
                }
                LDResponse.Status.ERROR -> {
                    dialog.showErrorMessage(it.error!!)
                }
                // A missing connection is reported through the same error dialog as a failed
                // request.
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    dialog.showErrorMessage(it.error)
                }
                else -> {}
            }
        })

    }

    // On click of submit create
    private fun clickUpdateButton() {
        // Submission happens only when onValid passes; a failed check shows its own message and
        // sends nothing.
        dialog.view!!.findViewById<AppCompatButton>(R.id.btnUpdate).setOnClickListener {
            if (onValid()) {
                onSubmitProduct()
            }
        }

    }

    // On Valid Possibility
    fun onValid(): Boolean {

        // Checks run in order, date then quantity then price, and stop at the first failure, so
        // one tap shows at most one error dialog.
        if (dialog.nepaliDate.isNullOrEmpty()) {
            dialog.showErrorMessage(dialog.requireContext().resources.getString(R.string.available_date_warning))
            return false
        }
        if(dialog.view!!.findViewById<EditText>(R.id.etUpdateMarketQuantity).text.isNullOrEmpty()){
            dialog.showErrorMessage(dialog.requireContext().resources.getString(R.string.do_not_leave_blank))
            return false
        }
        if(dialog.view!!.findViewById<EditText>(R.id.etUpdateProductPrice).text.isNullOrEmpty()){
            dialog.showErrorMessage(dialog.requireContext().resources.getString(R.string.do_not_leave_blank))
            return false
        }
        return true
    }

    // Click Create Date
    private fun clickProductCreateDate() {

    }

    // Init Date
    fun initDate(){

    }
}
