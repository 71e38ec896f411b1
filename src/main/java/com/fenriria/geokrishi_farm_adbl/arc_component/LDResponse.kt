package com.fenriria.geokrishi_farm_adbl.arc_component

/**
 * What a LiveData hands to a screen: the state of one request, with its data, error text or upload
 * progress. Read-only and covariant, so an observer of a wider type can take it.
 */
class LDResponse<out T> private constructor(
    val status: Status,
    val ldData: T?,
    val error: String?,
    val progressStat: ProgressStat? = null,
    /** The error came from the server's answer rather than from reaching it. */
    val isServerError: Boolean = false,
    /** The error is one of reaching the server: a timeout, an I/O or HTTP failure. */
    val isNetworkError: Boolean = false
) {

    /**
     * LOADING_FINISHED is separate from SUCCESS and ERROR so a screen can close its progress
     * dialog. IN_PROGRESS alone carries progressStat.
     */
    enum class Status { SUCCESS, ERROR, LOADING, LOADING_FINISHED, NO_INTERNET_AVAILABLE, IN_PROGRESS }

    /** Upload progress of a request that sends files. */
    class ProgressStat {
        /**
         * Every field is a var, so one ProgressStat can be updated and sent again in a new
         * inProgress.
         */
        var message: String = ""
        var percent: Int = 0
        var totalFileCount: Int = 0
        var totalUploadFileCountTillNow: Int = 0
        var totalUploadFileTillNowInMb: Double = 0.0
        var totalSizeFileInMb: Double = 0.0
    }

    companion object {
        fun <T> success(data: T): LDResponse<T> = LDResponse(Status.SUCCESS, data, null)

        /**
         * Leaves isServerError and isNetworkError false, so the screen cannot tell the cause.
         */
        fun <T> error(message: String?): LDResponse<T> = LDResponse(Status.ERROR, null, message)

        fun <T> error(message: String?, isServerError: Boolean, isNetworkError: Boolean): LDResponse<T> =
            LDResponse(Status.ERROR, null, message, null, isServerError, isNetworkError)

        /**
         * error is null here. loading(message) below puts its dialog text in error instead.
         */
        fun <T> loading(): LDResponse<T> = LDResponse(Status.LOADING, null, null)

        /** Loading, with the text that the progress dialog shows. */
        fun <T> loading(message: String): LDResponse<T> = LDResponse(Status.LOADING, null, message)

        fun <T> loadingFinished(): LDResponse<T> = LDResponse(Status.LOADING_FINISHED, null, null)

        fun <T> noInternetAvailable(): LDResponse<T> =
            LDResponse(Status.NO_INTERNET_AVAILABLE, null, "No internet connection")

        fun <T> inProgress(progressStat: ProgressStat): LDResponse<T> =
            LDResponse(Status.IN_PROGRESS, null, null, progressStat)
    }
}
