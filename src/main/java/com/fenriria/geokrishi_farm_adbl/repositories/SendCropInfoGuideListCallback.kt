/*
 * Receives a crop info guide and, before publishing it, starts downloads of the images it refers
 * to so they are available offline. The guide is walked from phases to activities to steps, and
 * every non-empty image reference is passed to DownloadUtils. After that, the response is logged
 * and handed to the parent resource as success. Loading and finished states go straight to the
 * shared LiveData, and every failure becomes an error through the parent.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.CropInfoGuide
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils

import timber.log.Timber

/**
 * repository is kept only to supply the context that the image downloads need.
 */
class SendCropInfoGuideListCallback(
    private val liveData: MutableLiveData<LDResponse<CropInfoGuide>>,
    private val parent: SendCropInfoGuideListResource,
    private val repository: GeoDashBoardRepository
) : RetroCallback<CropInfoGuide> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: CropInfoGuide?) {

        // Null guides, phases or activity lists are skipped by the safe calls; only images that
        // are non-null and non-empty trigger a download.
        response?.also { it ->
            it.phases?.also { phase ->
                ////download images
                phase.forEach { ph ->
                    if (!ph.image.isNullOrEmpty()) {
                        // Downloads are started one by one inside the loop; the guide is published
                        // afterwards and does not wait on any result.
                        DownloadUtils.downloadOfflineFile(repository.context, ph.image, "", "", null)
                    }
                    ph.activity?.forEach { act ->
                        if (!act.image.isNullOrEmpty()) {
                            DownloadUtils.downloadOfflineFile(
                                repository.context,
                                act.image,
                                "",
                                "",
                                null
                            )

                            // Loops over the steps of this activity and downloads each step image
                            // that is present.
                            act.steps?.forEach { steps ->
                                if (!steps.image.isNullOrEmpty()) {
                                    DownloadUtils.downloadOfflineFile(
                                        repository.context,
                                        steps.image,
                                        "",
                                        "",
                                        null
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }

        // Logs the whole guide, serialised by GsonUtils, at verbose level before publishing.
        Timber.v("success CropInfoGuide" + GsonUtils.toString(response))
        parent.setLiveData(response!!)
    }

    override fun onError(code: Int, message: String) {
        // This and the three exception handlers below all report only the message through the
        // parent.
        parent.setErrorLiveData(message)
    }

    override fun onHttpException(message: String, errorBody: String) {
        parent.setErrorLiveData(message)
    }

    override fun onSocketTimeoutException(message: String) {
        parent.setErrorLiveData(message)
    }

    override fun onIOException(message: String) {
        parent.setErrorLiveData(message)
    }
}
