/*
 * Keeps CSAActivityInfo records in an ObjectBox box and syncs them by merging on id, handling
 * audio alongside the image. insertAll starts an offline download for each non-empty image. It
 * then inserts records with unknown ids, or copies the incoming fields onto the stored record and
 * puts that back. A changed image or audio path causes the old offline file to be deleted before
 * the new path is saved.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import android.content.Context

import com.fenriria.geokrishi_farm_adbl.arc_component.Repository
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo_
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils

import io.objectbox.Box
import io.objectbox.BoxStore

import java.util.ArrayList
import java.util.Objects

import timber.log.Timber

class CSAActivityInfoDao(var boxStore: BoxStore) : Repository<CSAActivityInfo> {
    private var csaActivityInfoBox: Box<CSAActivityInfo>

    override fun persist(entity: CSAActivityInfo) {
        csaActivityInfoBox.put(entity)
    }

    override fun findById(id: Objects): CSAActivityInfo? {
        return null
    }

    override fun update(entity: CSAActivityInfo) {}
    override fun delete(entity: CSAActivityInfo) {
        csaActivityInfoBox.remove(entity)
    }

    override fun findAll(): List<CSAActivityInfo>? {
        return csaActivityInfoBox.query()?.build()?.find()
    }

    override fun deleteAll() {
        csaActivityInfoBox.removeAll()
    }

    override fun findOne(): CSAActivityInfo? {
        return null
    }

    /**
     * The argument is matched against each record's activity property. The method returns an empty
     * list when nothing matches and logs the result as JSON at verbose level.
     */
    fun findAll(categoryID: Long): List<CSAActivityInfo>? {
        val list =
            csaActivityInfoBox.query()?.equal(CSAActivityInfo_.activity, categoryID)?.build()
                ?.find()
        Timber.v(
            "CSAActivityInfo List from local ${GsonUtils.toString(list)}  and size ${list?.size}"
        )
        return list
    }

    /**
     * Only unique record on the basis of id will be saved
     *
     * @param entity save unique activity
     */
    private fun saveUniqueCSAActivityInfoOnly(context: Context, entity: CSAActivityInfo) {
        // Throws if entity.id is null, and findUnique throws when several rows share that id.
        val entitySaved = csaActivityInfoBox.query()?.equal(CSAActivityInfo_.id, entity.id!!.toLong())?.build()?.findUnique()
        if (entitySaved == null) {
            csaActivityInfoBox.put(entity)
        } else {
            // Updating the loaded object keeps its row, so the later put rewrites it instead of
            // adding a duplicate for the same id, and id itself stays as stored.
            entitySaved.name = entity.name
            entitySaved.description = entity.description
            entitySaved.activity = entity.activity
            entitySaved.activityName = entity.activityName
            entitySaved.categoryName = entity.categoryName
            entitySaved.previous = entity.previous
            entitySaved.order = entity.order
            if (entitySaved.image != null && entitySaved.image?.trim() != entity.image?.trim())
                DownloadUtils.deleteOfflineSavedImage(context,entitySaved.image)

            // Audio goes through the same delete helper as images. A null stored audio path, or
            // one equal after trimming such as "clip.mp3 " against "clip.mp3", keeps the file.
            if (entitySaved.audio != null && entitySaved.audio?.trim() != entity.audio?.trim())
                DownloadUtils.deleteOfflineSavedImage(context,entitySaved.audio)
            // Both paths are assigned only after the comparisons above, because those comparisons
            // need the old values.
            entitySaved.image = entity.image
            entitySaved.audio = entity.audio
            csaActivityInfoBox.put(entitySaved)
        }
    }

    fun insertAll(context: Context,entities: ArrayList<CSAActivityInfo>) {
        for (article in entities) {
            // Only the image is queued for download here; audio paths are stored without a
            // download.
            if(!article.image.isNullOrEmpty()) DownloadUtils.downloadOfflineFile(context, article.image, "", "", null);
            saveUniqueCSAActivityInfoOnly(context,article)
        }
    }

    init {
        csaActivityInfoBox = boxStore.boxFor(CSAActivityInfo::class.java)
    }
}
