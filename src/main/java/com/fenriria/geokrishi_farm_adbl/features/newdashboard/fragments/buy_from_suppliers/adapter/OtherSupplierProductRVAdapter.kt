package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.buy_from_suppliers.adapter

/** Other suppliers' products; only MarketFragmentLogic's unused adapter field names it. */
class OtherSupplierProductRVAdapter
