package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The latest market prices fetched, per market. */
class MarketDao(var boxStore: BoxStore) : BaseDao<Market>() {

    override fun box(): Box<Market> = boxStore.boxFor(Market::class.java)

    /** Puts the prices in place of the stored ones of the same markets. */
    fun replaceAll(entities: List<Market>) {
        // Only markets present in the new list are cleared, so other markets keep their prices.
        // Entries with a null market clear nothing but are still added.
        entities.mapNotNull { it.market }.distinct().forEach { market ->
            box().remove(box().query().equal(Market_.market, market.toLong()).build().find())
        }
        // Each entity is put as given, so one with a nonzero id overwrites that stored price.
        entities.forEach { box().put(it) }
    }

    /** The stored prices of a market; of every market when marketId is 0. */
    fun findByMarketId(marketId: Int): List<Market> = ArrayList(
        if (marketId == 0) box().all else box().query().equal(Market_.market, marketId.toLong()).build().find()
    )
}
