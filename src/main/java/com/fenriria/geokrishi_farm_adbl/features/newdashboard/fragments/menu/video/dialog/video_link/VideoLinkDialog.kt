/*
 * Shows a full-screen dialog listing the video links for one category, with the toolbar title
 * narrowed to a subcategory when one is given. After the view is built, prepareDependency creates
 * a repository, a view-model factory and a view model, then hands both this dialog and the view
 * model to VideoLinkDialogLogic and starts it with onPostCreate. That logic object is expected to
 * call back into setRecyclerView and showToast to fill the screen. The category and subcategory
 * live only in constructor properties, not in the fragment's arguments.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dialog.video_link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.adapter.VideoLinkAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoLink
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoSubCategory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class VideoLinkDialog(
    var category: VideoCategory = VideoCategory(null, null),
    var subCategory: VideoSubCategory? = null
) : DialogFragment() {

    private lateinit var viewGroup: View
    var adapter: VideoLinkAdapter? = null
    var dialogLogic: VideoLinkDialogLogic? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewGroup = inflater.inflate(R.layout.dialog_video_link, container)
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run before the dialog itself is created, and onCreate comes before
        // onCreateDialog, so the full-screen style takes effect here.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a subcategory, the title joins both names: category "Rice" and subcategory "Seeds"
        // give "Rice - Seeds". Without one, only the category name is shown.
        if (subCategory != null) {
            requireView().findViewById<TextView>(R.id.linkToolbarText).text =
                category.category.plus(" - ").plus(subCategory?.subcategory)
        } else {
            requireView().findViewById<TextView>(R.id.linkToolbarText).text = category.category
        }
        // This runs after the title is set and while the view exists, because the logic it starts
        // may call setRecyclerView, which needs requireView.
        prepareDependency()
        // The call goes through the nullable dialog, so a tap does nothing if no dialog is
        // attached.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog?.dismiss() }

    }

    /**
     * The window is sized in onStart because by then the dialog and its window exist. MATCH_PARENT
     * in both directions fills the screen, and window!! throws if there is no window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * The ViewModelProvider owner is this dialog, so the view model is tied to this fragment's
     * store and not to the activity's. Each call builds a new VideoLinkDialogLogic and replaces
     * dialogLogic.
     */
    fun prepareDependency() {
        val viewModel: UserDashBoardViewModel
        val application = requireActivity().application
        val repository =
            GeoDashBoardRepository(application, NetworkModule.getInstance().provideAPIService(requireActivity().application))
        val providerFactory = UserDashBoardViewModelFactory(application, repository)
        viewModel = ViewModelProvider(this, providerFactory)[UserDashBoardViewModel::class.java]
        dialogLogic = VideoLinkDialogLogic(this, viewModel)
        dialogLogic!!.onPostCreate()
    }

    /**
     * An empty list shows the "no video link" text, hides the list and returns before any adapter
     * is made. A non-empty list swaps the visibilities back and installs a new adapter on every
     * call.
     */
    fun setRecyclerView(list: ArrayList<VideoLink>) {
        if (list.isEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.noVideoLinkAvailable).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.videoLinkRecyclerView).visibility = View.GONE
            return
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.noVideoLinkAvailable).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.videoLinkRecyclerView).visibility = View.VISIBLE
        }

        requireView().findViewById<RecyclerView>(R.id.videoLinkRecyclerView).setHasFixedSize(true)
        adapter = VideoLinkAdapter(requireContext(), list, object : VideoLinkAdapter.OnItemClick {
            override fun onItemClickData(item: VideoLink) {
            }
        })
        requireView().findViewById<RecyclerView>(R.id.videoLinkRecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }
}
