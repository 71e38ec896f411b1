/*
 * Builds each DAO on request around app.boxStore, read at the moment of the call. Nothing is
 * cached: every return method gives a fresh DAO object. DAOs of one kind still see the same data,
 * because they share the store. deleteAllFilesOfObjectBox ends the current store, and DAOs kept
 * from before it still hold the closed one.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.ActivityDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.AppNotificationDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.BusinessPlanDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CSAActivityDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CSAActivityInfoDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CSACategoryDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CropDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.DiaryExpenseDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.ExpenseHeadingDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FarmDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FertilizerCalcDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FertilizerPerPhaseDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.LiveStockActivityDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.LiveStockPhasesDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.LiveStockStepsDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.MarketDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.PhaseDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.StepDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.SubscribedLivestockDao

/**
 * Hands out the DAOs over the application's store. It doesn't own the store: MainApplication opens it,
 * and a new ObjectBoxDb is made on each call of MainApplication.objectBoxDB.
 */
class ObjectBoxDb(private val app: MainApplication) {

    /**
     * Same shape as every return method here: no arguments, no checks, just a new DAO over the
     * current store. Keep it only while that store stays open.
     */
    fun returnActivityDao() = ActivityDao(app.boxStore)

    fun returnAppNotificationDao() = AppNotificationDao(app.boxStore)

    fun returnCSACategoryDao() = CSACategoryDao(app.boxStore)

    fun returnCSAActivityDao() = CSAActivityDao(app.boxStore)

    fun returnCSAActivityInfoDao() = CSAActivityInfoDao(app.boxStore)

    fun returnCropDao() = CropDao(app.boxStore)

    fun returnPhaseDao() = PhaseDao(app.boxStore)

    fun returnBusinessPlanDao() = BusinessPlanDao(app.boxStore)

    fun returnExpenseHeadingDao() = ExpenseHeadingDao(app.boxStore)

    fun returnFertilizerCalcDao() = FertilizerCalcDao(app.boxStore)

    fun returnFertilizerPerPhaseDao() = FertilizerPerPhaseDao(app.boxStore)

    fun returnDiaryExpenseDao() = DiaryExpenseDao(app.boxStore)

    fun returnStepDao() = StepDao(app.boxStore)

    fun returnFarmDao() = FarmDao(app.boxStore)

    fun returnMarketDao() = MarketDao(app.boxStore)

    fun returnSubscribedLivestockDao() = SubscribedLivestockDao(app.boxStore)

    fun returnLiveStockPhasesDao() = LiveStockPhasesDao(app.boxStore)

    fun returnLiveStockActivityDao() = LiveStockActivityDao(app.boxStore)

    fun returnLiveStockStepsDao() = LiveStockStepsDao(app.boxStore)

    /** Closes the store and deletes its files; MainApplication.setUpObjectBox opens a new one. */
    fun deleteAllFilesOfObjectBox() {
        // ObjectBox deletes a store's files only after that store is closed, and throws
        // IllegalStateException otherwise, so close must come first.
        app.boxStore.close()
        // After this the old store must not be used for reads or writes; fetch new DAOs once the
        // store is opened again.
        app.boxStore.deleteAllFiles()
    }
}
