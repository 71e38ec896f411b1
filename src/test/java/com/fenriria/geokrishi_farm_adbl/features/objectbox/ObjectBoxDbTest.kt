/*
 * Exercises the DAOs behind MainApplication.objectBoxDB directly, with no backend or screens. The
 * areas covered are: updating by server id for crops, business plans and fertilizer items;
 * ordering activities by phase and choosing them by due date; seen and unseen notification
 * queries; and wiping the store's files before rebuilding it with setUpObjectBox. The helpers fill
 * only the fields these queries read.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The local store as the view models reach it: MainApplication.objectBoxDB and its DAOs. The same on
 * the real ObjectBox (x86-64) and the stand-in (Arm).
 */
@RunWith(RobolectricTestRunner::class)
class ObjectBoxDbTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * db is read once when the test instance is built. After a reset, DAOs are fetched from it
     * again instead of reused.
     */
    private val db = app.objectBoxDB

    /**
     * Closes the application's BoxStore after every test.
     */
    @After
    fun close() = app.boxStore.close()

    /**
     * cropInfoId is 40 plus the server id, so crop 2 gets 42, the value looked up below.
     */
    private fun crop(serverId: Int, name: String) = FarmerAddedCrop(farmer_crop_id = serverId, cropInfoId = 40 + serverId, name = name)

    @Test
    fun aSecondPutOfTheSameServerIdUpdates() {
        val crops = db.returnCropDao()
        crops.insertAll(arrayListOf(crop(1, "Tomato"), crop(2, "Maize")))
        // insertToSync with a known farmer_crop_id replaces crop 1 in place, keeping its position.
        // With false, crop 1 becomes the only one reported as unsynced; the two rows from
        // insertAll are not reported.
        crops.insertToSync(arrayListOf(crop(1, "Tomato (hybrid)")), false)
        assertEquals(listOf("Tomato (hybrid)", "Maize"), crops.findAll().map { it.name })
        assertEquals(listOf(1), crops.findAllUnsyncedData()!!.map { it.farmer_crop_id })
        assertEquals("Maize", crops.findByCropInfoId(42)!!.name)

        val plans = db.returnBusinessPlanDao()
        // A second insertOrUpdate with the same cropInfoId replaces the row: one plan remains,
        // with income 250.
        plans.insertOrUpdate(BusinessPlan(cropInfoId = 41, income = 100.0))
        plans.insertOrUpdate(BusinessPlan(cropInfoId = 41, income = 250.0, cropName = "Tomato"))
        assertEquals(1, plans.box().all.size)
        assertEquals(250.0, plans.findByFarmerCropId(41)!!.income!!, 0.0)

        val items = db.returnFertilizerCalcDao()
        // sId 3 is put twice, and the second put, with order 3, replaces the first. Sorted by
        // order, the result is (4, 1) then (3, 3).
        listOf(3L to 2, 4L to 1, 3L to 3).forEach { (sId, order) ->
            items.insertOrUpdate(FertilizerCalcItem().apply { this.sId = sId; cropInfo = 41; this.order = order })
        }
        assertEquals(listOf(4L to 1, 3L to 3), items.findByFarmerCropId(41)!!.map { it.sId to it.order })
    }

    /**
     * cropInfo is fixed at 5, to match the crop built below. toT and tUnit give how long after
     * planting an activity falls due.
     */
    private fun activity(id: Int, phase: Int, order: Int, toT: Int, unit: String = "Day", marked: Boolean = false) =
        Activity().also {
            it.activity = id; it.phase_id = phase; it.order = order; it.cropInfo = 5; it.toT = toT; it.tUnit = unit
            it.marked = marked; it.name = "a$id"
        }

    @Test
    fun activitiesOfAPhaseInOrderAndTheNextAndNotifyActivity() {
        val activities = db.returnActivityDao()
        // Phase 9 holds ids 2, 4 and 1 with orders 1, 2 and 3; id 3 belongs to phase 8.
        // Re-inserting id 2 renames it instead of adding a row, giving renamed, a4, a1.
        activities.insertAll(app, arrayListOf(activity(1, 9, 3, 1), activity(2, 9, 1, 1), activity(3, 8, 2, 1), activity(4, 9, 2, 1)))
        activities.insertAll(app, arrayListOf(activity(2, 9, 1, 1).also { it.name = "renamed" }))
        assertEquals(listOf("renamed", "a4", "a1"), activities.findActivityListByPhaseId(9)!!.map { it.name })

        // Planted ten days ago (dates as in Nepal); due after 5 days (but marked), 1 week, 3 days, 2 weeks.
        activities.deleteAll()
        // The planting date is formatted in the Kathmandu time zone as yyyy-MM-dd, ten days before
        // now.
        val planted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("Asia/Kathmandu") }
            .format(Date(System.currentTimeMillis() - 10 * 86_400_000L))
        // With ten days elapsed, the due offsets work out like this: id 7 (3 days) and id 6 (7
        // days) are due, id 5 (5 days) is due but marked, and id 8 (14 days) is not yet due.
        activities.insertAll(app, arrayListOf(activity(5, 1, 4, 5, marked = true), activity(6, 1, 2, 1, "Week"),
            activity(7, 1, 1, 3), activity(8, 1, 3, 2, "Week")))
        val crop = FarmerAddedCrop(cropInfoId = 5, plantationDate = planted)
        assertEquals(6, activities.findNotifyActivity(crop)!!.activity) // the first stored unmarked one that is due
        assertEquals(8, activities.findNextActivity(crop)!!.activity) // the first in order not yet due
    }

    @Test
    fun unseenNotifications() {
        val notifications = db.returnAppNotificationDao()
        // The first notification leaves seen at its default, and it still counts as unseen.
        // serverId is the date's last character.
        listOf("2024-01-02" to null, "2024-01-03" to true, "2024-01-01" to false).forEach { (date, seen) ->
            notifications.box().put(AppNotification().also { it.date = date; it.serverId = date.takeLast(1); if (seen != null) it.seen = seen })
        }
        assertEquals(listOf("2024-01-02", "2024-01-01"), notifications.findAllUnseenNotification().map { it.date })
        // Dates in yyyy-MM-dd sort as strings in calendar order.
        assertEquals(listOf("2024-01-03", "2024-01-02", "2024-01-01"), notifications.findAllByDescending().map { it.date })
        assertEquals(listOf(3), notifications.findAllSeenNotificationAndSendToServer().map { it.id })
    }

    @Test
    fun deleteAllFilesThenAFreshStore() {
        db.returnCropDao().insertAll(arrayListOf(crop(1, "Tomato")))
        // As UserViewModel and UserDashBoardViewModel do on logout and account deletion.
        db.deleteAllFilesOfObjectBox()
        app.setUpObjectBox()
        val crops = db.returnCropDao()
        assertTrue(crops.findAll().isEmpty())
        crops.insertAll(arrayListOf(crop(2, "Maize")))
        assertEquals(listOf("Maize"), crops.findAll().map { it.name })
    }
}
