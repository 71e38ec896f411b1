package com.fenriria.geokrishi_farm_adbl.repositories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import com.fenriria.stubserver.BackendServer
import com.squareup.picasso.Picasso
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The backend stand-in, started once for the test JVM, and what the tests need around it. */
object BackendTestSupport {
    /** The stand-in itself (for its test hooks, such as markPaid). */
    val server: BackendServer by lazy { BackendServer().start(0) }

    /** Points the app (and its weather icons) at the stand-in, its data as seeded; call before the application is created. */
    fun start() {
        // The server lives for the whole JVM, so each test class resets it to its seeded data
        // before starting.
        server.reset()
        System.setProperty("geokrishi.api.host", server.host())
        System.setProperty("geokrishi.weather.icon.host", server.host())
    }

    /** Gives the active network the internet capability, or takes it away. */
    fun setOnline(context: Context, online: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A new capabilities object has no capabilities, so leaving out INTERNET makes the active
        // network count as offline.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Any other status counts as still in progress, and states() keeps waiting.
     */
    private val done = setOf(LDResponse.Status.SUCCESS, LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE)

    /** Every state the LiveData takes, idling the main looper, until one ends the request (or 10 s pass). */
    fun <T> LiveData<LDResponse<T>>.states(): List<LDResponse<T>> {
        val states = mutableListOf<LDResponse<T>>()
        // LiveData hands a new observer its current value, so a value set before this call is
        // recorded first.
        observeForever { states += it }
        val end = System.currentTimeMillis() + 10_000
        // If 10 s pass first, this returns what arrived so far, so last() may not be an ending
        // state.
        while (states.none { it.status in done } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The sleep gives other threads time to work between idles.
            Thread.sleep(10)
        }
        return states
    }

    /** Signs farmer 1 (or the farmer of another service token) in through the stand-in and keeps the session. */
    fun signIn(app: MainApplication, serviceToken: String = "adbl-service-token-1") {
        // Picasso's start-up provider doesn't run under Robolectric; the screens that call Picasso.get() need it.
        try {
            Picasso.get()
        } catch (e: IllegalStateException) {
            // setSingletonInstance throws if an instance already exists; the failed get() above
            // shows none does.
            Picasso.setSingletonInstance(Picasso.Builder(app).build())
        }
        // The sign-in must succeed, because the !! below fails on a missing token.
        setOnline(app, true)
        val viewModel = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        val token = viewModel.sendServiceTokenToServerRequest("adbl", ServiceToken(serviceToken, "fcm-token", "android"))
            .states().last().ldData!!.data!!
        // The three tokens the server returned become the session's user.
        SessionManager.getInstance(app)!!.persist(Session().apply { user = User(token.accessToken, token.updated, token.refreshToken) })
    }

    /** Idles the main looper until [condition] holds (or 90 s pass: background work may still be finishing); tells whether it holds. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        // This is longer than the 10 s in states(), because background work may still be running.
        val end = System.currentTimeMillis() + 90_000
        // The condition is checked before any idling, so one that already holds returns at once.
        var met = condition()
        while (!met && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            met = condition()
        }
        return met
    }

    /**
     * Ends a test that opened screens: lets the stand-in's answers still on their way (and the requests they start)
     * reach this test's app, closes its store and deletes its files, and drops the view-model factory that androidx keeps
     * for the first Application it is given (Robolectric makes a new one for each test).
     */
    fun closeApp(app: MainApplication) {
        val end = System.currentTimeMillis() + 10_000
        // do-while idles at least once, even when everything is already quiet.
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        } while (!(server.quiet(300) && shadowOf(Looper.getMainLooper()).isIdle) && System.currentTimeMillis() < end)
        // The store is closed before its files are deleted.
        app.boxStore.close()
        app.boxStore.deleteAllFiles()
        // This relies on the private androidx field being named sInstance; if it is renamed,
        // getDeclaredField throws NoSuchFieldException.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
