/*
 * Binds the farmer's questions. Each card shows the date, the text, and an optional livestock age
 * and image, with audio controls and a nested list of answers. Every click goes out through one of
 * two callback interfaces together with the views the handler may change, so the adapter holds no
 * click logic of its own. Each bind makes a fresh FeedBackAdapter for that card's answers. It
 * shows the last SHOWN answers until view all is tapped, and lays each answer out either as an
 * expert's (thumbs, reply) or as the farmer's own (edit, delete). feedBackAdapter is overwritten
 * on every bind, so it points at the adapter of the card bound most recently.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.CardAnswerBinding
import com.fenriria.geokrishi_farm_adbl.databinding.CardCropHealthResponseBinding
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.CropHealthExt
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/**
 * The farmer's questions, each with its thread of answers: the experts' (thumbs, reply) and the
 * farmer's own replies (edit, delete), a reply box and the question's audio.
 */
class CropHealthResponseAdapter(
    private val activity: Activity,
    private val list: ArrayList<CropHealthExt>,
    private val onReplyClick: OnReplyClick,
    private val onAudioSectionClick: OnAudioSectionClick
) : RecyclerView.Adapter<CropHealthResponseAdapter.ViewHolder>() {

    /** The answers adapter of the card bound last; its icon changes serve every card. */
    var feedBackAdapter: FeedBackAdapter? = null

    /**
     * Handlers receive the views they may restyle. Thumb taps pass both thumb icons and the
     * answer's position in its answers list. Reply, edit and send pass the card's reply label or
     * reply box.
     */
    interface OnReplyClick {
        fun onThumpUpClick(position: Int, item: CropHealthExt.Answer, thumbUp: ImageView, thumbDown: ImageView)
        fun onThumpDownClick(position: Int, item: CropHealthExt.Answer, thumbUp: ImageView, thumbDown: ImageView)
        fun onReplyOfEXTClick(textView: AppCompatTextView, item: CropHealthExt.Answer)
        fun onReplyItalicClick(textView: AppCompatTextView)
        fun onSendButtonClick(textView: AppCompatTextView, editText: AppCompatEditText, item: CropHealthExt)
        fun onReplyEditClick(editText: AppCompatEditText, item: CropHealthExt.Answer)
        fun onReplyDeleteClick(item: CropHealthExt.Answer)
        /**
         * Called after every change to a card's reply box with its full text only, without the
         * question it belongs to.
         */
        fun onEditTextChangeListenerClick(query: String)
    }

    /**
     * Each audio click passes the question and all three buttons, so the handler can switch which
     * of them are shown.
     */
    interface OnAudioSectionClick {
        fun onPlayAudioClick(item: CropHealthExt, playBtn: AppCompatImageView, pauseBtn: AppCompatImageView, stopBtn: AppCompatImageView)
        fun onPauseAudioClick(item: CropHealthExt, playBtn: AppCompatImageView, pauseBtn: AppCompatImageView, stopBtn: AppCompatImageView)
        fun onStopAudioClick(item: CropHealthExt, playBtn: AppCompatImageView, pauseBtn: AppCompatImageView, stopBtn: AppCompatImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(CardCropHealthResponseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The watcher is added once per holder in create, not in bind, so a recycled card does not
        // collect extra watchers.
        holder.binding.reply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onReplyClick.onEditTextChangeListenerClick(s.toString())
        })
        return holder
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val b = holder.binding
        b.askedOn.text = item.askedOn
        b.description.text = item.description
        // The age, image and audio rows are hidden when their value is null or empty, and the
        // image loads only when there is one.
        b.livestockAge.visibility = if (item.livestockAge.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.livestockAge.text = item.livestockAge
        b.issueImage.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item.image.isNullOrEmpty()) ImageUtils.load(activity, item.image, b.issueImage)
        b.audioPlayPauseLL.visibility = if (item.audio.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.playButton.setOnClickListener { onAudioSectionClick.onPlayAudioClick(item, b.playButton, b.pauseButton, b.stopButton) }
        b.pauseButton.setOnClickListener { onAudioSectionClick.onPauseAudioClick(item, b.playButton, b.pauseButton, b.stopButton) }
        b.stopButton.setOnClickListener { onAudioSectionClick.onStopAudioClick(item, b.playButton, b.pauseButton, b.stopButton) }

        // Null answers count as an empty list, and then noResponse is shown.
        val answers = item.answers.orEmpty()
        b.noResponse.visibility = if (answers.isEmpty()) View.VISIBLE else View.GONE
        // A new answers adapter is made on every bind, so a recycled card starts again collapsed.
        // The previous value of feedBackAdapter is replaced with this card's adapter.
        val answersAdapter = FeedBackAdapter(answers, b)
        feedBackAdapter = answersAdapter
        // A new layout manager is set on every bind because the nested list gets a new adapter
        // each time.
        b.answerRecyclerView.layoutManager = LinearLayoutManager(activity)
        b.answerRecyclerView.adapter = answersAdapter
        // View all appears only when there are more than SHOWN answers. With 5 answers the card
        // shows the last 3 and the button; with 3 it shows all three and no button.
        b.viewAll.visibility = if (answers.size > SHOWN) View.VISIBLE else View.GONE
        // Expands only this card's adapter and hides the button. A later rebind makes a new,
        // collapsed adapter and shows the button again.
        b.viewAll.setOnClickListener {
            answersAdapter.showAll()
            b.viewAll.visibility = View.GONE
        }
        b.replyOfText.setOnClickListener { onReplyClick.onReplyItalicClick(b.replyOfText) }
        // Send passes the reply label, the reply box and the whole question.
        b.btnSend.setOnClickListener { onReplyClick.onSendButtonClick(b.replyOfText, b.reply, item) }
    }

    class ViewHolder(val binding: CardCropHealthResponseBinding) : RecyclerView.ViewHolder(binding.root)

    /** One question's answers, the latest few until "view all" is tapped. */
    inner class FeedBackAdapter(
        private val answers: List<CropHealthExt.Answer>,
        private val card: CardCropHealthResponseBinding
    ) : RecyclerView.Adapter<FeedBackAdapter.AnswerHolder>() {

        /**
         * Starts false, so a new adapter shows only the last SHOWN answers.
         */
        private var showAll = false

        fun showAll() {
            showAll = true
            // The whole dataset is refreshed because the row count grows from SHOWN to the full
            // list.
            notifyDataSetChanged()
        }

        /**
         * takeLast keeps the final SHOWN entries. For answers a, b, c, d and e it shows c, d and
         * e; a list of SHOWN or fewer is shown whole.
         */
        private fun shown() = if (showAll) answers else answers.takeLast(SHOWN)

        /**
         * Public, so click handlers can restyle a row's thumbs after a reaction: a blue up and a
         * gray down, or a gray up and a red down.
         */
        fun changeImageIconsWhenClickThumpUp(thumbUp: ImageView, thumbDown: ImageView) =
            icons(thumbUp, thumbDown, R.drawable.ic_thumb_up_blue_24, R.drawable.ic_thumb_down_gray_24)

        fun changeImageIconsWhenClickThumpDown(thumbUp: ImageView, thumbDown: ImageView) =
            icons(thumbUp, thumbDown, R.drawable.ic_thumb_up_gray_24, R.drawable.ic_thumb_down_red_24)

        /**
         * Both icons are always set together, so neither keeps an old state. The drawables load
         * without a theme.
         */
        private fun icons(thumbUp: ImageView, thumbDown: ImageView, up: Int, down: Int) {
            thumbUp.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, up, null))
            thumbDown.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, down, null))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AnswerHolder(CardAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shown().size

        override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
            // position indexes the shown sublist, not the full answers. When collapsed, row 0 is
            // answers[size - SHOWN].
            val answer = shown()[position]
            val b = holder.binding
            // The answer is stored as HTML. fromHtml can leave line breaks after block tags, and
            // trim removes them along with other outer whitespace. A null answer shows as empty
            // text.
            val text = HtmlCompat.fromHtml(answer.answer.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
            // The quoted parent is looked up in all answers, not only the shown ones, so a reply
            // can quote an answer hidden by the collapse. An answer with a null id is never
            // matched.
            val parent = answers.firstOrNull { it.id != null && it.id == answer.parentId }
            val repliedFor = parent?.let { HtmlCompat.fromHtml(it.answer.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }
            // Exactly one of the two row layouts is visible, chosen by isExpert. A recycled row
            // therefore never shows both.
            b.extRl.visibility = if (answer.isExpert) View.VISIBLE else View.GONE
            b.selfRl.visibility = if (answer.isExpert) View.GONE else View.VISIBLE
            if (answer.isExpert) {
                ImageUtils.load(activity, answer.photo, b.extImage)
                b.extFullName.text = answer.fullName
                b.repliedOn.text = answer.repliedOn
                b.answer.text = text
                b.repliedForText.visibility = if (repliedFor == null) View.GONE else View.VISIBLE
                b.repliedForText.text = repliedFor
                // Reaction 1 shows a blue thumb up, 2 a red thumb down, and anything else,
                // including null, two gray thumbs. The else branch also clears icons left on a
                // recycled row.
                when (answer.reaction) {
                    1 -> changeImageIconsWhenClickThumpUp(b.thumpUp, b.thumpDown)
                    2 -> changeImageIconsWhenClickThumpDown(b.thumpUp, b.thumpDown)
                    else -> icons(b.thumpUp, b.thumpDown, R.drawable.ic_thumb_up_gray_24, R.drawable.ic_thumb_down_gray_24)
                }
                // absoluteAdapterPosition is read at click time, so it is the row's current place
                // in this answers list, not the question's position in the outer list.
                b.thumpUp.setOnClickListener { onReplyClick.onThumpUpClick(holder.absoluteAdapterPosition, answer, b.thumpUp, b.thumpDown) }
                b.thumpDown.setOnClickListener { onReplyClick.onThumpDownClick(holder.absoluteAdapterPosition, answer, b.thumpUp, b.thumpDown) }
                // Passes the parent card's reply label, not a view of this row, together with the
                // answer being replied to.
                b.replyResponse.setOnClickListener { onReplyClick.onReplyOfEXTClick(card.replyOfText, answer) }
            } else {
                ImageUtils.load(activity, answer.photo, b.selfImage)
                b.selfFullName.text = answer.fullName
                b.selfrepliedOn.text = answer.repliedOn
                b.selfAnswer.text = text
                b.selfRepliedForText.visibility = if (repliedFor == null) View.GONE else View.VISIBLE
                b.selfRepliedForText.text = repliedFor
                // Edit passes the card's reply box and the farmer's answer. Delete passes only the
                // answer.
                b.editResponse.setOnClickListener { onReplyClick.onReplyEditClick(card.reply, answer) }
                b.deleteResponse.setOnClickListener { onReplyClick.onReplyDeleteClick(answer) }
            }
        }

        inner class AnswerHolder(val binding: CardAnswerBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /** Answers shown per question until "view all". */
        const val SHOWN = 3
    }
}
