package com.fenriria.geokrishi_farm_adbl.livestock

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import com.squareup.picasso.Picasso
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Signing in through the backend stand-in, and waiting on and reading the livestock screens. */
object LivestockTestSupport {

    /**
     * Signs farmer 1 in with the host app's service token, as the splash screen does. Also gives Picasso its
     * context, which its start-up provider gives it on a device.
     */
    fun signIn(app: MainApplication) {
        try {
            Picasso.setSingletonInstance(Picasso.Builder(app).build())
        } catch (alreadySet: IllegalStateException) {
        }
        BackendTestSupport.setOnline(app, true)
        val vm = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        val token = vm.sendServiceTokenToServerRequest("adbl", ServiceToken("adbl-service-token-1", "fcm-token", "android"))
            .states().last().ldData!!.data!!
        SessionManager.getInstance(app)!!.persist(Session().apply { user = User(token.accessToken, token.updated, token.refreshToken) })
    }

    /** Idles the main looper (answers from the stand-in arrive there) until [done] holds, for at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        assertTrue("timed out", BackendTestSupport.idleUntil(done))
    }

    /** The views of the list's rows, laid out. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The alert on screen (progress dialogs shown around it are no alerts). */
    fun latestAlertDialog(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }

    fun Dialog.click(which: Int) {
        (this as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }
}
