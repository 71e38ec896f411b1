/*
 * Shows a list of Activity records as pest-and-disease cards in a RecyclerView. Each card shows
 * the name, a message, an HTML description, an optional image, a done/read label and an audio
 * section. Each view holder looks up its views once and sends clicks to two listener interfaces,
 * passing the Activity and the views the caller may change. Audio state is kept on the Activity
 * objects (isAudioPlaying, isAudioPlayedCompleted). The public helpers at the end change those
 * flags, and onBindViewHolder turns them into button visibility.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/**
 * The context passed in is replaced by the item view's context each time a ViewHolder is created.
 */
class PestAdapter(
	private var context: Context,
	private var list: List<Activity>,
	private var listener: OnItemClick,
	private var audioListener: OnAudioSectionClick,
) :
	RecyclerView.Adapter<PestAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
		ViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.card_pest_diseases, parent, false)
		)

	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val model = list[position]

		holder.tvActivityName!!.text = model.name
		holder.tvPlantationInformation!!.text = model.notifyMessage
		// The description must be non-null, or the !! throws. It is parsed as HTML in compact
		// mode.
		holder.tvActivityDescription!!.text =
			HtmlCompat.fromHtml(model.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT)

		// Visibility is set in both branches because holders are reused. Without the GONE branch,
		// a row with no image could keep the previous row's visible image view.
		if (!model.image.isNullOrEmpty()) {
			val image = model.image
			holder.ivActivityImage?.visibility = View.VISIBLE
			ImageUtils.load(context, image, holder.ivActivityImage!!)
		} else {
			holder.ivActivityImage?.visibility = View.GONE
		}

		// A marked item shows the done string and any other shows the read string. Click handling
		// below also ignores marked items.
		if (model.marked) {
			holder.tvMarkedCompleted!!.text = context.resources.getString(R.string.done)
		} else {
			holder.tvMarkedCompleted!!.text = context.resources.getString(R.string.read)
		}




		// audio section code here
		if (!model.voice.isNullOrEmpty()) {
			holder.llCAudioSecton?.visibility = View.VISIBLE
		} else {

			holder.llCAudioSecton?.visibility = View.GONE
		}

		// Play and pause are mutually exclusive. For example, isAudioPlaying true gives play GONE
		// and pause VISIBLE.
		if (model.isAudioPlaying) {
			holder.apivPLayButton?.visibility = View.GONE
			holder.apivPauseButton?.visibility = View.VISIBLE
		} else {
			holder.apivPLayButton?.visibility = View.VISIBLE
			holder.apivPauseButton?.visibility = View.GONE
		}

		// The delete button appears only after playback has been flagged complete.
		if (model.isAudioPlayedCompleted) {
			holder.apivDeleteButton?.visibility = View.VISIBLE
		} else {
			holder.apivDeleteButton?.visibility = View.GONE
		}




	}

	/**
	 * Kotlin runs the init blocks and property initializers top to bottom. The second init must
	 * stay below the view lookups, or its !! reads would see unassigned fields.
	 */
	inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
		init {
			// the adapter takes over the context of the inflated item view
			this@PestAdapter.context = this.itemView.context
		}

		var tvActivityName: AppCompatTextView? =
			this.itemView.findViewById<View>(R.id.tvActivityName) as AppCompatTextView
		var tvPlantationInformation: AppCompatTextView? =
			this.itemView.findViewById<View>(R.id.plantationInformation) as AppCompatTextView
		var tvActivityDescription: AppCompatTextView? =
			this.itemView.findViewById<View>(R.id.tvActivityDescription) as AppCompatTextView
		var tvMarkedCompleted: AppCompatTextView? =
			this.itemView.findViewById<View>(R.id.markedCompleted) as AppCompatTextView

		var ivActivityImage: ImageView? =
			this.itemView.findViewById<View>(R.id.ivActivityImage) as ImageView

		var markedCompletedCardView: CardView? =
			this.itemView.findViewById<View>(R.id.markCompletedCv) as CardView
		var apivPLayButton: AppCompatImageView? =
			this.itemView.findViewById<View>(R.id.apivPLayButton) as AppCompatImageView
		var apivPauseButton: AppCompatImageView? =
			this.itemView.findViewById<View>(R.id.apivPauseButton) as AppCompatImageView
		var apivStopButton: AppCompatImageView? =
			this.itemView.findViewById<View>(R.id.apivStopButton) as AppCompatImageView
		var apivDeleteButton: AppCompatImageView? =
			this.itemView.findViewById<View>(R.id.apivDeleteButton) as AppCompatImageView

		var llCAudioSecton: LinearLayoutCompat? =
			this.itemView.findViewById<View>(R.id.llCAudioSecton) as LinearLayoutCompat

		init {
			markedCompletedCardView!!.setOnClickListener {
				// The position is read at click time, not bind time, so it matches the item
				// currently shown in this reused holder.
				val position = absoluteAdapterPosition
				if (list[position].marked.not()) {
					// The label view is passed so the listener can change its text directly.
					listener.onMarkedClickData(list[position], tvMarkedCompleted!!)
				}
			}

			this.itemView.setOnClickListener {
				val position = absoluteAdapterPosition
				if (list[position].marked.not()) {
					listener.onItemClickData(list[position])
				}
			}

			// The listener receives the position and the three buttons so it can toggle them
			// itself without a full rebind.
			apivPLayButton?.setOnClickListener {
				val position = absoluteAdapterPosition
				audioListener.onPlayClick(
					position,
					list[position],
					apivPLayButton!!,
					apivPauseButton!!,
					apivDeleteButton!!
				)
			}

			apivPauseButton?.setOnClickListener {
				val position = absoluteAdapterPosition
				audioListener.onPauseClick(list[position], apivPLayButton!!, apivPauseButton!!)
			}

			apivStopButton?.setOnClickListener {
				val position = absoluteAdapterPosition
				audioListener.onStopClick(list[position], apivPLayButton!!, apivPauseButton!!)
			}

			apivDeleteButton?.setOnClickListener {
				val position = absoluteAdapterPosition
				audioListener.onDeleteClick(list[position], apivDeleteButton!!)
			}
		}
	}

	interface OnItemClick {
		fun onMarkedClickData(item: Activity, tv: AppCompatTextView)
		fun onItemClickData(item: Activity)
	}

	interface OnAudioSectionClick {
		fun onPlayClick(
			itemPosition: Int,
			item: Activity,
			playButton: AppCompatImageView,
			pauseButton: AppCompatImageView,
			deleteButton: AppCompatImageView
		)

		fun onPauseClick(
			item: Activity,
			playButton: AppCompatImageView,
			pauseButton: AppCompatImageView
		)

		fun onStopClick(
			item: Activity,
			playButton: AppCompatImageView,
			pauseButton: AppCompatImageView,
		)

		fun onDeleteClick(
			item: Activity,
			deleteButton: AppCompatImageView
		)
	}


	fun markPlaying(selectedItem: Activity) {
		// Sets the flag true for every model whose activity equals the selected one's and false
		// for all others. It does not notify the adapter, so the visible buttons only change on
		// the next bind or through the listener.
		for (model in list) {
			model.isAudioPlaying = (selectedItem.activity == model.activity)
		}
	}

	/**
	 * Mutates the given object and then redraws every row. The matching row updates only if this
	 * object is the one held in the list.
	 */
	fun playCompleted(selectedItem: Activity) {
		selectedItem.isAudioPlaying = false
		selectedItem.isAudioPlayedCompleted = true
		notifyDataSetChanged()
	}

	/**
	 * Clears the playing flag everywhere, then redraws so every row shows its play button again.
	 */
	fun madeIsPlayingFalseToAll() {
		for (model in list) {
			if (model.isAudioPlaying) {
				model.isAudioPlaying = false
			}
		}
		notifyDataSetChanged()
	}
}
