package com.fenriria.geokrishi_farm_adbl.features.objectbox

import android.app.Application
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.MyObjectBox
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.BusinessPlanDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CropDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FertilizerCalcDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The local store through its DAOs; the same on the real ObjectBox (x86-64) and the stand-in (Arm). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectBoxDbTest {
    private val store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()

    @After
    fun wipe() {
        store.close()
        store.deleteAllFiles()
    }

    private fun crop(serverId: Int, name: String) = FarmerAddedCrop(farmer_crop_id = serverId, cropInfoId = 40 + serverId, name = name)

    @Test
    fun aSecondPutOfTheSameServerIdUpdates() {
        val crops = CropDao(store)
        crops.insertAll(arrayListOf(crop(1, "Tomato"), crop(2, "Maize")))
        crops.insertToSync(arrayListOf(crop(1, "Tomato (hybrid)")), false)
        assertEquals(listOf("Tomato (hybrid)", "Maize"), crops.findAll().map { it.name })
        assertEquals(listOf(1), crops.findAllUnsyncedData()!!.map { it.farmer_crop_id })
        assertEquals("Maize", crops.findByCropInfoId(42)!!.name)

        val plans = BusinessPlanDao(store)
        plans.insertOrUpdate(BusinessPlan(cropInfoId = 41, income = 100.0))
        plans.insertOrUpdate(BusinessPlan(cropInfoId = 41, income = 250.0, cropName = "Tomato"))
        assertEquals(1, plans.box().all.size)
        assertEquals(250.0, plans.findByFarmerCropId(41)!!.income!!, 0.0)

        val items = FertilizerCalcDao(store)
        listOf(3L to 2, 4L to 1, 3L to 3).forEach { (sId, order) ->
            items.insertOrUpdate(FertilizerCalcItem().apply { this.sId = sId; cropInfo = 41; this.order = order })
        }
        assertEquals(listOf(4L to 1, 3L to 3), items.findByFarmerCropId(41)!!.map { it.sId to it.order })
    }
}
