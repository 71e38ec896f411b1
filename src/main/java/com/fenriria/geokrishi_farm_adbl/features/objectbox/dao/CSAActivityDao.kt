/*
 * Keeps CSAActivity records in an ObjectBox box and serves them through the Repository contract,
 * plus lookups by category and by activity id. insertAll is the sync path. For each incoming
 * activity it starts an offline download of a non-empty image, then merges the record by its id:
 * unknown ids are inserted and known ones overwrite the stored copy. When a known record's image
 * path changes, the old offline file is deleted before the new path is stored.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import android.content.Context

import com.fenriria.geokrishi_farm_adbl.arc_component.Repository
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity_
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils

import io.objectbox.Box
import io.objectbox.BoxStore

import java.util.ArrayList
import java.util.Objects

import timber.log.Timber

class CSAActivityDao(var boxStore: BoxStore) : Repository<CSAActivity> {
    private var csaActivityBox: Box<CSAActivity>

    override fun persist(entity: CSAActivity) {
        csaActivityBox.put(entity)
    }

    override fun findById(id: Objects): CSAActivity? {
        return null
    }

    override fun update(entity: CSAActivity) {}
    override fun delete(entity: CSAActivity) {
        csaActivityBox.remove(entity)
    }

    override fun findAll(): List<CSAActivity>? {
        return csaActivityBox.query()?.build()?.find()
    }

    override fun deleteAll() {
        csaActivityBox.removeAll()
    }

    override fun findOne(): CSAActivity? {
        return null
    }

    /**
     * Returns only activities whose categoryId equals the argument, or an empty list when none
     * match, and logs the whole result as JSON at verbose level.
     */
    fun findAll(categoryID: Long): List<CSAActivity>? {
        val list =
            csaActivityBox.query()?.equal(CSAActivity_.categoryId, categoryID)?.build()
                ?.find()
        Timber.v(
            "CSAActivity List from local ${GsonUtils.toString(list)}  and size ${list?.size}"
        )
        return list
    }

    /**
     * Only unique record on the basis of id will be saved
     *
     * @param entity save unique activity
     */
    private fun saveUniqueCSAActivityOnly(context: Context, entity: CSAActivity) {
        // entity.id must be non-null or this throws, and findUnique also throws if several stored
        // rows share the id.
        val entitySaved =
            csaActivityBox.query()?.equal(CSAActivity_.id, entity.id!!.toLong())?.build()?.findUnique()
        if (entitySaved == null) {
            Timber.v("CsaActivity new " + GsonUtils.toString(entity))
            csaActivityBox.put(entity)
        } else {
            // The stored object, not the incoming one, is updated and put back, so its existing
            // row is overwritten instead of a second row being added for the same id.
            Timber.v("CsaActivity old " + GsonUtils.toString(entity))
            entitySaved.id = entity.id
            entitySaved.name = entity.name

            entitySaved.icon = entity.icon
            entitySaved.categoryId = entity.categoryId
            entitySaved.order = entity.order
            entitySaved.markedRead = entity.markedRead
            // The comparison ignores surrounding spaces: a stored " a.png" against a new "a.png"
            // keeps the file, and a null stored image never triggers a delete.
            if (entitySaved.image != null && entitySaved.image?.trim() != entity.image?.trim())
                DownloadUtils.deleteOfflineSavedImage(context,entitySaved.image)
            // Replaced only after the comparison above has read the old path.
            entitySaved.image = entity.image
            csaActivityBox.put(entitySaved)
        }
    }

    fun findCategoryIdByActivityId(csaActivityID: Int): Int {
        // Throws a NullPointerException when no activity has the given id.
        return csaActivityBox.query()?.equal(CSAActivity_.id, csaActivityID.toLong())?.build()?.findUnique()?.categoryId!!
    }

    fun insertAll(context: Context,entities: ArrayList<CSAActivity>) {
        for (article in entities) {
            // The download for the new image starts before the merge, which may then delete the
            // old image's file.
            if(!article.image.isNullOrEmpty()) DownloadUtils.downloadOfflineFile(context, article.image, "", "", null);
            saveUniqueCSAActivityOnly(context,article)
        }
    }

    init {
        csaActivityBox = boxStore.boxFor(CSAActivity::class.java)
    }
}
