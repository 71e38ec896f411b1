package com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan

/** How many animals of each group a shed holds; groupNumber is the number of adult animals. */
data class ShedDetails(
    val padaPadiNumberTill3Months: Int?,
    val padaNumberTill3MonthsTo12Months: Int?,
    val padiNumberTill3MonthsTo7Months: Int?,
    val groupNumber: Int?
)
