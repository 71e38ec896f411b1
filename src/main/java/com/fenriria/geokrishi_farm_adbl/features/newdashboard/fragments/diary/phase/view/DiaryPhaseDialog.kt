/*
 * Lists the guide phases of one crop so the user can pick one, and passes the tapped Phase to the
 * listener given through setListener. First it looks up the farmer's crop by cropInfoId. Only when
 * that crop has a farmer_crop_id does it load the phase list, using both ids. Each successful
 * emission builds a fresh row adapter. Error text can replace the title only while no list has
 * been shown yet. A tap does not close the dialog from this code.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.phase.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** Picks the phase of the crop (cropInfoId) that a diary expense was spent in, from the crop's guide. */
class DiaryPhaseDialog(private val cropInfoId: Int = 0) : DialogFragment() {

    interface PhaseListener {
        fun onPhaseSelected(phase: Phase)
    }

    /**
     * Read at tap time, so it may be set after the dialog is shown. While it is null, taps on rows
     * do nothing.
     */
    private var listener: PhaseListener? = null
    /**
     * Turns true at the first successful list and never turns back. This is what keeps a later
     * error from overwriting the title of a dialog that already shows phases.
     */
    private var shown = false

    fun setListener(listener: PhaseListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_pick_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<AppCompatTextView>(R.id.tvDialogTitle)
        title.text = getString(R.string.select_phase)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPickList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val app = requireActivity().application
        // The view model is scoped to this dialog rather than to the activity. Its repository gets
        // the API service from NetworkModule, so the view model is built anew for each dialog
        // instance.
        val viewModel = ViewModelProvider(this, UserDashBoardViewModelFactory(app,
            GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app))))
            .get(UserDashBoardViewModel::class.java)
        viewModel.findFarmerAddedCropByCropInfoId(cropInfoId).observe(viewLifecycleOwner) { crop ->
            val farmerCropId = crop?.ldData?.farmer_crop_id ?: return@observe
            viewModel.fetchPhaseList(cropInfoId.toLong(), farmerCropId.toLong()).observe(viewLifecycleOwner) {
                // The stored phases come first; a failed refresh after them changes nothing.
                if (it?.status == LDResponse.Status.SUCCESS) {
                    shown = true
                    recyclerView.adapter = PhaseRowAdapter(it.ldData.orEmpty())
                } else if (!shown && it?.status in setOf(LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE)) {
                    title.text = it?.error
                }
            }
        }
    }

    /**
     * An inner class, so that rows can reach the dialog's listener. Rows look their views up on
     * every bind instead of caching them in the holder.
     */
    private inner class PhaseRowAdapter(private val phases: List<Phase>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pick_row, parent, false)) {}

        override fun getItemCount() = phases.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val phase = phases[position]
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPickName).text = phase.name
            ImageUtils.load(holder.itemView.context, phase.photo, holder.itemView.findViewById<AppCompatImageView>(R.id.ivPickPhoto))
            // The click listener captures the Phase bound at this position. A rebind replaces it,
            // so a tap always reports the row's current phase.
            holder.itemView.setOnClickListener { listener?.onPhaseSelected(phase) }
        }
    }
}
