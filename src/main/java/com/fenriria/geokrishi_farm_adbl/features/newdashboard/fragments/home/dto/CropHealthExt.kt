package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

/** One of the user's crop-health questions with the experts' answers and the user's replies. */
data class CropHealthExt(
    val id: Int?,
    val description: String?,
    val image: String?,
    val audio: String?,
    val livestockAge: String?,
    val askedOn: String?,
    val answers: List<Answer>?
) {
    /** isExpert tells an expert's answer from the user's own reply; reaction 1 = like, 2 = dislike. */
    data class Answer(
        val id: Int?,
        val answer: String?,
        val parentId: Int?,
        val fullName: String?,
        val photo: String?,
        val repliedOn: String?,
        val isExpert: Boolean,
        val reaction: Int?
    )
}
