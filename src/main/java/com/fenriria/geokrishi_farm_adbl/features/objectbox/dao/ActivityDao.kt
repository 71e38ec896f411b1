/*
 * Keeps crop activity records in an ObjectBox box and answers the app's queries about them.
 * Incoming lists are merged by the activity number, so a record that is already stored is updated
 * in place. When the server sends a different image or audio for it, the old offline file is
 * deleted. Removing a crop's activities deletes their saved media files before the records. The
 * two schedule lookups work the same way: they count the days since the crop's plantation date,
 * compare today with that date to pick an activity group, and convert each activity's toT into
 * days to find the one due now or next.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import android.content.Context
import com.fenriria.geokrishi_farm_adbl.arc_component.Repository
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity_
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import io.objectbox.BoxStore
import timber.log.Timber
import java.util.Objects

/**
 *
 * ActivityDao Class used to Manage operations of activity Entity
 * CRUD  operation
 * */


class ActivityDao(var boxStore: BoxStore) : Repository<Activity> {
    /**
     * Box handle shared by every method here except findAll, which asks the store for its own.
     */
    private var activityBox = boxStore.boxFor(Activity::class.java)

    override fun persist(entity: Activity) {
        activityBox.put(entity)
    }

    /**
     * Upserts each incoming activity keyed on its activity field; entity.activity must be
     * non-null, and findUnique throws if two stored records share that key.
     */
    fun insertAll(context: Context, entities: java.util.ArrayList<Activity>) {
        for (entity in entities) {
            val activity = activityBox?.query()?.equal(Activity_.activity, entity.activity!!.toLong())?.build()!!
                .findUnique()
            if (activity == null) {
                persist(entity)
            } else {
                // Copies every incoming field onto the stored object so its local id is kept,
                // which makes the later put overwrite that row instead of adding a new one.
                activity.name = entity.name
                activity.activity = entity.activity
                activity.farmer_cropId = entity.farmer_cropId
                activity.phase_id = entity.phase_id
                activity.phase_name = entity.phase_name
                activity.crop_name = entity.crop_name
                activity.description = entity.description
                activity.notifyMessage = entity.notifyMessage
                activity.fromT = entity.fromT
                activity.toT = entity.toT
                activity.tUnit = entity.tUnit
                activity.repeatInterval = entity.repeatInterval
                activity.notifyBefore = entity.notifyBefore
                activity.agPhaseCrop = entity.agPhaseCrop
                activity.cropInfo = entity.cropInfo
                activity.associated_tables = entity.associated_tables
                activity.showBefore = entity.showBefore
                activity.marked = entity.marked
                activity.date = entity.date
                activity.order = entity.order

                // Media paths are compared after trimming, and only a changed path deletes the
                // previously saved file; this has to run before image and voice are overwritten
                // below, because the old path is gone afterwards.
                if (activity.voice != null) {
                    if (activity.voice?.trim() != entity.voice?.trim()) {
                        DownloadUtils.deleteOfflineSavedAudio(context, activity.voice!!)
                    }
                }
                if (activity.image != null) {
                    if (activity.image?.trim() != entity.image?.trim()) {
                        DownloadUtils.deleteOfflineSavedImage(context, activity.image)
                    }
                }
                activity.image = entity.image
                activity.voice = entity.voice
                update(activity)
            }
        }
    }

    override fun update(entity: Activity) {
        activityBox.put(entity)
    }

    override fun findOne(): Activity? {
        TODO("not implemented")
    }

    override fun delete(entity: Activity) {
        activityBox.remove(entity)
    }

    override fun findAll(): MutableList<Activity>? {
        var activityBox = boxStore.boxFor(Activity::class.java)
        return activityBox?.all
    }

    override fun findById(id: Objects): Activity? {
        return null
    }

    fun findActivityListByPhaseId(phaseId: Long): MutableList<Activity>? {
        // Results are sorted by Activity_.order, so callers get a phase's activities in their set
        // sequence.
        return activityBox?.query()?.equal(Activity_.phase_id, phaseId)?.order(Activity_.order)?.build()?.find()
    }

    /**
     * findFirst gives null when no row has this activity number, and the !! turns that into an
     * exception, so callers need an existing id.
     */
    fun findActivityById(activityId: Long): Activity? {
        return activityBox?.query()?.equal(Activity_.activity, activityId)?.build()
            ?.findFirst()!!
    }

