/*
 * Checks the feed of other farmers' open crop-health questions and the answer screen they open.
 * Data comes from the backend that BackendTestSupport starts once for the class. Each test signs
 * in, builds CommonHealthActivity with Robolectric and waits with idleUntil until the question
 * list reaches a known count. It then lays the RecyclerView out so view holders exist, clicks a
 * row and follows the intent that was started into SubscribedAnswerActivity. The last test also
 * posts a question as farmer 1 and reads the feed as a second farmer.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivity
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthRequest
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.hornet.dateconverter.DateConverter
import java.time.Duration
import java.time.LocalDate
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

/** Other farmers' problems (J8) and the answers to one of them (J9), from the stand-in, with one asked in the app. */
@RunWith(RobolectricTestRunner::class)
class CommonHealthActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * A list with no adapter yet counts as 0, so the idleUntil conditions can be checked before
     * the adapter is attached.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    @Test
    fun theFeedPagesAndATagNarrowsIt() {
        BackendTestSupport.signIn(app)
        val activity = Robolectric.buildActivity(CommonHealthActivity::class.java).setup().get()
        val questions = activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView)
        val tags = activity.findViewById<RecyclerView>(R.id.subscribedTagRecyclerView)

        // Seven open questions of other farmers, five a page: both pages arrive.
        assertTrue(idleUntil { questions.count() == 7 })
        assertTrue(idleUntil { tags.count() > 1 })
        // Without a layout the strip binds no view holders, findViewHolderForAdapterPosition
        // returns null, and the !! below would throw.
        tags.layout(0, 0, 1000, 200)
        // first throws NoSuchElementException if no tag shows this text. Clicking it must cut the
        // seven questions down to three.
        val tomato = (0 until tags.count()).map { tags.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.subscribedTag).text == "टमाटर" }
        tomato.performClick()
        assertTrue(idleUntil { questions.count() == 3 })
    }

    @Test
    fun aQuestionOpensWithItsPagedAnswers() {
        BackendTestSupport.signIn(app)
        val feed = Robolectric.buildActivity(CommonHealthActivity::class.java).setup().get()
        val questions = feed.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView)
        assertTrue(idleUntil { questions.count() == 7 })
        // The height of 20000 is large enough to bind all seven rows, including position 6.
        questions.layout(0, 0, 1000, 20000)
        // The newest first: question 9, then 8 and 7; question 7 has no answers, question 3 six.
        val third = questions.findViewHolderForAdapterPosition(6)!!.itemView
        third.findViewById<TextView>(R.id.viewFeedback).performClick()

        // nextStartedActivity consumes the recorded intent. Building the answer screen from it
        // carries over its extras.
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(SubscribedAnswerActivity::class.java.name, intent.component!!.className)
        val answers = Robolectric.buildActivity(SubscribedAnswerActivity::class.java, intent).setup().get()
        val list = answers.findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView)
        assertTrue(idleUntil { list.count() == 6 })
        // The bar title is the asked_date label followed by the asking date in the form
        // DateUtils.changeToNepaliFormatDate gives.
        assertEquals("${app.getString(R.string.asked_date)} ${DateUtils.changeToNepaliFormatDate("2083-08-04")}", answers.supportActionBar!!.title)
    }

    @Test
    fun aQuestionsVoiceLoadsWithoutHoldingTheScreenAndStaysSilentOnceTheUserHasLeft() {
        BackendTestSupport.signIn(app)
        // Every media source reports a duration of 5000 ms and takes 500 ms of scheduler time to
        // prepare. The play click therefore leaves the player preparing until the looper is
        // advanced.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 500) }
        val feed = Robolectric.buildActivity(CommonHealthActivity::class.java).setup().get()
        val questions = feed.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView)
        assertTrue(idleUntil { questions.count() == 7 })
        questions.layout(0, 0, 1000, 20000)
        // Question 8, the second newest, was asked with a voice note.
        questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.viewFeedback).performClick()
        val intent = shadowOf(feed).nextStartedActivity
        // Each call builds a fresh answer screen from the same intent, waits for the audio
        // controls to show, presses play and returns the controller so the caller can drive its
        // lifecycle.
        fun play() = Robolectric.buildActivity(SubscribedAnswerActivity::class.java, intent).setup().also {
            assertTrue(idleUntil { it.get().findViewById<View>(R.id.audioPlayPauseAnswerLL).visibility == View.VISIBLE })
            it.get().findViewById<View>(R.id.playButtonAnswer).performClick()
        }

        val answers = play().get()
        // Right after play the state is PREPARING, which shows that preparation did not run to
        // completion on the main thread during the click.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(answers.player).state)
        // One second is more than the 500 ms preparation delay, so the prepared callback has run
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(answers.player!!.isPlaying)

        // The second screen is paused and stopped before its 500 ms preparation ends. After the
        // delay passes, its player must still not be playing.
        val left = play().pause().stop().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(left.player!!.isPlaying)
    }

    @Test
    fun aQuestionAskedInTheAppShowsItsNepaliDateToAnotherFarmer() {
        BackendTestSupport.signIn(app)
        // Farmer 1, signed in by default, posts a question with only a crop, a crop name and a
        // description. States are collected so the request has finished before the switch of user.
        CropScreensTestSupport.viewModel(app).sendCropHealthRequest(
            CropHealthRequest("crop", "धान", "धानको पात पहेंलो भयो", null, null, null, arrayListOf(), arrayListOf())).states()
        // Registers a second service token on the backend and signs in with it, so the feed is
        // read as another farmer who sees farmer 1's question.
        BackendTestSupport.server.addServiceToken("adbl-service-token-2")
        BackendTestSupport.signIn(app, "adbl-service-token-2")
        val feed = Robolectric.buildActivity(CommonHealthActivity::class.java).setup().get()
        val questions = feed.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView)
        // The eight open questions of farmers 1 and 2, and farmer 1's new one.
        assertTrue(idleUntil { questions.count() == 9 })
        questions.layout(0, 0, 1000, 20000)
        // single fails if the description is found on no row or on more than one.
        val asked = (0 until 9).map { questions.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.descriptionSubs).text.toString() == "धानको पात पहेंलो भयो" }
        // Today's Gregorian date is converted with DateConverter. Its month is shifted up by one
        // and zero-padded as year-MM-dd before DateUtils formats it, so month index 0 and day 5
        // become 01 and 05.
        val today = LocalDate.now().let { DateConverter().getNepaliDate(it.year, it.monthValue, it.dayOfMonth) }
            .let { DateUtils.changeToNepaliFormatDate("%d-%02d-%02d".format(it.year, it.month + 1, it.day)) }
        assertEquals(today, asked.findViewById<TextView>(R.id.askedOnSubs).text.toString())

        asked.findViewById<TextView>(R.id.viewFeedback).performClick()
        val answers = Robolectric.buildActivity(SubscribedAnswerActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        // The answer screen's title must carry the same converted date as the feed row.
        assertEquals("${app.getString(R.string.asked_date)} $today", answers.supportActionBar!!.title)
    }
}
