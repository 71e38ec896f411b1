package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense

/** What a farmer's crop leaves behind when it is deleted: its completed activities and its diary expenses. */
data class SendMCAndExpenses(
    val farmerCropId: Int,
    val markedCompleted: List<Activity>,
    val expenses: List<DiaryExpense>
)
