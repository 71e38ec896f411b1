package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto

/** One page of the user's produce listings; nextPage is null on the last page. */
data class MarketProduct(val results: List<ProductDetail>?, val nextPage: Int?) {

    /** A listing: items is the catalogue product's id, status "sold" once sold. */
    data class ProductDetail(
        val id: Int?,
        val items: Int?,
        val product: String?,
        val nameNep: String?,
        val sellingPrice: Double?,
        val image: String?,
        val description: String?,
        val quantity: Int?,
        val availableDateNepali: String?,
        val availableEnglishDate: String?,
        val unit: String?,
        val status: String?
    )
}
