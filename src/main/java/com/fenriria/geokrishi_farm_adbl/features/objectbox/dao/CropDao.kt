package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The farmer's crops, keyed by their server id farmer_crop_id. */
class CropDao(var boxStore: BoxStore) : BaseDao<FarmerAddedCrop>() {

    override fun box(): Box<FarmerAddedCrop> = boxStore.boxFor(FarmerAddedCrop::class.java)

    /**
     * Stores the crop, replacing the stored one with the same farmer_crop_id, or else the crop's stored
     * subscription (a crop without farmer_crop_id, kept once, and replaced when it is planned).
     */
    fun persist(entity: FarmerAddedCrop) {
        (entity.farmer_crop_id?.let { serverId ->
            box().query().equal(FarmerAddedCrop_.farmer_crop_id, serverId.toLong()).build().findFirst()
        } ?: box().query().equal(FarmerAddedCrop_.cropInfoId, entity.cropInfoId.toLong()).build().find()
            .firstOrNull { it.farmer_crop_id == null })?.let { entity.mId = it.mId }
        // With mId copied from the match, put replaces that crop; with no match, mId stays as
        // given, and a crop with mId 0 is added as new.
        box().put(entity)
    }

    /** Crops as the server lists them: stored as synced. */
    fun insertAll(entities: ArrayList<FarmerAddedCrop>) {
        // A crop edited offline keeps its edit until the business-plan tab sends it.
        val unsent = findAllUnsyncedData().orEmpty().map { it.farmer_crop_id }.toSet()
        // An unsynced crop with no farmer_crop_id puts null in the set, so server crops without
        // farmer_crop_id are then skipped too.
        insertToSync(ArrayList(entities.filter { it.farmer_crop_id !in unsent }), true)
    }

    fun insertToSync(entities: ArrayList<FarmerAddedCrop>, isSync: Boolean) {
        entities.forEach {
            // The flag is set on the caller's own objects, and persist also gives them the stored
            // mId.
            it.isSync = isSync
            persist(it)
        }
    }

    /**
     * This never returns null; the list is empty when everything is synced.
     */
    fun findAllUnsyncedData(): List<FarmerAddedCrop>? =
        ArrayList(box().query().equal(FarmerAddedCrop_.isSync, false).build().find())

    fun findAll(): List<FarmerAddedCrop> = box().all

    /**
     * Only the first stored crop with this cropInfoId is returned.
     */
    fun findByCropInfoId(cropInfoId: Int): FarmerAddedCrop? =
        box().query().equal(FarmerAddedCrop_.cropInfoId, cropInfoId.toLong()).build().findFirst()

    fun delete(entity: FarmerAddedCrop) {
        // Removal goes by the object's mId, so the crop must come from this box or have been
        // stored in it.
        box().remove(entity)
    }
}
