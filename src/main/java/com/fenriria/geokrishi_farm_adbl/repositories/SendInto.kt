/*
 * Reduces one Retrofit call to a LiveData stream. RetroHelper runs the call, and the anonymous
 * RetroCallback maps each outcome to an LDResponse, leaving only the success body to the caller's
 * lambda.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

/**
 * Sends call unless there is no internet, telling liveData of loading, its end and any failure; the body of
 * a 2xx answer goes to onSuccess (on the main thread), which sets the result.
 */
fun <T, D> sendInto(context: Context, call: Call<T>, liveData: MutableLiveData<LDResponse<D>>, onSuccess: (T) -> Unit) {
    // Without a connection the call is never enqueued, so liveData gets noInternetAvailable with
    // no loading or finished state.
    if (!NetworkUtils.hasInternetConnection(context)) {
        liveData.value = LDResponse.noInternetAvailable()
        return
    }
    // RetroHelper calls onLoading at once on this thread, so sendInto must run on the main thread,
    // where MutableLiveData.setValue is allowed.
    RetroHelper<T>().enqueue(call, object : RetroCallback<T> {
        override fun onLoading() {
            liveData.value = LDResponse.loading()
        }

        override fun onFinished() {
            liveData.value = LDResponse.loadingFinished()
        }

        override fun onSuccess(code: Int, response: T?) {
            // A 2xx answer without a body becomes an error, so the caller's onSuccess never gets
            // null.
            if (response == null) liveData.value = LDResponse.error(context.getString(R.string.server_sent_nothing))
            else onSuccess(response)
        }

        override fun onError(code: Int, message: String?) {
            liveData.value = LDResponse.error(message)
        }

        override fun onHttpException(error: String?, errorBody: String?) {
            liveData.value = LDResponse.error(error, false, true)
        }

        override fun onSocketTimeoutException(error: String?) {
            liveData.value = LDResponse.error(error, false, true)
        }

        override fun onIOException(error: String?) {
            liveData.value = LDResponse.error(error, false, true)
        }
    })
}
