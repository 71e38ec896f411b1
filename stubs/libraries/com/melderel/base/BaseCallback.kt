// Stand-in for the Melderel checkout SDK's com.melderel.base.BaseCallback: what every SDK callback is
// told when an action fails.
package com.melderel.base

interface BaseCallback {
    fun onError(action: String, errorMap: MutableMap<String, String>)
}
