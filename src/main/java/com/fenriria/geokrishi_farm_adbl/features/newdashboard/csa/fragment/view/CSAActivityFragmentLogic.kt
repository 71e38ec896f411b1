/*
 * Loads and updates the CSA activity data behind a fragment through the shared
 * UserDashBoardViewModel, observing each returned LiveData with the fragment as lifecycle owner. A
 * successful info-list response builds the fragment's recycler view, whose image and audio
 * callbacks are all empty. A successful mark-completed response shows the returned text and calls
 * fragment.showAndHideWidget. The fragment's activityInfoRecyclerView must already exist when data
 * arrives, because it is force-unwrapped.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter.CSAActivityInfoAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

class CSAActivityFragmentLogic(
  private val fragment: CSAActivityFragment,
  private val userDashBoardViewModel: UserDashBoardViewModel) {

  fun updateActivityMarkCompleted(activityId:Long,date:String){
    // The dialog is made non-cancelable so it stays up while the request runs; only the SUCCESS
    // and ERROR branches dismiss it.
    val progress = ProgressBar.newInstance(
      fragment.getString(R.string.maintaining_mark))
    progress.isCancelable = false
    progress.show(fragment.requireActivity().supportFragmentManager,null)
    // Each call attaches a new observer to the LiveData returned by the view model.
    userDashBoardViewModel.updateActivityMarkCompleted(activityId,date).observe(fragment){
      when(it?.status){
        LDResponse.Status.SUCCESS ->{
          progress.dismiss()
          // On success the payload is cast to String and used as the message text.
          ToastUtils.showToastMessage(fragment.context,it.ldData as String)
          fragment.showAndHideWidget()
        }
        LDResponse.Status.ERROR -> {
          progress.dismiss()
          fragment.showErrorMessage(it.error)
        }
        else ->{
          //nothing to do here
        }
      }
    }
  }

  /**
   * Sets a vertical, non-reversed layout and builds a new adapter on every call, replacing any
   * earlier one.
   */
  private fun setActivityInfoRecyclerView(listOfActivityInfo:List<CSAActivityInfo>){
    fragment.activityInfoRecyclerView!!.setLayoutManager(
      LinearLayoutManager(fragment.context,
        RecyclerView.VERTICAL, false)
    )
    fragment.activityInfoRecyclerView!!.setHasFixedSize(true)
    val adapter = CSAActivityInfoAdapter(fragment.requireContext(),
      listOfActivityInfo,
        object :CSAActivityInfoAdapter.OnImageClick{
      override fun onClick(imageUrl: String) {
      }
    },
    object :CSAActivityInfoAdapter.OnAudioSectionClick{
      override fun onPlayAudioClick(
        item: CSAActivityInfo,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView,
        stopBtn: AppCompatImageView
      ) {

      }

      override fun onPauseAudioClick(
        item: CSAActivityInfo,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView,
        stopBtn: AppCompatImageView
      ) {

      }

      override fun onStopAudioClick(
        item: CSAActivityInfo,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView,
        stopBtn: AppCompatImageView
      ) {

      }

    }
    )
    fragment.activityInfoRecyclerView!!.setAdapter(adapter)
    // Asks the recycler view to redraw all rows from the list just given.
    adapter.notifyDataSetChanged()
  }

  fun sendCSAActivityInfoListRequest(activityId:Int){
    userDashBoardViewModel.sendCSAActivityInfoListRequest(activityId)
      .observe(fragment,{
        when(it?.status){
          LDResponse.Status.SUCCESS ->{

            Timber.v("ActivityInfos : ${GsonUtils.toString(it.ldData)}")
            // A null or empty list skips setup, so the recycler view keeps whatever it showed
            // before.
            if (!(it.ldData as Collection<*>?).isNullOrEmpty()){
              setActivityInfoRecyclerView(listOfActivityInfo = it.ldData as List<CSAActivityInfo>)
            }

          }
          // Both ERROR and NO_INTERNET_AVAILABLE show the response's error as a toast; any other
          // status is ignored.
          LDResponse.Status.ERROR ,LDResponse.Status.NO_INTERNET_AVAILABLE ->{
            ToastUtils.showToastMessage(fragment.requireContext(),it.error)
          }
          else -> {}
        }
      })


  }

}
