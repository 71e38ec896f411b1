package com.fenriria.geokrishi_farm_adbl

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.google.android.material.tabs.TabLayout
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app as its host starts it (README's start command; no test, it asserts nothing): MainApplication and
 * the manifest's launcher activity, the backend stand-in on this machine (or -Dgeokrishi.api.host; the weather
 * icons from there too, or from -Dgeokrishi.weather.icon.host), and,
 * with -Dgeokrishi.serviceToken, the service token passed as the host app passes it. It signs in on the
 * third intro slide, opens the dashboard's tabs, and writes a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Starts the local backend only when no host is given; a given host is used as it is.
            if (System.getProperty("geokrishi.api.host") == null) BackendTestSupport.start()
            // The weather icons come from the same machine unless -Dgeokrishi.weather.icon.host says otherwise.
            if (System.getProperty("geokrishi.weather.icon.host") == null)
                System.setProperty("geokrishi.weather.icon.host", System.getProperty("geokrishi.api.host"))
        }
    }

    /**
     * Relative to the working directory. Files from an earlier run are not cleared, only
     * overwritten where the names match.
     */
    private val out = File("target/screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        BackendTestSupport.setOnline(app, true)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Finds the launcher through the manifest, so renaming it needs no change here; first()
        // throws if there is none.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        System.getProperty("geokrishi.serviceToken")?.let { launch.putExtra(app.packageName, it) }
        // setup() runs create, start, resume and visible before the first shot.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        settle()
        shot(activity.window.decorView, activity.javaClass.simpleName)

        // The intro's last slide: its button signs in with the service token, or says where to get one.
        activity.findViewById<ViewPager>(R.id.view_pager)?.let { pager ->
            pager.currentItem = pager.adapter!!.count - 1
            settle()
            shot(activity.window.decorView, "intro-last-slide")
            activity.findViewById<View>(R.id.btnServiceLogin)?.performClick()
            settle()
            // The latest dialog may be either kind of AlertDialog, so the positive button is tried
            // on both.
            ShadowDialog.getLatestDialog()?.let { dialog ->
                shot(dialog.window!!.decorView, "sign-in-answer")
                (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
                    ?: (dialog as? android.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
                settle()
            }
        }

        // Every screen the app starts from here, and the dashboard's tabs.
        repeat(3) {
            // If no activity was started, the remaining passes find none either, so the walk ends
            // here.
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            // An intent for another app (a dialer, a store page) is only named.
            val cls = next.component?.let { Class.forName(it.className) as Class<Activity> }
                ?: return@repeat println("started outside the app: $next")
            // Builds the activity from the app's own intent, so its extras arrive.
            activity = Robolectric.buildActivity(cls, next).setup().get()
            settle()
            shot(activity.window.decorView, activity.javaClass.simpleName)
            activity.window.decorView.tabLayout()?.let { tabs ->
                for (i in 1 until tabs.tabCount) {
                    tabs.getTabAt(i)!!.select()
                    settle()
                    shot(activity.window.decorView, "${activity.javaClass.simpleName}-tab-$i")
                }
            }
        }
    }

    /** Lets the main looper and the background requests run for a while. */
    private fun settle() {
        // About 1.5 s of wall time, 60 passes of 25 ms, so background threads can answer between
        // main-looper runs.
        repeat(60) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    private fun shot(view: View, name: String) {
        // A view that is not laid out yet has no size; it is skipped, and count does not advance.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The two-digit counter keeps files in order (01-, 02-); past 99 it widens to three
        // digits.
        File(out, "%02d-%s.png".format(++count, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun View.tabLayout(): TabLayout? =
        this as? TabLayout ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).tabLayout() } }
}
