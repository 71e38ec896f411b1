package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto

/** One page of answers to a subscribed question; nextPage is null on the last page. */
data class CropHealthAnswer(val results: List<SubscribedAnswer>?, val nextPage: Int?) {

    /** reaction: the user's own, 1 = like, 2 = dislike. */
    data class SubscribedAnswer(
        val id: Int?,
        val answer: String?,
        val fullName: String?,
        val photo: String?,
        val repliedOn: String?,
        val reaction: Int?
    )
}
