/*
 * Starts the app's process-wide services in onCreate. It keeps itself in the static instance, then
 * builds the Dagger component that fills dispatchingAndroidInjector, then opens the ObjectBox
 * store. Activities get their injector from activityInjector, so the component must be built
 * before any activity asks for it.
 */
package com.fenriria.geokrishi_farm_adbl.application

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.fenriria.geokrishi_farm_adbl.coredi.DaggerAppComponent
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.MyObjectBox
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.objectbox.BoxStore

import javax.inject.Inject

import timber.log.Timber

class MainApplication : Application(), HasActivityInjector {

    var TAG = "test"

    companion object {

        var instance: MainApplication? = null
    }


    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    /**
     * Set only by setUpObjectBox; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs before onCreate, so the extra dex files are loaded before any class in them is
        // used.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        initDagger()
        initTimberLogger()
        setUpObjectBox()
        Timber.v("project is initialize")

    }

    private fun initTimberLogger() {
    }

    /**
     * Builds a new ObjectBoxDb on each read.
     */
    val objectBoxDB get() = ObjectBoxDb(this)

    fun setUpObjectBox() {
        boxStore = MyObjectBox.builder().androidContext(this).build()
    }


    private fun initDagger() {
        DaggerAppComponent.builder().application(this).build().inject(this)
    }
}