    override fun deleteAll() {
        activityBox.removeAll()
    }

    fun findAllActivityIsMarkedTrue(): MutableList<Activity>? {
        return activityBox?.query()?.equal(Activity_.marked, true)
            ?.build()
            ?.find()!!
    }

    /**
     * The two equal conditions are combined with AND, giving only the completed activities of one
     * crop.
     */
    fun findAllActivityIsMarkedTrueByCropId(cropInfoId: Long): MutableList<Activity>? {
        return activityBox?.query()
            ?.equal(Activity_.cropInfo, cropInfoId)
            ?.equal(Activity_.marked, true)
            ?.build()!!
            .find()
    }

    /**
     * Marks an activity done on the given date; the id must exist, since a missing record leaves
     * activity null and the final put fails on the !!.
     */
    fun updateActivityMarkCompleted(activityId: Long, date: String) {

        val activity = activityBox?.query()?.equal(Activity_.activity, activityId)?.build()?.findUnique()
        activity?.marked = true
        activity?.date = date
        activityBox.put(activity!!)
    }

    /**
     * Saved image and audio files are deleted first, while their paths can still be read from the
     * rows; the rows are then removed in one batch call.
     */
    fun removeActivitiesByCropId(cropInfoId: Long, context: Context) {
        val listOfData = findActivitiesListByCropID(cropInfoId)
        if (!listOfData.isNullOrEmpty()) {
            for (data in listOfData) {
                if (!data.image.isNullOrEmpty()) {
                    DownloadUtils.deleteOfflineSavedImage(context, data.image)
                }
                if (!data.voice.isNullOrEmpty()) {
                    DownloadUtils.deleteOfflineSavedAudio(context, data.voice)
                }
            }
            activityBox.remove(listOfData)
        }
    }

    fun findActivitiesListByCropID(cropInfoId: Long): MutableList<Activity>? {
        return activityBox?.query()?.equal(Activity_.cropInfo, cropInfoId)?.build()
            ?.find()
    }


    fun findActivityByCropInfoIdAndMarkedCompletedFalse(cropInfoId: Long): MutableList<Activity>? {
        return activityBox?.query()?.equal(Activity_.cropInfo, cropInfoId)
            ?.equal(Activity_.marked, false)
            ?.build()
            ?.find()
    }

    /**
     * Returns the first open activity that is already due for the crop. The millisecond difference
     * between today and plantation is divided by one day's milliseconds and truncated to whole
     * days.
     */
    fun findNotifyActivity(farmerAddedCrop: FarmerAddedCrop): Activity? {

        var plantationDate = farmerAddedCrop.plantationDate!!
        val toDayDate = DateUtils.currentNepaliDateFormat()
        val millisSincePlantation = DateUtils.subtractDate(toDayDate, plantationDate)
        val days = millisSincePlantation / (24 * 60 * 60 * 1000)
        val durationInDays = days.toInt()

        val toDayDateCount = DateUtils.changeDateToMilliSecond(toDayDate)
        val plantationDateCount = DateUtils.changeDateToMilliSecond(plantationDate)

        // Only unmarked activities of this crop are considered, and with no sort clause the first
        // match follows the query's result order rather than Activity_.order.
        val listOfActivityInDao =
            activityBox?.query()?.equal(Activity_.cropInfo, farmerAddedCrop.cropInfoId.toLong())
                ?.equal(Activity_.marked, false)
                ?.build()?.find()!!.toCollection(ArrayList())

        Timber.v("Plantation Date $plantationDate plantationDateCount $plantationDateCount" + "toDayDateCount $toDayDateCount" + "toDayDateCount $toDayDateCount")
        Timber.v(" ListOfActivityInDao Starting Filter ${listOfActivityInDao.size}")
        // If today is before plantation, only showBefore activities are searched; if it is after,
        // only the others are; on the plantation day itself showBefore activities are searched but
        // need an exact day match.
        return if (toDayDateCount!! < plantationDateCount!!) {
            // show before plantation
            val listOfActivityInDaoBeforeFilter = listOfActivityInDao.filter { it.showBefore } as ArrayList
            Timber.v(" ListOfActivityInDao Before filter ${listOfActivityInDaoBeforeFilter.size}")
            var activity: Activity? = null
            for (act in listOfActivityInDaoBeforeFilter) {
                // toT counts days when tUnit is "Day" and is multiplied by 7 otherwise; e.g. toT 2
                // in another unit gives 14, which matches once durationInDays is 14 or more.
                val showAfter = if (act.tUnit == "Day") act.toT else (act.toT?.times(7))
                if (showAfter!! <= durationInDays) {
                    activity = act
                    break
                }
            }
            activity
        } else if (toDayDateCount > plantationDateCount!!)  // After Plantation
        {
            val listOfActivityInDaoAfterFilter = listOfActivityInDao.filter { !it.showBefore } as ArrayList
            Timber.v(" ListOfActivityInDao After Plantation filter ${listOfActivityInDaoAfterFilter.size}")
            var activity: Activity? = null
            for (act in listOfActivityInDaoAfterFilter) {
                val showAfter = if (act.tUnit == "Day") act.toT else (act.toT?.times(7))
                if (showAfter!! <= durationInDays) {
                    activity = act
                    break
                }
            }
            activity
        } else {
            val listOfActivityInDaoAfterFilter = listOfActivityInDao.filter { it.showBefore } as ArrayList
            var activity: Activity? = null
            for (act in listOfActivityInDaoAfterFilter) {
                val showAfter = if (act.tUnit == "Day") act.toT else (act.toT?.times(7))
                // An exact match is required here, so an activity whose converted toT differs from
                // durationInDays is never returned on this date.
                if (showAfter!! == durationInDays) {
                    activity = act
                    break
                }
            }
            activity
        }
    }

