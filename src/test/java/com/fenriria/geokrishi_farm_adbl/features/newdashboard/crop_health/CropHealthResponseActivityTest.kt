/*
 * Robolectric tests open CropHealthResponseActivity after signing in, with the backend started
 * once for the class and the app closed after each test. The first test replies to the last expert
 * answer under one question, then reads the thread back through a new UserDashBoardViewModel. That
 * check confirms the reply text and that its parentId points at that answer. The second test gives
 * ShadowMediaPlayer a 5000 ms clip with a 500 ms preparation delay. It checks that playback is
 * still preparing right after the tap, that it plays after a second of looper time, and that a
 * pause during preparation keeps it silent.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** J6: the farmer's questions with the experts' replies; a reply to an expert's answer reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CropHealthResponseActivityTest {
    companion object {
        /**
         * The backend starts once for all tests in this class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    @Test
    fun aReplyToAnExpertsAnswerIsSentAndShown() {
        BackendTestSupport.signIn(app)
        val activity = Robolectric.buildActivity(CropHealthResponseActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.questionRecyclerView)
        // At least two questions must load before the cards are searched.
        assertTrue(idleUntil { (questions.adapter?.itemCount ?: 0) >= 2 })
        // The very tall layout binds every card. Positions that are not laid out have no holder,
        // and the !! would throw.
        questions.layout(0, 0, 1000, 20000)
        // The card is chosen by its question text, not by position, so the order in which
        // questions load does not matter.
        val card = (0 until questions.adapter!!.itemCount).map { questions.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.description).text == "पातमा खैरो दाग देखिएको छ, के गर्ने?" }
        val answers = card.findViewById<RecyclerView>(R.id.answerRecyclerView)
        // Rows whose extRl is visible are treated as expert answers, and the last of them is the
        // one replied to.
        val expertAnswer = (0 until answers.childCount).map { answers.getChildAt(it) }
            .last { it.findViewById<View>(R.id.extRl).visibility == View.VISIBLE }
        expertAnswer.findViewById<View>(R.id.replyResponse).performClick()
        // Tapping reply shows the "reply of" strip on the card before any text is sent.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.replyOfText).visibility)
        card.findViewById<AppCompatEditText>(R.id.reply).setText("दोस्रो पटक कहिले छर्ने?")
        card.findViewById<View>(R.id.btnSend).performClick()
        // The input clears after sending, and the test treats that as the send having finished.
        assertTrue(idleUntil { card.findViewById<AppCompatEditText>(R.id.reply).text.isNullOrEmpty() })

        // The new view model and repository read the server directly, independent of the screen's
        // own state.
        val viewModel = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        // states() collects the LiveData's emissions. The last one holds the list, from which
        // question id 1's answers are taken.
        val thread = viewModel.getExtReplyList().states().last().ldData!!.first { it.id == 1 }.answers!!
        val reply = thread.last()
        assertEquals("दोस्रो पटक कहिले छर्ने?", reply.answer)
        // The reply itself is left out of the search, so parentId must equal the id of the last
        // expert answer before it.
        assertEquals(thread.last { it.isExpert && it.id != reply.id }.id, reply.parentId)
    }

    @Test
    fun aQuestionsVoiceLoadsWithoutHoldingTheScreenThenPlaysUnlessPaused() {
        BackendTestSupport.signIn(app)
        // MediaInfo(5_000, 500) means a 5 s clip that takes 500 ms to prepare. A one-second idle
        // is therefore enough for playback to start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 500) }
        val activity = Robolectric.buildActivity(CropHealthResponseActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.questionRecyclerView)
        assertTrue(idleUntil { (questions.adapter?.itemCount ?: 0) >= 2 })
        questions.layout(0, 0, 1000, 20000)
        val card = (0 until questions.adapter!!.itemCount).map { questions.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<View>(R.id.audio_play_pause_ll).visibility == View.VISIBLE }
        card.findViewById<View>(R.id.play_button).performClick()

        // Straight after the tap the player is still PREPARING, so the screen is not held while
        // the audio loads.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(activity.player).state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.player!!.isPlaying)

        // Paused while it loads again, it stays silent.
        card.findViewById<View>(R.id.play_button).performClick()
        card.findViewById<View>(R.id.pause_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.player!!.isPlaying)
    }
}
