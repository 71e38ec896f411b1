package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport.waitUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J7: a crop-health question with a photo, as Home's camera and gallery buttons open it. */
@RunWith(RobolectricTestRunner::class)
class CropHealthActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    init {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @Before
    fun signIn() = ScreenTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /** As HomeFragmentLogic opens it: the camera or the gallery flag, then the screen. */
    private fun open(camera: Boolean): CropHealthActivity {
        Constants.CAMERA_FLAG = camera
        return Robolectric.buildActivity(CropHealthActivity::class.java, Intent(app, CropHealthActivity::class.java)).setup().get()
    }

    private fun questions() = CropScreensTestSupport.viewModel(app).getExtReplyList().states().last().ldData!!

    @Test
    fun aQuestionWithACameraPhotoReachesTheExperts() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs()
        val before = questions().size
        val activity = open(camera = true)

        // The camera app takes the photo into the file the screen gave it.
        val capture = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        FileOutputStream(activity.activityLogic.currentCameraPhotoPath).use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        assertTrue(waitUntil { activity.findViewById<View>(R.id.viewImage).visibility == View.VISIBLE })
        assertEquals(1, activity.activityLogic.imageList.size)

        activity.findViewById<EditText>(R.id.cropHealthTag).setText("पातमा दाग")
        activity.findViewById<EditText>(R.id.description).setText("गोलभेडाको पात पहेंलो भयो")
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Your question has been sent to the experts." })
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val all = questions()
        assertEquals(before + 1, all.size)
        val asked = all.single { it.description == "गोलभेडाको पात पहेंलो भयो" }
        assertNotNull(asked.image)
    }

    @Test
    fun aQuestionIsNotSentWithoutItsTagOrAPhoto() {
        val before = questions().size
        val activity = open(camera = false)
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(app.getString(R.string.do_not_leave_blank), activity.findViewById<EditText>(R.id.cropHealthTag).error)

        activity.findViewById<EditText>(R.id.cropHealthTag).setText("पातमा दाग")
        activity.findViewById<EditText>(R.id.description).setText("फोटो बिनाको प्रश्न")
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(waitUntil {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == app.getString(R.string.dry_no_image_selected)
        })
        assertEquals(before, questions().size)
    }
}