    /**
     * Returns the first activity whose converted toT has not yet passed, i.e. the upcoming one.
     * Unlike findNotifyActivity, it sorts by Activity_.order and does not skip marked activities.
     */
    fun findNextActivity(farmerAddedCrop: FarmerAddedCrop): Activity? {
        val plantationDate = farmerAddedCrop.plantationDate!!
        val toDayDate = DateUtils.currentNepaliDateFormat()
        val millisSincePlantation = DateUtils.subtractDate(toDayDate, plantationDate)
        val days = millisSincePlantation / (24 * 60 * 60 * 1000)
        val durationInDays = days.toInt()
        val toDayDateCount = DateUtils.changeDateToMilliSecond(toDayDate)
        val plantationDateCount = DateUtils.changeDateToMilliSecond(plantationDate)

        val listOfActivityInDao =
            activityBox?.query()?.equal(Activity_.cropInfo, farmerAddedCrop.cropInfoId.toLong())?.order(Activity_.order)
                ?.build()?.find()!!.toCollection(ArrayList())

        Timber.v("Plantation Date $plantationDate plantationDateCount $plantationDateCount" + "toDayDateCount $toDayDateCount" + "toDayDateCount $toDayDateCount")
        Timber.v(" ListOfActivityInDao Starting Filter ${listOfActivityInDao.size}")
        return if (toDayDateCount!! < plantationDateCount!!) {                    // show before plantation
            val listOfActivityInDaoBeforeFilter = listOfActivityInDao.filter { it.showBefore } as ArrayList
            Timber.v(" ListOfActivityInDao Before filter ${listOfActivityInDaoBeforeFilter.size}")
            var activity: Activity? = null
            for (act in listOfActivityInDaoBeforeFilter) {
                val showAfter = if (act.tUnit == "Day") act.toT else (act.toT?.times(7))
                // With >= the loop stops at the first activity, in order, whose threshold is today
                // or later; e.g. durationInDays 10 skips toT 1 in a non-Day unit (7) and returns
                // toT 2 (14).
                if (showAfter!! >= durationInDays) {
                    activity = act
                    break
                }
            }
            return activity
        } else if (toDayDateCount > plantationDateCount!!)                      // show after plantation
        {
            val listOfActivityInDaoAfterFilter = listOfActivityInDao.filter { !it.showBefore } as ArrayList
            Timber.v(" ListOfActivityInDao After Plantation filter ${listOfActivityInDaoAfterFilter.size}")
            var activity: Activity? = null
            for (act in listOfActivityInDaoAfterFilter) {
                val showAfter = if (act.tUnit == "Day") act.toT else (act.toT?.times(7))
                if (showAfter!! >= durationInDays) {
                    activity = act
                    break
                }
            }
            return activity
        } else                                                                       // on plantation day: returns null
        {
            null
        }
    }
}
