/*
 * Runs the crop-health response screen for its activity: it loads the reply list through the view
 * model, builds the RecyclerView adapter with reply and audio callbacks, and sends post, update,
 * delete and reaction requests. The list, post, update and delete calls all follow one pattern:
 * they observe an LDResponse LiveData, show a non-cancelable progress dialog on LOADING, dismiss
 * it on LOADING_FINISHED, and pass ERROR or NO_INTERNET_AVAILABLE to the activity's error message.
 * Two fields, responseOfExt and isUpdateRequest, carry state between the adapter callbacks and
 * decide whether the send button posts a new reply, a reply to an answer, or an update. A
 * successful post, update or delete reloads the whole list through getExtReplyList. Nothing loads
 * until onPostCreate is called.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.adapter.CropHealthResponseAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthReaction
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.dto.CropHealthFeedback
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.CropHealthExt
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import timber.log.Timber

/**
 * Holds no views of its own; every view lookup goes through the activity, so it must be used only
 * after the activity's layout is set.
 */
class CropHealthResponseActivityLogic(
    private val activity : CropHealthResponseActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Replaced by a new adapter on every successful list load; the thumb callbacks reach the
     * nested feedBackAdapter through this field.
     */
    var adapter: CropHealthResponseAdapter? = null
    /**
     * The answer picked as reply target or being edited; null means the next send is a top-level
     * post with no parent.
     */
    var responseOfExt : CropHealthExt.Answer? = null
    /**
     * True only while an existing answer is being edited. It is set by the edit click, and cleared
     * when the input is emptied, a reply target is chosen, or an update succeeds.
     */
    var isUpdateRequest : Boolean = false

    /**
     * Entry point that starts the first list load.
     */
    fun onPostCreate(){
        Timber.v("Success message from CropHealthResponseActivity")

        getExtReplyList()
    }

    /**
     * Called on each successful load, so the layout manager and adapter are rebuilt from scratch
     * every time the list is refreshed.
     */
    private fun setRecyclerView(list: java.util.ArrayList<CropHealthExt>?) {

        if (!list.isNullOrEmpty()){
            activity.findViewById<RecyclerView>(R.id.questionRecyclerView).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.noResponse).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.questionRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
            activity.findViewById<RecyclerView>(R.id.questionRecyclerView).setHasFixedSize(true)
            adapter = CropHealthResponseAdapter(activity, list,object : CropHealthResponseAdapter.OnReplyClick{

                override fun onThumpUpClick(
                    position: Int,
                    item: CropHealthExt.Answer,
                    thumbUp: ImageView,
                    thumbDown: ImageView
                ) {
                    // Reaction type 1 is sent for thumb up and 2 for thumb down; a null answer id
                    // throws here before any request goes out.
                    var request = CropHealthReaction(1, item.id!!)
                    // Icons are switched at once, before the server has answered the reaction
                    // request.
                    adapter?.feedBackAdapter?.changeImageIconsWhenClickThumpUp(thumbUp,thumbDown)
                    sendCropHealthReactionRequest(position, request, thumbUp, thumbDown)
                }

                override fun onThumpDownClick(
                    position: Int,
                    item: CropHealthExt.Answer,
                    thumbUp: ImageView,
                    thumbDown: ImageView
                ) {
                    var request = CropHealthReaction(2, item.id!!)
                    adapter?.feedBackAdapter?.changeImageIconsWhenClickThumpDown(thumbUp,thumbDown)
                    sendCropHealthReactionRequest(position, request, thumbUp, thumbDown)
                }

                override fun onReplyOfEXTClick(
                    textView: AppCompatTextView,
                    item: CropHealthExt.Answer
                ) {
                    // Picking a reply target cancels any edit in progress, so the next send posts
                    // a new answer whose parent is this answer's id.
                    responseOfExt = item
                    isUpdateRequest = false
                    Timber.v("RequestOfReplyAnswer: ${GsonUtils.toString(responseOfExt)}")
                    // Strip HTML markup from the answer before display
                    val replaceAnswer = item.answer?.replace("\\u003c", "<")
                        ?.replace("\\u003e", ">")
                        ?.replace("&nbsp;", "")
                    val removeHtmlElements = replaceAnswer?.replace(Regex("<[^>]*>"), "")
                    textView.visibility = View.VISIBLE
                    textView.text = removeHtmlElements
                }

                // Clearing the target makes the next send a top-level post with a null parent id.
                override fun onReplyItalicClick(textView: AppCompatTextView) {
                    responseOfExt = null
                    textView.text = ""
                    textView.visibility = View.GONE
                }

                override fun onSendButtonClick(
                    textView: AppCompatTextView,
                    editText: AppCompatEditText, item: CropHealthExt
                ) {
                    // Blank input sends nothing and marks the field with an error instead.
                    if (editText.text.toString().isNotEmpty()){
                        if (isUpdateRequest){
                            if (responseOfExt != null && responseOfExt?.id != null) {
                                // An update keeps the edited answer's own parentId, so the answer
                                // stays in the same thread, and its id goes separately as the
                                // target of the update.
                                val request = CropHealthFeedback(item.id, responseOfExt?.parentId, editText.text.toString())
                                sendUpdateResponseRequest(responseOfExt?.id!!,request, editText)
                            }else{
                                activity.showErrorMessage("Edit model is not found.")
                            }
                        }else{
                            Timber.v("Answer new post case")
                            // The parent is the chosen answer's id, or null when no reply target
                            // is set.
                            val request = CropHealthFeedback(item.id, responseOfExt?.id, editText.text.toString())
                            Timber.v("RequestOfReply: ${GsonUtils.toString(request)}")
                            sendPostResponses(request, textView, editText)
                        }
                    }else{
                        editText.error = activity.resources.getString(R.string.write_feedback)
                    }
                }

                // Loads the raw answer text, without HTML stripping, into the input and switches
                // the next send to an update of this answer.
                override fun onReplyEditClick(editText: AppCompatEditText, item: CropHealthExt.Answer) {
                    Timber.v("Answer ${GsonUtils.toString(item)}")
                    editText.setText(item.answer)
                    responseOfExt = item
                    isUpdateRequest = true
                }

                override fun onReplyDeleteClick(item: CropHealthExt.Answer) {
                    showDeleteDialog(item)
                }

                override fun onEditTextChangeListenerClick(query: String) {
                    // Emptying the input cancels both edit mode and the reply target, so a send
                    // after retyping posts a top-level answer.
                    if (query.length == 0){
                        isUpdateRequest = false
                        responseOfExt = null
                    }
                }
            },object : CropHealthResponseAdapter.OnAudioSectionClick{
                override fun onPlayAudioClick(
                    item: CropHealthExt,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                    // With no audio, the click does nothing and the buttons stay as they are.
                    if (!item.audio.isNullOrEmpty()){
                        playBtn.visibility = View.GONE
                        pauseBtn.visibility = View.VISIBLE
                        // The play and pause buttons are passed along so the activity can change
                        // them again during playback.
                        activity.playAudio(item.audio!!, playBtn, pauseBtn)
                    }
                }

                override fun onPauseAudioClick(
                    item: CropHealthExt,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                    // Pause and stop both bring back the play button and hide pause.
                    activity.pauseAudio()
                    playBtn.visibility = View.VISIBLE
                    pauseBtn.visibility = View.GONE
                }

                override fun onStopAudioClick(
                    item: CropHealthExt,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                    activity.stopAudio()
                    playBtn.visibility = View.VISIBLE
                    pauseBtn.visibility = View.GONE
                }
            })
            // Setting a new adapter replaces the previous one from an earlier load.
            activity.findViewById<RecyclerView>(R.id.questionRecyclerView).adapter = adapter
            adapter?.notifyDataSetChanged()
        }else{
            // An empty or null list shows the no-response message. A later load that returns
            // items shows the list again.
            activity.findViewById<RecyclerView>(R.id.questionRecyclerView).visibility = View.GONE
            activity.findViewById<TextView>(R.id.noResponse).visibility = View.VISIBLE
        }
    }

    private fun showDeleteDialog(item: CropHealthExt.Answer) {
        // The confirmation text quotes the answer being removed; only the positive button sends
        // the delete, and cancel does nothing.
        DeleteDialog.showDeleteDialog(activity, activity.resources.getString(R.string.yes),
            activity.resources.getString(R.string.cancel),
            "तपाईले '"+item.answer+"' हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener{
            override fun onPositiveButtonClick() {
                // A null answer id throws here when the user confirms.
                sendDeleteResponseRequest(item.id!!)
            }

            override fun onNegativeButtonClick() {

            }
        })
    }

    /**
     * Every call creates a new progress dialog and a new observer registered with the activity as
     * lifecycle owner.
     */
    private fun getExtReplyList() {
        val ft = activity.supportFragmentManager
        val message = activity.getString(R.string.loading_response)
        val progressBar = ProgressBar.newInstance(message)
        // Non-cancelable, so the dialog stays until LOADING_FINISHED dismisses it.
        progressBar.isCancelable = false
        userDashBoardViewModel.getExtReplyList().observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    progressBar.show(ft, null)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressBar.dismiss()
                }
                LDResponse.Status.SUCCESS -> {
                    Timber.v("CropHealthResponse"+ GsonUtils.toString(it.ldData))
                    // Copies the data into a new ArrayList for the adapter; null data on SUCCESS
                    // throws here.
                    setRecyclerView(ArrayList(it.ldData!!))
                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                    Timber.v("error " + it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    Timber.v("error no internet" + it.error)
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Posts a new answer; textView is the reply-target indicator and editText the input, and both
     * are cleared on success.
     */
    private fun sendPostResponses(request: CropHealthFeedback, textView: AppCompatTextView, editText: AppCompatEditText) {
        val ft = activity.supportFragmentManager
        val message = activity.getString(R.string.sending_feedback)
        val progressBar = ProgressBar.newInstance(message)
        progressBar.isCancelable = false
        userDashBoardViewModel.sendPostResponses(request).observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    progressBar.show(ft, null)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressBar.dismiss()
                }
                LDResponse.Status.SUCCESS -> {
                    // Clears the reply target before the reload so the next send starts as a
                    // top-level post; isUpdateRequest is already false on this path.
                    responseOfExt = null
                    getExtReplyList()
                    textView.text = ""
                    textView.visibility = android.view.View.GONE
                    editText.setText("")
                    // The success data is shown as the toast text.
                    Toast.makeText(activity, it.ldData, Toast.LENGTH_SHORT).show()
                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the edit to the answer with the given id; on success both pieces of state are reset
     * and the input is emptied.
     */
    private fun sendUpdateResponseRequest(id: Int, request: CropHealthFeedback, editText: AppCompatEditText) {
        val ft = activity.supportFragmentManager
        // The progress message reuses the update string resource.
        val message = activity.getString(R.string.update)
        val progressBar = ProgressBar.newInstance(message)
        progressBar.isCancelable = false
        userDashBoardViewModel.sendUpdateResponseRequest(id,request).observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    progressBar.show(ft, null)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressBar.dismiss()
                }
                LDResponse.Status.SUCCESS -> {
                    // Resetting both fields returns the screen to new-post mode, so a later send
                    // does not repeat the update.
                    responseOfExt = null
                    isUpdateRequest = false
                    getExtReplyList()
                    editText.setText("")
                    Toast.makeText(activity, it.ldData, Toast.LENGTH_SHORT).show()
                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes the answer with the given id; this path leaves responseOfExt and isUpdateRequest
     * unchanged.
     */
    private fun sendDeleteResponseRequest(id: Int) {
        val ft = activity.supportFragmentManager
        val message = activity.getString(R.string.delete_message)
        val progressBar = ProgressBar.newInstance(message)
        progressBar.isCancelable = false
        userDashBoardViewModel.sendDeleteResponseRequest(id).observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> {
                    progressBar.show(ft, null)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressBar.dismiss()
                }
                LDResponse.Status.SUCCESS -> {
                    // Reloading rebuilds the adapter, so the deleted answer disappears from the
                    // list.
                    getExtReplyList()
                    Toast.makeText(activity, it.ldData, Toast.LENGTH_SHORT).show()
                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the other requests, this one shows no progress dialog and handles no loading states.
     */
    private fun sendCropHealthReactionRequest(
        position: Int,
        request: CropHealthReaction, thumbUp: ImageView, thumbDown: ImageView
    ) {
        userDashBoardViewModel.sendCropHealthReactionRequest(request).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // Success is only logged; the icons already changed in the click handler stay
                    // as they are.
                    Timber.v("CropHealthReaction response : ${GsonUtils.toString(it.ldData)}")
                }
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }
}
