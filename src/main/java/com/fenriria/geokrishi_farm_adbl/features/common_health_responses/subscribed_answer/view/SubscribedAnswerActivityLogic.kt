/*
 * Shows the answers to one subscribed plant query and lets the user react to each answer with a
 * thumb up or thumb down. onPostCreate reads the query from the launching intent, builds the
 * paging adapter and its listeners, starts collecting paged answers from the shared view model
 * into that adapter, and then fills the question header with text, image and audio controls. A
 * load-state listener on the adapter switches between the progress wheel, the empty message and
 * the list. Reactions go through the view model and return as LiveData observed on the activity's
 * lifecycle.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view

import android.os.Handler
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.adapter.SubscribedAnswerAdapter
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto.CropHealthAnswer
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthReaction
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.pnikosis.materialishprogress.ProgressWheel
import com.squareup.picasso.Picasso
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every view is looked up through activity.findViewById, so the activity's layout must already be
 * set when onPostCreate runs.
 */
class SubscribedAnswerActivityLogic(private val activity : SubscribedAnswerActivity ,private val userDashBoardViewModel: UserDashBoardViewModel)
{

    var adapter: SubscribedAnswerAdapter? = null
    var result: PagingData<CropHealthAnswer.SubscribedAnswer>? = null
    /**
     * A default Filter, passed unchanged to every answer-list request.
     */
    var filter= Filter()
    var title: String? = null


    fun onPostCreate() {

        Timber.v("Success message from SubscribedAnswerActivity")

        // The cast allows null, but the !! on askedOnNepaliDate in the next statement throws when
        // the extra or its date is missing. Past that point plantQuery is treated as non-null.
        val plantQuery = activity.intent.getSerializableExtra(Constants.COMMON_HEALTH) as CropHealthSubscribed.PlantQuery?

        title = "${activity.resources.getString(R.string.asked_date)} ${DateUtils.changeToNepaliFormatDate(plantQuery?.askedOnNepaliDate!!)}"

        // The adapter must exist before the list request starts, because collected pages reach it
        // through a safe call and are dropped while it is null.
        initAdapter()
        getSubscribedAnswerList(plantQuery.id!!)

        initUi(plantQuery)
        activity.clickStopButton()
        activity.clickPauseButton()
    }

    private fun initUi(entity: CropHealthSubscribed.PlantQuery) {

        // The description is set only when it is non-empty, with its first character upper-cased
        // using Locale.ROOT, so "leaf spots" becomes "Leaf spots".
        if (entity.description != null && entity.description!!.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.descriptionOfQuestion).text =entity.description!!.replaceFirstChar {
                    it.uppercase(
                        Locale.ROOT
                    )
                }
        }

        if (entity.images != null && entity.images!!.isNotEmpty()) {
            // The image value goes straight to Picasso, which shows the animated placeholder while
            // loading and the noimage drawable if loading fails.
            Picasso.get()
                .load(entity.images)
                .placeholder(R.drawable.progress_bar_animation)
                .error(R.drawable.noimage)
                .into(activity.findViewById<AppCompatImageView>(R.id.questionImageSubs))
        }
        else {
            activity.findViewById<AppCompatImageView>(R.id.questionImageSubs).visibility= GONE
        }

