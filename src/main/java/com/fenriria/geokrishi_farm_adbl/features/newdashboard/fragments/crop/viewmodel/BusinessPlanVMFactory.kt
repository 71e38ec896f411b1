/*
 * Builds BusinessPlanVM with the stored application and repository whatever class is asked for;
 * ViewModelProvider calls it only when its store has no instance for that class yet.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo

class BusinessPlanVMFactory(private val application: Application, private val businessPlanRepo: BusinessPlanRepo) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BusinessPlanVM(application, businessPlanRepo) as T
}
