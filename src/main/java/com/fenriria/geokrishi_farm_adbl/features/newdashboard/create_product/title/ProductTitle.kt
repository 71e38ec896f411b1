package com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title

/**
 * A listing as the edit dialog shows and sends it. Built from a listing's fields, whose names
 * (nameNep, sellingPrice, image, availableDateNepali, availableEnglishDate) fill name, markedPrice,
 * photo, nepaliDate and englishDate.
 */
class ProductTitle(
    var id: Int? = null,
    var items: Int? = null,
    var product: String? = null,
    nameNep: String? = null,
    sellingPrice: Double? = null,
    image: String? = null,
    var description: String? = null,
    var quantity: Int? = null,
    availableDateNepali: String? = null,
    availableEnglishDate: String? = null,
    var unit: String? = null,
    var status: String? = null
) {
    /**
     * The listing's field names are constructor parameters only. These properties keep the values
     * under the dialog's names; for example, sellingPrice 250.0 becomes markedPrice 250.0.
     */
    var name: String? = nameNep
    var markedPrice: Double? = sellingPrice
    var photo: String? = image
    var nepaliDate: String? = availableDateNepali
    var englishDate: String? = availableEnglishDate
}
