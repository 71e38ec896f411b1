/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

class LiveStockActivityInfo
