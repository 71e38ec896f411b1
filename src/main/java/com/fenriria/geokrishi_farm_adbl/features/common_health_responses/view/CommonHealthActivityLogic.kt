/*
 * Drives the screen that lists subscribed crop health queries. It builds a paged query adapter and
 * a horizontal tag strip, then loads the tags and the query list once the activity has been
 * created. The selected tag is kept in subscribedTag and copied into the shared filter's
 * annotation before each list request; an empty string means no tag filter. Each new list request
 * cancels the previous collecting job, so only the newest flow feeds the adapter. Like and dislike
 * taps change the icons at once and then send a reaction request, while paging listeners switch
 * between the list and an empty-state card based on the item count.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.adapter.CommonHealthAdapter
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.adapter.SubscribedTagAdapter
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.QuestionReactionRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.pnikosis.materialishprogress.ProgressWheel
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CommonHealthActivityLogic(
    private val activity: CommonHealthActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * A single Filter instance is reused for every list request, and only its annotation is
     * overwritten each time.
     */
    var filter = Filter()
    /**
     * An empty string means "all tags", and getCropHealthIssueList copies this value into
     * filter.annotation.
     */
    var subscribedTag: String = ""
    /**
     * Assigned in initProductAdapter, and later code reads it with !!, so initProductAdapter must
     * run before any list request or paging listener.
     */
    var adapter: CommonHealthAdapter? = null
    var tagAdapter: SubscribedTagAdapter? = null


    /**
     * initProductAdapter must come first because getCropHealthIssueList submits data to the
     * adapter through adapter!!. The tag adapter is created last, and the tag LiveData callback
     * reaches it only through a safe call.
     */
    fun onPostCreate() {

        Timber.v("Success message from CommonHealthActivity")

        initProductAdapter()
        getCropHealthIssueList()
        sendTagItemsListRequest()

        initTagAdapterAndRecyclerView()
    }

    private fun initTagAdapterAndRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.subscribedTagRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }
        tagAdapter = SubscribedTagAdapter(activity, object : SubscribedTagAdapter.OnItemClick {
            override fun item(item: TagItem) {
                // The "all" tag clears the tag filter
                subscribedTag = when (item.tag?.trim() == activity.resources.getString(R.string.all_tag).trim()) {
                    true -> {
                        ""
                    }
                    else -> {
                        item.tag!!
                    }
                }
                // Reloads the list with the new tag, which also cancels the job still collecting
                // for the previous tag.
                getCropHealthIssueList()
            }
        })
        activity.findViewById<RecyclerView>(R.id.subscribedTagRecyclerView).adapter = tagAdapter
    }

    private fun hideTagRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.subscribedTagRecyclerView).visibility = View.GONE
    }

    private fun showTagRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.subscribedTagRecyclerView).visibility = View.VISIBLE
    }

    private fun goToSubscribedAnswerActivity(item: CropHealthSubscribed.PlantQuery) {
        val intent = Intent(activity, SubscribedAnswerActivity::class.java)
        // The cast means PlantQuery must be Serializable for the extra to be stored under
        // Constants.COMMON_HEALTH.
        intent.putExtra(Constants.COMMON_HEALTH, item as Serializable)
        activity.startActivity(intent)
    }

    private fun hideTagProgressBar() {
        activity.findViewById<ProgressWheel>(R.id.subscribedTagProgressBar).visibility = View.GONE
    }

    /**
     * Holds the latest paging data, filtered to keep only queries whose audio is neither null nor
     * empty.
     */
    var result: PagingData<CropHealthSubscribed.PlantQuery>? = null

    /**
     * Despite its general name, this shows the tag strip's progress wheel, not the question list
     * wheel.
     */
    private fun showProgressBar() {
        activity.findViewById<ProgressWheel>(R.id.subscribedTagProgressBar).visibility = View.VISIBLE
    }

    private fun initProductAdapter() {
        adapter = CommonHealthAdapter(activity)
        activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).hasFixedSize()
        adapter!!.listener = (object : CommonHealthAdapter.Listener {
            override fun onViewFeedbackClick(result: CropHealthSubscribed.PlantQuery) {
                goToSubscribedAnswerActivity(result)

            }

            override fun onIssueImageClick(result: CropHealthSubscribed.PlantQuery) {
                goToSubscribedAnswerActivity(result)
            }

            override fun onLikeClick(
                result: CropHealthSubscribed.PlantQuery,
                likeBtn: ImageView,
                disLikeBtn: ImageView
            ) {
                // The icons change before the request is sent and are not reverted by anything in
                // the response handler.
                adapter?.changeImageIconsWhenClickLikeBtn(likeBtn, disLikeBtn)
                // Reaction code 1 is sent for a like, and onDisLikeClick sends 2 for a dislike.
                val questionReactionRequest = QuestionReactionRequest(result.id, 1)
                sendCropHealthQuestionReactionRequest(questionReactionRequest, likeBtn, disLikeBtn)
            }

            override fun onDisLikeClick(
                result: CropHealthSubscribed.PlantQuery,
                likeBtn: ImageView,
                disLikeBtn: ImageView
            ) {
                adapter?.changeImageIconsWhenClickDislikeBtn(likeBtn, disLikeBtn)
                val questionReactionRequest = QuestionReactionRequest(result.id, 2)
                sendCropHealthQuestionReactionRequest(questionReactionRequest, likeBtn, disLikeBtn)
            }
        })
        activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).adapter = adapter

        observeCropHealthIssueCount()
    }

    private fun observeCropHealthIssueCount() {
        // Runs after every page update. With zero items the empty-state card replaces the list;
        // otherwise the list and the question wheel are shown.
        adapter!!.addOnPagesUpdatedListener {
            if (adapter!!.itemCount < 1) {
                Timber.v("Pagination if addOnPagesUpdatedListener itemCount ${adapter!!.itemCount}")
                activity.findViewById<ProgressWheel>(R.id.progressBarWheelQuestions).visibility = View.GONE
                activity.findViewById<CardView>(R.id.cvNoCropPlanMade).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).visibility = View.GONE
            } else {
                Timber.v("Pagination else addOnPagesUpdatedListener itemCount ${adapter!!.itemCount}")
                activity.findViewById<ProgressWheel>(R.id.progressBarWheelQuestions).visibility = View.VISIBLE
                activity.findViewById<CardView>(R.id.cvNoCropPlanMade).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).visibility = View.VISIBLE
            }
        }
        // Acts only once the source refresh has finished and append reports no more pages. Both
        // branches then hide the question wheel and choose either the card or the list by item
        // count.
        adapter!!.addLoadStateListener {
            if (it.source.refresh is LoadState.NotLoading &&
                it.append.endOfPaginationReached
            ) {
                if (adapter?.itemCount!! < 1) {
                    activity.findViewById<ProgressWheel>(R.id.progressBarWheelQuestions).visibility = View.GONE
                    activity.findViewById<CardView>(R.id.cvNoCropPlanMade).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).visibility = View.GONE
                } else {
                    Timber.v("Pagination endOfPaginationReached itemCount ${adapter!!.itemCount}")
                    activity.findViewById<ProgressWheel>(R.id.progressBarWheelQuestions).visibility = View.GONE
                    activity.findViewById<CardView>(R.id.cvNoCropPlanMade).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.subscribedCropHealthRecyclerView).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun sendCropHealthQuestionReactionRequest(
        request: QuestionReactionRequest,
        thumbUp: ImageView,
        thumbDown: ImageView
    ) {
        // Each tap gets a new LiveData whose observer is bound to the activity's lifecycle.
        val liveData =
            userDashBoardViewModel.sendCropHealthQuestionReactionRequest(request)

        liveData.observe(activity) {
            when (it?.status) {
                // The LOADING state changes nothing on screen, and SUCCESS only logs the response.
                LDResponse.Status.LOADING -> {

                }
                LDResponse.Status.SUCCESS -> {
                    Timber.v(
                        "CropHealthQuestionReaction response : ${
                            GsonUtils.toString(
                                it.ldData
                            )
                        }"
                    )


                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }

                else -> {

                }
            }
        }
    }

    private var issueListJob: Job? = null

    private fun getCropHealthIssueList() {
        // Cancelling here stops the flow for the earlier filter, so its pages can no longer reach
        // the adapter after a newer request starts.
        issueListJob?.cancel()
        issueListJob = activity.lifecycleScope.launch {
            // The tag is read when the coroutine runs, so it uses whatever subscribedTag holds at
            // that moment.
            filter.annotation = subscribedTag
            // This collects until the next call replaces it or lifecycleScope ends with the
            // activity.
            userDashBoardViewModel.sendCropHealthIssueListRequest(filter).collect {
                result = it.filter {
                   ! (it.audio.isNullOrEmpty())
                }
                // submitData suspends while this generation is being displayed, until the next
                // emission or until the job is cancelled.
                adapter!!.submitData(it)
            }
        }
    }

    private fun sendTagItemsListRequest() {
        val liveData =
            userDashBoardViewModel.sendTagItemsListRequest("subscribed_crop_and_livestock")

        liveData.observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    showProgressBar()
                }
                LDResponse.Status.SUCCESS -> {
                    // A null or empty tag list hides the strip. The progress wheel on this path is
                    // left for LOADING_FINISHED to hide.
                    if (it.ldData.isNullOrEmpty()) {
                        hideTagRecyclerView()
                    } else {
                        hideTagProgressBar()
                        showTagRecyclerView()
                        Timber.v("CommonHealth ${GsonUtils.toString(it.ldData)}")
                        // Builds the "all" entry from the same resource string that the click
                        // handler compares against, passing true as its second argument.
                        val tagItem = TagItem(activity.resources.getString(R.string.all_tag), true)
                        // The returned list is cast and changed in place. Inserting at index 0
                        // puts the "all" entry first in the strip.
                        val tagItems = it.ldData as ArrayList<TagItem>
                        tagItems.add(0, tagItem)
                        tagAdapter?.submitList(tagItems)

                    }

                }
                LDResponse.Status.ERROR -> {
                    hideTagProgressBar()
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    hideTagProgressBar()
                    activity.showErrorMessage(it.error)
                }

                // Hides the tag wheel no matter which earlier state was reported.
                LDResponse.Status.LOADING_FINISHED -> {
                    hideTagProgressBar()
                }

                else -> {

                }

            }
        }
    }
}