        // The audio controls are shown and wired to the audio value only when that value is
        // non-empty.
        if(entity.audio!=null && entity.audio!!.isNotEmpty()){
            activity.showAudioPlayPauseLL()
            activity.clickPlayBottom(entity.audio!!)
        }else { activity.hideAudioPlayPauseLL() }


    }

    private fun initAdapter() {
        adapter = SubscribedAnswerAdapter(activity)
        activity .findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView).hasFixedSize()
        adapter!!.setListener(object : SubscribedAnswerAdapter.Listener {
            override fun onThumpUpClick(
                result: CropHealthAnswer.SubscribedAnswer,
                thumbUp: ImageView,
                thumbDown: ImageView
            ) {
                // Status 1 records a thumb up and status 2 a thumb down. The icons change before
                // the request is sent, so they update whether or not the request succeeds. A null
                // answer id throws here.
                val reaction= CropHealthReaction(status = 1, answerId = result.id!!)
                adapter?.changeImageIconsWhenClickThumpUp(thumbUp, thumbDown)
                sendCropHealthReactionRequest(cropHealthReaction = reaction)

            }

            override fun onThumpDownClick(
                result: CropHealthAnswer.SubscribedAnswer,
                thumbUp: ImageView,
                thumbDown: ImageView
            ) {
                adapter?.changeImageIconsWhenClickThumpDown(thumbUp, thumbDown)
                val reaction= CropHealthReaction(status = 2, answerId = result.id!!)
                sendCropHealthReactionRequest(cropHealthReaction = reaction)


            }
        })
        activity.findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView).adapter = adapter
        observeCropHealthIssueCount()
    }


    private fun observeCropHealthIssueCount() {
        // This listener runs on every load-state change of the adapter.
        adapter!!.addLoadStateListener { loadState ->
            if (loadState.append.endOfPaginationReached) {
                // Pagination has ended with zero items, so the query has no answers at all.
                if (adapter!!.itemCount < 1) {
                    activity.findViewById<ProgressWheel>(R.id.progressBarWheelAnswers).visibility= GONE
                    activity.findViewById<TextView>(R.id.noAnswers).visibility= VISIBLE
                    activity.findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView).visibility= GONE
                    activity.findViewById<TextView>(R.id.noAnswers).text= activity.resources.getString(R.string.no_response)
                }
                else{
                    activity.findViewById<ProgressWheel>(R.id.progressBarWheelAnswers).visibility= GONE
                    activity.findViewById<TextView>(R.id.noAnswers).visibility= GONE
                    activity.findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView).visibility= VISIBLE
                }
            }
            else {
                // While paging has not reached its end, the list is shown once it holds at least
                // one item. Until then the list is hidden and the empty-message view is shown.
                activity.findViewById<TextView>(R.id.noAnswers).visibility= if (adapter!!.itemCount > 0) GONE else VISIBLE
                // Both visibilities come from the same itemCount check, so exactly one of the list
                // and the empty message is visible.
                activity.findViewById<RecyclerView>(R.id.subscribedAnswerRecyclerView).visibility= if (adapter!!.itemCount > 0) VISIBLE else GONE
                val handler=Handler(Looper.getMainLooper())
                // After one minute without data, hide the progress and show the empty message
                val runnable=Runnable{
                    activity.findViewById<ProgressWheel>(R.id.progressBarWheelAnswers).visibility= GONE
                    activity.findViewById<TextView>(R.id.noAnswers).text= activity.resources.getString(R.string.no_response)
                }
                // 60000 ms is one minute. Every callback that has not reached the end posts its
                // own runnable, and none is removed. The runnable only hides the wheel and sets
                // the text, and leaves the visibilities chosen above unchanged.
                handler.postDelayed(runnable, 60000)
            }

        }
    }

    private fun getSubscribedAnswerList( plantQueryId:Int) {

        // The collection runs in the activity's lifecycleScope and stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            userDashBoardViewModel.sendSubscribedAnswerDataRequest( plantQueryId,filter)
                .collect {
                    result = it
                    // Each new PagingData emission replaces the adapter's current data, and
                    // submitData suspends while that generation is active.
                    adapter?.submitData(it)
                }
        }
    }
    private fun sendCropHealthReactionRequest(cropHealthReaction: CropHealthReaction) {
        // Every reaction adds a new observer bound to the activity's lifecycle.
        userDashBoardViewModel.sendCropHealthReactionRequest(request = cropHealthReaction)
            .observe(activity) {
                // A null response and any status other than the three listed are ignored. Both
                // failure statuses show the response's error, and success only logs the payload as
                // JSON.
                when (it?.status) {
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(it.error)
                    LDResponse.Status.ERROR -> activity.showErrorMessage(it.error)
                    LDResponse.Status.SUCCESS -> {
                        Timber.v("CropHealthReaction response : ${GsonUtils.toString(it.ldData)}")
                    }
                    else -> { }
                }
            }
    }

}
