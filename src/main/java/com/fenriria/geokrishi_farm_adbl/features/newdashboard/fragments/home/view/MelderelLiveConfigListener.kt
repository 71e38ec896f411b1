/*
 * Handles the Melderel checkout result for one TransactionSlot. On success it reads the token and
 * amount from the result map, and stops with an error dialog if the token is missing or empty.
 * Otherwise it builds a MelderelPaymentReq from the amount as a Long, the token and
 * slot.transaction, and passes it to logic.sendMelderelPaymentRequest. Both callbacks reach the UI
 * through logic.fragment, so that fragment must still be attached when the checkout returns.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view

import com.melderel.checkout.helper.OnCheckOutListener
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MelderelPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

/**
 * Melderel checkout callback tied to one transaction slot; on success it forwards the token and
 * amount to the server through HomeFragmentLogic.
 */
class MelderelLiveConfigListener(
    private val slot: TransactionSlot,
    private val logic: HomeFragmentLogic
) : OnCheckOutListener {
    override fun onSuccess(data: MutableMap<String, Any>) {
        Timber.v("" + GsonUtils.toString(data))
        Timber.v("Payment Details: " + GsonUtils.toString(data))
        // A missing key yields null, but a value of another type throws here; an amount of 1000,
        // for example, becomes 1000L below.
        val melderelToken = data["token"] as String?
        val melderelAmount = data["amount"] as Int?
        Timber.v("MelderelToken $melderelToken")
        // Catches both a null token and an empty one, so no request is sent in either case.
        if (melderelToken.isNullOrEmpty()) {
            logic.fragment.showErrorMessage("Could not get Melderel Token. \n Please try again.")
            return
        }
        val melderelPaymentReq: MelderelPaymentReq =
            MelderelPaymentReq(melderelAmount!!.toLong(), melderelToken, slot.transaction)
        logic.sendMelderelPaymentRequest(melderelPaymentReq)
    }


    /**
     * Neither action nor errorMap is inspected, so every failure shows the same toast.
     */
    override fun onError(action: String, errorMap: MutableMap<String, String>) {
        ToastUtils.showToastMessage(
            logic.fragment.requireContext(),
            logic.fragment.requireContext().resources.getString(R.string.transaction_failed)
        )
    }
}
