/*
 * Tests the crop-health question screen under Robolectric against the shared backend, with a fresh
 * sign-in before each test. The cases are a question sent with a camera photo, a question refused
 * for lacking its tag or a photo, and a question built from two gallery photos and a recorded
 * voice note. Each test counts the server's questions through getExtReplyList before acting, then
 * compares the count afterwards. The screen is opened after Constants.CAMERA_FLAG is set: true
 * leads to the image-capture intent and false to the gallery pick. The camera, gallery and
 * recorder are played by answering the started intent with receiveResult; their files come from
 * media() and are served by the nested MediaProvider.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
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
    /**
     * Called once before any test of the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /** As HomeFragmentLogic opens it: the camera or the gallery flag, then the screen. */
    private fun open(camera: Boolean): CropHealthActivity {
        // The flag is set before the activity is built, so the screen's creation sees the chosen
        // source.
        Constants.CAMERA_FLAG = camera
        return Robolectric.buildActivity(CropHealthActivity::class.java, Intent(app, CropHealthActivity::class.java)).setup().get()
    }

    /**
     * Asks the server through a fresh view model; the last emitted state must carry the list.
     */
    private fun questions() = CropScreensTestSupport.viewModel(app).getExtReplyList().states().last().ldData!!

    @Test
    fun aQuestionWithACameraPhotoReachesTheExperts() {
        // The permissions are granted before the screen opens, because the camera intent is
        // expected as soon as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs()
        val before = questions().size
        val activity = open(camera = true)

        // The camera app takes the photo into the file the screen gave it.
        val capture = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // Writes a 40 by 30 JPEG, at quality 90, into the path the screen chose, as a camera app
        // would.
        FileOutputStream(activity.activityLogic.currentCameraPhotoPath).use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data intent, since the photo is already in the given file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        assertTrue(idleUntil { activity.findViewById<View>(R.id.viewImage).visibility == View.VISIBLE })
        // Exactly one photo must be attached after one capture.
        assertEquals(1, activity.activityLogic.imageList.size)

        activity.findViewById<EditText>(R.id.cropHealthTag).setText("पातमा दाग")
        activity.findViewById<EditText>(R.id.description).setText("गोलभेडाको पात पहेंलो भयो")
        activity.findViewById<View>(R.id.btnSend).performClick()
        // The toast is the sign that the server accepted the question.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Your question has been sent to the experts." })
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val all = questions()
        // Exactly one question was added; single throws if the description matches none or
        // several.
        assertEquals(before + 1, all.size)
        val asked = all.single { it.description == "गोलभेडाको पात पहेंलो भयो" }
        assertNotNull(asked.image)
    }

    @Test
    fun aQuestionIsNotSentWithoutItsTagOrAPhoto() {
        val before = questions().size
        val activity = open(camera = false)
        // Nothing is filled in, so the tag check refuses first and sets the field's error.
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(app.getString(R.string.do_not_leave_blank), activity.findViewById<EditText>(R.id.cropHealthTag).error)

        activity.findViewById<EditText>(R.id.cropHealthTag).setText("पातमा दाग")
        activity.findViewById<EditText>(R.id.description).setText("फोटो बिनाको प्रश्न")
        // The tag and description are given but no photo is attached, so the snackbar refusal is
        // expected instead.
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(idleUntil {
            // The safe call is needed because the snackbar text view does not exist until the
            // snackbar shows.
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == app.getString(R.string.dry_no_image_selected)
        })
        // The server count is unchanged: neither refused attempt sent anything.
        assertEquals(before, questions().size)
    }

    @Test
    fun galleryPhotosAndARecordedVoiceMakeAQuestionWithoutTypedText() {
        // Registers MediaProvider under the authority media.test, so the content URIs made by
        // media() resolve.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media.test")
        val before = questions().size
        val activity = open(camera = false)

        // Two photos picked at once in the gallery: each is attached once.
        val pick = shadowOf(activity).nextStartedActivity
        // With CAMERA_FLAG false, the screen opens with a gallery pick intent.
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The first URI comes through newRawUri with an empty label, and addItem appends the
        // second, so the result holds two items.
        val photos = ClipData.newRawUri("", media("leaf.jpg", "image/jpeg")).apply { addItem(ClipData.Item(media("stem.jpg", "image/jpeg"))) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = photos })
        // Both picked photos must be attached, each once.
        assertTrue(idleUntil { activity.activityLogic.imageList.size == 2 })

        // The recorder app's voice note stands in for the tag and the description.
        activity.findViewById<View>(R.id.recordAudio).performClick()
        val record = shadowOf(activity).nextStartedActivity
        // Clicking the record button must start the system's sound-recording action.
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.action)
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK, Intent().setData(media("voice.m4a", "audio/mp4")))
        // The play/pause row appears once a recording is attached.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.audioPlayPauseLL).visibility)
        // Sent with no tag or description typed; the voice note is accepted in their place.
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Your question has been sent to the experts." })

        val all = questions()
        assertEquals(before + 1, all.size)
        // The newest question, by id, must carry audio. maxByOrNull!! throws on an empty list and
        // it.id!! on a null id.
        assertNotNull(all.maxByOrNull { it.id!! }!!.audio)
    }

    /** A file the gallery or the recorder holds, by the content URI they return. */
    private fun media(name: String, type: String): Uri {
        // Images get a real JPEG so they can be decoded; other types get 2048 zero bytes.
        val file = File(app.cacheDir, name)
        FileOutputStream(file).use {
            if (type.startsWith("image")) Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            else it.write(ByteArray(2048))
        }
        return Uri.parse("content://media.test/${file.name}").buildUpon().appendQueryParameter("path", file.path).appendQueryParameter("type", type).build()
    }

    /** The media store as the gallery and the recorder answer: the file's path and its type. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the projection, selection and sort, and answers one row whose DATA column is the
         * path query parameter.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
        /**
         * The MIME type is simply the type query parameter of the URI.
         */
        override fun getType(uri: Uri) = uri.getQueryParameter("type")
        /**
         * Writes are not supported: insert returns null and delete or update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
