package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto

/** A reaction to a question: reaction 1 = like, 2 = dislike. */
data class QuestionReactionRequest(val questionId: Int?, val reaction: Int)
