/*
 * Keeps CSACategory records in an ObjectBox box and offers lookup by id alongside the Repository
 * methods. insertAll starts offline downloads for each category's non-empty image and icon, then
 * merges by id. New ids are inserted, while known ones get name, order, image and icon copied onto
 * the stored record. An old image or icon file is deleted when its path changes.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import android.content.Context

import com.fenriria.geokrishi_farm_adbl.arc_component.Repository
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory_
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils

import io.objectbox.Box
import io.objectbox.BoxStore

import java.util.ArrayList
import java.util.Objects

class CSACategoryDao(var boxStore: BoxStore) :

    Repository<CSACategory> {
    private var csaCategoryBox: Box<CSACategory>
    override fun persist(entity: CSACategory) {
        csaCategoryBox.put(entity)
    }

    override fun findById(id: Objects): CSACategory? {
        return null
    }

    override fun update(entity: CSACategory) {}
    override fun delete(entity: CSACategory) {
        csaCategoryBox.remove(entity)
    }

    override fun findAll(): List<CSACategory>? {
        return csaCategoryBox.query()?.build()?.find()
    }

    override fun deleteAll() {
        csaCategoryBox.removeAll()
    }

    override fun findOne(): CSACategory? {
        return null
    }

    fun findCSACategoryByID(csaCategoryId: Int): CSACategory? {
        // Returns null when no category has the id, and findUnique throws if more than one does.
        return csaCategoryBox.query()?.equal(CSACategory_.id, csaCategoryId.toLong())?.build()?.findUnique()
    }

    /**
     * Only unique record on the basis of id will be saved
     *
     * @param entity save unique info
     */
    private fun saveUniqueCSACategoryOnly(context: Context, entity: CSACategory) {
        // Throws when entity.id is null.
        val entitySaved = csaCategoryBox.query()?.equal(CSACategory_.id, entity.id!!.toLong())?.build()?.findUnique()
        if (entitySaved == null) {
            csaCategoryBox.put(entity)
        } else {
            // The stored object is rewritten and put back, so its existing row is updated rather
            // than duplicated.
            entitySaved.name = entity.name
            entitySaved.order = entity.order
            if (entitySaved.image != null && entitySaved.image?.trim() != entity.image?.trim())
                DownloadUtils.deleteOfflineSavedImage(context,entitySaved.image)

            // The icon is checked separately from the image: if only the icon changes from
            // "i1.png" to "i2.png", only the icon file is removed.
            if (entitySaved.icon != null && entitySaved.icon?.trim() != entity.icon?.trim())
                DownloadUtils.deleteOfflineSavedImage(context,entitySaved.icon)
            // Both paths are replaced only after the comparisons above have read the old values.
            entitySaved.image = entity.image
            entitySaved.icon = entity.icon
            csaCategoryBox.put(entitySaved)
        }
    }

    fun insertAll(context: Context,entities: ArrayList<CSACategory>)
    {
        for (article in entities) {
            // Both downloads start before the merge, which may then delete the files of the
            // replaced paths.
            if(!article.image.isNullOrEmpty()) DownloadUtils.downloadOfflineFile(context, article.image, "", "", null);
            if(!article.icon.isNullOrEmpty()) DownloadUtils.downloadOfflineFile(context, article.icon, "", "", null);
            saveUniqueCSACategoryOnly(context,article)
        }
    }
    init {
        csaCategoryBox = boxStore.boxFor(CSACategory::class.java)
    }
}
