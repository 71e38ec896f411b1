/*
 * Declares the contract a checkout screen implements: setters for payment details, key and mode,
 * read access to payload, headers and per-field signals, and lifecycle calls such as open, close,
 * cancel and reset. Dialog methods report the user's answer through a Signal rather than a return
 * value.
 */
package com.melderel.checkout.bridge

import com.melderel.base.BaseCallback
import com.melderel.signal.Signal

interface CheckoutBridge {
    interface CheckoutView {
        fun getProductName(): String

        fun setName(name: String)

        fun setProductName(productName: String)

        fun putExtraParam(key: String, value: String)

        fun close()

        fun reset()

        fun setUrl(url: String)

        fun getStringValue(key: String): String?

        fun getValueSignals(): Map<String, Signal<Any>>

        /**
         * Field signals carry CharSequence values, while value signals carry Any.
         */
        fun getFieldSignals(): Map<String, Signal<CharSequence>>

        fun getPayloadMap(): Map<String, Any>

        fun setCallback(callback: CheckoutCallback?)

        fun setAutoClose(value: Boolean)

        fun setTestMode(mode: Boolean)

        fun setProductId(productId: String)

        fun getHeaders(): Map<String?, String?>

        fun setCurrency(currency: String)

        fun getCurrency(): String

        fun setPublicKey(publicKey: String)

        fun cancel()

        fun removeParam(paramName: String)

        fun isLoading(): Boolean

        fun setShowLoader(showLoader: Boolean)

        fun isVisible(): Boolean

        fun setCancelable(cancelable: Boolean)

        /**
         * Callers connect a slot to the returned signal to receive the Boolean answer.
         */
        fun showConfirmDialog(
            message: String,
            webPageConfirm: Boolean
        ): Signal<Boolean>

        /**
         * It may return null instead of a signal, and it is not cancelable unless asked.
         */
        fun showMessageDialog(
            title: String,
            message: String,
            cancelable: Boolean = false
        ): Signal<Boolean>?

        fun finish()

        fun open()

        fun resetState()
    }

    /**
     * Adds nothing to BaseCallback, and setCallback also accepts null.
     */
    interface CheckoutCallback : BaseCallback
}
