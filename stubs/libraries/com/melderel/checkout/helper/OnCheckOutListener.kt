// Stand-in for the Melderel checkout SDK's com.melderel.checkout.helper.OnCheckOutListener: the outcome
// of a checkout (success carries the payment's "token" and "amount").
package com.melderel.checkout.helper

import com.melderel.base.BaseCallback

interface OnCheckOutListener : BaseCallback {
    fun onSuccess(data: MutableMap<String, Any>)
}
