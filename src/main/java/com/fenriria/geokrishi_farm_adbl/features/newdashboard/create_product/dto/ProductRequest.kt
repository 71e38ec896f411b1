package com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.dto

/** A new produce listing: catalogue product (items), quantity, price and the date it is available. */
class ProductRequest {
    var items: Int? = null
    /**
     * quantity and sellingPrice default to zero, not null, so an unset value reads as 0.
     */
    var quantity: Int = 0
    var sellingPrice: Double = 0.0
    var availableNepaliDate: String? = null
    var availableEnglishDate: String? = null
}
