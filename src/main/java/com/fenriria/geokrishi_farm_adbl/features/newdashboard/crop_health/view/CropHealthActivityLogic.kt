/*
 * Runs the crop-health request screen for CropHealthActivity. It wires the buttons, the
 * crop/livestock radio group and the tag field, collects images from the camera or gallery and
 * audio from a recorder, and sends the form through UserDashBoardViewModel. onPostCreate must run
 * first, because it registers the three activity-result launchers that the pickers launch through.
 * Until then the pickers do nothing. Each picked image is compressed off the main thread, appended
 * to the activity's fileInfoList and kept in imageList only while the running total stays within
 * IMAGE_SIZE_LIMIT. cropOrLivestock decides which tags are fetched, whether livestock age is
 * required and which request shape is sent.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse.Status
import com.fenriria.geokrishi_farm_adbl.features.common.dialog.FileInfoPicDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.adapter.TagAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AudioRecordDialog
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.UProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.CompressionUtils
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.FileUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants.Companion.CAMERA_FLAG
import com.fenriria.geokrishi_farm_adbl.utils.permission.PermissionUtils
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the form state that the click, text and activity-result callbacks share. Every view is
 * looked up on the activity with findViewById at use, so the activity's layout must contain each
 * referenced id.
 */
class CropHealthActivityLogic(val activity: CropHealthActivity, private val userDashBoardViewModel: UserDashBoardViewModel) {

    /**
     * Each launcher stays null until its initializeResultLauncherFor method runs in onPostCreate.
     * The launch sites check for null and silently skip launching.
     */
    private var resultLauncherForGallery: ActivityResultLauncher<Intent>? = null
    private var resultLauncherForCamera: ActivityResultLauncher<Intent>? = null
    private var resultLauncherForAudio: ActivityResultLauncher<Intent>? = null


    /**
     * Compared against the sum of FileInfo.sizeInMb values. For example, existing images of 2.4
     * and 1.8 total 4.2, so adding 1.0 gives 5.2, which exceeds 5.0 and is refused.
     */
    val IMAGE_SIZE_LIMIT = 5.0  //In MB

    /**
     * Holds only the images that passed the size check in decideWhetherToAddPicOrNot. It is sent
     * with the request and shown in the view-all dialog, whose delete callback removes entries by
     * position.
     */
    var imageList = ArrayList<FileInfo>()

    /**
     * When this list is non-empty, onValid skips the age, tag and description checks.
     * openAudioRecordDialog fills it, and a confirmed delete empties it.
     */
    var audioList = ArrayList<FileInfo>()

    /**
     * Set in openCamera before the camera app starts. The camera result callback receives no path
     * of its own and reads the file from here.
     */
    var currentCameraPhotoPath: String = ""

    /**
     * Holds the English key (crop_eng or livestock_eng), not the localized radio label. It starts
     * as crop.
     */
    var cropOrLivestock: String = activity.resources.getString(R.string.crop_eng)

    /**
     * Replaced wholesale by each successful tag fetch. tagItemFilteredList is rebuilt from it on
     * every change to the tag text.
     */
    var tagItemArrayList = arrayListOf<TagItem>()
    var tagItemFilteredList = arrayListOf<TagItem>()
    var adapter: TagAdapter? = null

    fun onPostCreate() {
        Timber.v("Success message from CropHealthActivity")

        initAdapterAndRecyclerView()

        imageSelection()

        clickViewImageButton()

        clickCropOrLivestockRadioGroup()

        // The launchers are registered here, before the picker call below, because that call may
        // launch the camera or gallery at once. A launcher that is still null would open nothing.
        initializeResultLauncherForGallery()

        initializeResultLauncherForCamera()

        initializeResultLauncherForAudio()

        clickSendBtn()

        // CAMERA_FLAG picks which picker opens as the screen appears. The camera and gallery paths
        // set it back to false.
        if (CAMERA_FLAG) takePictureFromCamera() else chooseFromGallery()

        clickAudioText()

        // Playback stop and pause handling lives on the activity rather than here.
        activity.clickStopButton()

        activity.clickPauseButton()
    }

    /**
     * click action for audio delete
     */
    fun clickDeleteButton(filePath: String) {
        // Each call replaces the previous listener, so the delete button acts on the most recently
        // passed filePath.
        activity.findViewById<AppCompatImageView>(R.id.deleteButton).setOnClickListener {
            showDeleteAudioDialog(filePath)
        }
    }

    /**
     * audio delete dialog, can delete audio
     */
    private fun showDeleteAudioDialog(filePath: String) {
        // Only the positive button does anything. Cancel leaves the file and audioList untouched.
        DeleteDialog.showDeleteDialog(activity,
            activity.resources.getString(R.string.yes),
            activity.resources.getString(R.string.cancel),
            "तपाईले यो अडियो हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    // The player is hidden and the list changed only when the file delete reports
                    // success. Otherwise the recording stays listed.
                    if (DownloadUtils.deleteInternalStorageFile(activity, filePath)) {
                        activity.hideAudioPlayPauseLL()
                        // Clears every audio entry, not only the one matching filePath.
                        audioList.clear()
                        ToastUtils.showToastMessage(activity, activity.resources.getString(R.string.audio_deleted_successfully))
                    }
                }

                override fun onNegativeButtonClick() {
                }
            })
    }

    /**
     * Click action audio
     */
    private fun clickAudioText() {
        // On Android 13 and above, a missing audio permission means this click only issues the
        // permission request, tagged with REQUEST_PERMISSION_CODE_FOR_AUDIO. Recording does not
        // start from this click.
        activity.findViewById<AppCompatTextView>(R.id.recordAudio).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.checkAudioPermissionForAndroid13AndMore(activity)) chooseAudioFromRecorder() else PermissionUtils.requestAudioPermissionsForAndroid13AndMore(activity,activity.REQUEST_PERMISSION_CODE_FOR_AUDIO)
            } else chooseAudioFromRecorder()
        }
    }

    /**
     * Launches the system sound recorder, falling back to the in-app recorder dialog
     * */
    fun chooseAudioFromRecorder() {
        // If no installed app handles RECORD_SOUND_ACTION, launch throws
        // ActivityNotFoundException. The catch then falls back to the in-app recorder dialog.
        try {
            val intent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
            if (resultLauncherForAudio != null) {
                resultLauncherForAudio?.launch(intent)
            }
        } catch (e: Exception) {
            openAudioRecordDialog()
        }
    }


    /**
     * Open audio record dialog
     */
    fun openAudioRecordDialog() {
        // On completion the recording is registered with the media scanner, added to audioList
        // with its size, and the player is shown. The dialog is then dismissed and playback is
        // wired to the first audio entry.
        val recordDialog = AudioRecordDialog()
        recordDialog.setListener(object : AudioRecordDialog.AudioListener {
            override fun onComplete(dialog: DialogFragment, position: Int, recordPath: String) {
                FileUtils.addToMediaScanner(activity, recordPath)
                audioList.add(FileInfo("audio/*", recordPath, FileUtils.getFileSizeInMb(recordPath)))
                activity.showAudioPlayPauseLL()
                recordDialog.dismiss()
                // Uses audioList[0], the first entry in the list, as the file to play.
                val uri = Uri.parse(audioList[0].path)
                activity.clickPlayBottom(uri)
            }
        })
        recordDialog.show(activity.supportFragmentManager, null)
    }





    /**
     * Sets picture into holder
     * */
    fun setPictureIntoHolder(holder: AppCompatImageView, fileInfo: FileInfo) {
        Timber.v("FilePath: ${GsonUtils.toString(fileInfo)}")
                Picasso.get()
                    .load("file://${fileInfo.path}")
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder)
    }

    /**
     * Validates the form before sending
     * */
    private fun onValid(): Boolean {
        // Without audio, the text fields are checked in order: livestock age (only for livestock),
        // then tag, then description. The check stops at the first empty field and sets an error
        // on it. An image is required either way.
        if (audioList.isEmpty()) {
            // Compares the trimmed key against livestock_eng, so a crop selection never requires
            // an age.
            if ((cropOrLivestock.trim() == activity.resources.getString(R.string.livestock_eng)) && TextUtils.isEmpty(activity.findViewById<EditText>(R.id.livestock_age).text)) {
                activity.findViewById<EditText>(R.id.livestock_age).error = activity.resources.getString(R.string.do_not_leave_blank)
                return false
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.cropHealthTag).text)) {
                activity.findViewById<EditText>(R.id.cropHealthTag).error = activity.resources.getString(R.string.do_not_leave_blank)
                return false
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.description).text)) {
                activity.findViewById<EditText>(R.id.description).error = activity.resources.getString(R.string.do_not_leave_blank)
                return false
            }
        }
        // Example: a recorded audio note with no images still fails here and shows the snackbar.
        if (imageList.isEmpty()) {
            val errorString = activity.resources.getString(R.string.dry_no_image_selected)
            showErrorSnackBar(errorString)
            return false
        }

        return true
    }

    /**
     * Shows an error message in a snackbar
     * */
    private fun showErrorSnackBar(errorString: String) {
        // Anchors to the view with id coordinator, which must exist in the activity's layout.
        val snackbar = Snackbar
            .make(activity.findViewById<CoordinatorLayout>(R.id.coordinator), errorString, Snackbar.LENGTH_LONG)

        snackbar.show()
    }

    /**
     * Click action select crops or livestock
     * */
    private fun clickCropOrLivestockRadioGroup() {
        // Maps the localized radio label to an English key. A trimmed label equal to the crop
        // string gives crop_eng, and any other label is treated as livestock.
        activity.findViewById<RadioGroup>(R.id.rgCropOrLiveStock).setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = activity.findViewById(checkedId)
            cropOrLivestock = if (radio.text.toString()
                    .trim() == activity.resources.getString(R.string.crop).trim()
            ) activity.resources.getString(R.string.crop_eng) else activity.resources.getString(R.string.livestock_eng)
            if (cropOrLivestock == activity.resources.getString(R.string.livestock_eng).trim()) {
                showLiveStockLL()
            } else {
                hideLiveStockLL()
            }
            // Clears the tag because suggestions belong to the previous category. When a tag
            // watcher is attached, clearing fires it with an empty query, which hides the
            // suggestion list.
            activity.findViewById<EditText>(R.id.cropHealthTag).text.clear()
            // Fetches the tag list for the newly chosen key. Its success branch replaces
            // tagItemArrayList.
            sendTagItemsListRequest(cropOrLivestock)
        }
    }

    /**
     * click action for send button
     * */
    private fun clickSendBtn() {
        activity.findViewById<Button>(R.id.btnSend).setOnClickListener {
            // The request is built and sent only after every validation check passes.
            if (onValid()) sendCropHealthRequest()
        }
    }

    /**
     * Initialize the adapter and the recycler view
     * */
    private fun initAdapterAndRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.cropOrLiveStockTagRecyclerView).setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        activity.findViewById<RecyclerView>(R.id.cropOrLiveStockTagRecyclerView).setHasFixedSize(true)

        // Picking a suggestion fills the tag field and then hides the list. The order matters:
        // setting the text fires the tag watcher, which shows the list again for a non-empty
        // match. Hiding afterwards leaves it closed. item.tag is assumed non-null.
        adapter = TagAdapter(activity, object : TagAdapter.OnItemClick {
            override fun item(item: TagItem) {
                setEtCropHealthTagName(item.tag!!)
                hideRecyclerView()
            }
        })
        activity.findViewById<RecyclerView>(R.id.cropOrLiveStockTagRecyclerView).adapter = adapter
    }

    /**
     * Sets text of the et
     * */
    private fun setEtCropHealthTagName(name: String) {
        activity.findViewById<EditText>(R.id.cropHealthTag).setText(name)
    }

    /**
     * hide recycler view
     * */
    private fun hideRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.cropOrLiveStockTagRecyclerView).visibility = View.GONE
    }

    /**
     * show recycler view
     * */
    private fun showRecyclerView() {
        activity.findViewById<RecyclerView>(R.id.cropOrLiveStockTagRecyclerView).visibility = View.VISIBLE
    }

    /**
     * Filters the tag suggestions as the user types
     * */
    private fun tagTextChangeListener() {
        // Matches tags by case-insensitive substring. For example, the query "ri" matches "Rice"
        // and "Brinjal". An empty query hides the list, a query with no matches hides it, and a
        // query with matches shows it and submits the matches.
        val tagText = activity.findViewById<EditText>(R.id.cropHealthTag)

        tagText.onChange { query ->
            tagItemFilteredList = ArrayList(tagItemArrayList.filter {
                // Both sides are lowercased with the default locale, so a tag with a null value is
                // not expected here.
                it.tag!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            })
            Timber.v("QueryOFTag tagItemFilteredList is " + tagItemFilteredList.size)
            Timber.v("QueryOFTag is $query")
            if (query.isEmpty()) {
                Timber.v("QueryOFTag is empty")
                hideRecyclerView()
            } else {
                Timber.v("QueryOFTag is not empty")
                showRecyclerView()
                if (!tagItemFilteredList.isNullOrEmpty()) {
                    adapter!!.submitList(tagItemFilteredList)
                }else {
                    hideRecyclerView()
                }
            }
        }
    }

    /**
     * setting on text change manually
     * */
    private fun EditText.onChange(cb: (String) -> Unit) {
        // Only afterTextChanged is used. It passes the EditText's current full text rather than
        // the changed span. Each call adds a new watcher next to any attached earlier.
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                cb(this@onChange.text.toString())
            }
        })
    }

    /**
     * On phto selection click
     * */
    private fun imageSelection() {
        // The activity decides how to present the camera or gallery choice.
        activity.findViewById<Button>(R.id.ivImageSelection).setOnClickListener {
            activity.showPicSelectionMenu()
        }
    }

    /**
     * manages opening the camera
     * */
    private fun openCamera() {
        try {
            // If createImageFile throws IOException, the catch below logs it and the camera is not
            // launched. The path is stored before launch because the camera result carries no file
            // path.
            val photoFile = FileUtils.createImageFile()
            currentCameraPhotoPath = photoFile.absolutePath
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (resultLauncherForCamera != null) {
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared in the manifest. Otherwise getUriForFile throws
                // IllegalArgumentException, which this catch does not handle.
                val photoURI = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                resultLauncherForCamera?.launch(intent)
            }
        } catch (ex: IOException) {
            Timber.v("$ex")
        }
    }

    /**
     * Open the gallery with result options
     * */
    fun chooseFromGallery() {
        // Android 13 and above checks the images permission, and older versions check the gallery
        // permission. On 13 and above CAMERA_FLAG is cleared before the check. Below 13 it is
        // cleared only when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Timber.v("Permission check This is android 13")
            CAMERA_FLAG = false
            Timber.v("Check Permission " + PermissionUtils.checkImagesPermissionForAndroid13AndMore(activity))
            // When the permission is missing, this call only requests it with REQUEST_CODE_IMAGE,
            // and the gallery is not opened now.
            if (!PermissionUtils.checkImagesPermissionForAndroid13AndMore(activity)) PermissionUtils.requestImagesPermissionsForAndroid13AndMore(activity,activity.REQUEST_CODE_IMAGE) else openGallery()
        } else {
            if (PermissionUtils.checkGalleryPermission(activity)) {
                CAMERA_FLAG = false
                openGallery()
            } else PermissionUtils.requestGalleryPermission(activity, activity.REQUEST_CODE_IMAGE)
        }
    }

    /**
     * Mirrors chooseFromGallery for the camera. It uses the Android 13 camera permission check
     * where it applies and requests with REQUEST_CODE_IMAGE_CAMERA when permission is missing.
     */
    fun takePictureFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Timber.v("Camera Check is android 13")
            CAMERA_FLAG = false
            if (PermissionUtils.checkCameraPermissionAboveAndroid33(activity)) {
                Timber.v("Camera Check permission for android 13 and more: " + PermissionUtils.checkCameraPermission(activity))
                openCamera()
            } else {
                Timber.v("Camera Check request Camera Permission for android 13: " + PermissionUtils.checkCameraPermission(activity))
                PermissionUtils.requestCameraPermissionsForAndroid13AndMore(activity, activity.REQUEST_CODE_IMAGE_CAMERA)
            }
        } else {
            if (PermissionUtils.checkCameraPermission(activity)) {
                Timber.v("Camera Check permission for android below android 13: " + PermissionUtils.checkCameraPermission(activity))
                CAMERA_FLAG = false
                openCamera()
            } else PermissionUtils.requestCameraPermission(activity, activity.REQUEST_CODE_IMAGE_CAMERA)
        }
    }

    /**
     * Manages opening the gallery
     * */
    private fun openGallery() {
        // Asks for picks from external image storage. EXTRA_ALLOW_MULTIPLE is only a hint, so the
        // result may hold one or several images, and getRealPathFromURI turns either form into a
        // list.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // to make it possible to select multiple images
        if (resultLauncherForGallery != null) {
            resultLauncherForGallery?.launch(intent)
        }
    }

    /**
     * Manages the result received from gallery
     * */

    private fun initializeResultLauncherForGallery() {
        // On RESULT_OK, the picked URIs become FileInfo entries. They are compressed in a
        // background coroutine and handed back to the main thread one at a time.
        resultLauncherForGallery = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode == Activity.RESULT_OK) {
                val fileInfoList = FileUtils.getRealPathFromURI(activity, result.data!!)
                GlobalScope.launch {
                    for (fileInfo in fileInfoList) {
                        // When compression returns null, the original uncompressed path is used
                        // instead.
                        val filePath = fileInfo.path?.let { CompressionUtils.compress(activity, it)?.absolutePath } ?: fileInfo.path
                        // Views and lists are touched on Main, one task per file, so each image is
                        // size-checked alone. With 4.0 MB held, a 1.5 MB image is refused, but a
                        // following 0.8 MB image is accepted, giving 4.8 MB.
                        CoroutineScope(Dispatchers.Main).launch {
                            Timber.v("compressed file verify $filePath")
                            if (filePath != null) {
                                activity.fileInfoList.add(FileInfo("image/jpeg", filePath, FileUtils.getFileSizeInMb(filePath)))
                                // last() is the entry appended on the line above. It goes through
                                // the size check as a one-item batch.
                                decideWhetherToAddPicOrNot(arrayListOf(activity.fileInfoList.last()))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Manages the result received from Camera
     * */
    private fun initializeResultLauncherForCamera() {
        // The camera writes its photo to the file at currentCameraPhotoPath through EXTRA_OUTPUT,
        // so the result's intent data is not read. The saved photo is compressed, with the
        // original path as fallback.
        resultLauncherForCamera =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    try {
                        GlobalScope.launch {
                            val path = CompressionUtils.compress(
                                activity,
                                currentCameraPhotoPath
                            )?.absolutePath ?: currentCameraPhotoPath
                            CoroutineScope(Dispatchers.Main).launch {
                                activity.fileInfoList.add(
                                    FileInfo(
                                        "image/jpeg",
                                        path,
                                        FileUtils.getFileSizeInMb(path)
                                    )
                                )
                                decideWhetherToAddPicOrNot(
                                    arrayListOf(activity.fileInfoList.last())
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Timber.v("" + e.message)
                    }
                }
            }
    }

    /**
     * Manages the result received from Audio
     * */
    private fun initializeResultLauncherForAudio() {
        resultLauncherForAudio = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    // Only a non-null result intent is resolved. The resulting list is handed to
                    // the activity's own audio handling.
                    val fileInfoList = FileUtils.getRealPathFromURI(activity, result.data!!)
                    activity.decideWhetherToAddAudioOrNot(fileInfoList)
                }
            }
        }
    }

    /**
     * Click action view all Images
     * */
    private fun clickViewImageButton() {
        // The dialog receives imageList serialized as JSON in its arguments. Its delete callback
        // removes by position, so the dialog's positions must match imageList order. When the last
        // image goes, the view-all link is hidden and the preview is cleared.
        activity.findViewById<TextView>(R.id.viewImage).setOnClickListener {
            if (imageList.isNotEmpty()) {
                val fileInfoPicDialog = FileInfoPicDialog()
                val bundle1 = Bundle()
                bundle1.putString(FileInfoPicDialog.KEY_FILE_INFO_LIST, GsonUtils.toString(imageList))
                fileInfoPicDialog.arguments = bundle1
                fileInfoPicDialog.setListener(object : FileInfoPicDialog.PicListener {
                    override fun onDelete(dialog: DialogFragment, position: Int, fileInfo: FileInfo) {
                        imageList.removeAt(position)
                        // Refreshes the size label after every delete, so the shown total drops
                        // with each removed image.
                        setMaterialCountAndMbSize()
                        if (imageList.isEmpty()) {
                            hideViewAllTv()
                            activity.findViewById<AppCompatImageView>(R.id.healthImageView).setImageDrawable(null)
                        }
                    }
                })
                fileInfoPicDialog.show(activity.supportFragmentManager, null)
            } else {
                activity.showErrorMessage("No image is selected")
            }
        }
    }

    /**
     * on the progresss bar
     * */
    private fun showProgressBar() {
        activity.findViewById<ProgressBar>(R.id.tagProgressBar).visibility = View.VISIBLE
    }

    /**
     * off the progresss bar
     * */
    private fun hideTagProgressBar() {
        activity.findViewById<ProgressBar>(R.id.tagProgressBar).visibility = View.GONE
    }

    /**
     * Showing the view image tv
     * */
    fun showViewAllTv() {
        activity.findViewById<TextView>(R.id.viewImage).visibility = View.VISIBLE
    }

    /**
     * Hiding the view image tv
     * */
    fun hideViewAllTv() {
        activity.findViewById<TextView>(R.id.viewImage).visibility = View.GONE
    }

    /**
     * Adds the received pictures if the total size stays within the limit
     * */
    internal fun decideWhetherToAddPicOrNot(fileInfoList: ArrayList<FileInfo>) {
        // Treats the passed list as one batch: it is added whole or refused whole. The limit check
        // is strict, so 3.0 MB existing plus 2.0 MB new equals exactly 5.0 and is accepted. The
        // preview then shows imageList[0], the first admitted image.
        val totalExistingImageSize = calculateTotalImageFileSize()
        var totalNewImageSize = 0.0
        fileInfoList.forEach { totalNewImageSize += it.sizeInMb }
        if (totalExistingImageSize.plus(totalNewImageSize) > IMAGE_SIZE_LIMIT) {
            activity.showErrorMessage(
                "Sorry, total image size limit is $IMAGE_SIZE_LIMIT MB\n\nPlease edit or crop picture and try to upload again."
            )
        } else {
            imageList.addAll(fileInfoList)
            setMaterialCountAndMbSize()
            setPictureIntoHolder(
                activity.findViewById<AppCompatImageView>(R.id.healthImageView),
                imageList[0]
            )
            showViewAllTv()
        }
    }

    /**
     * Shows the total image size against the limit
     * */
    internal fun setMaterialCountAndMbSize() {
        // "#.##" prints at most two decimals and drops trailing zeros. A 3.456 MB total shows as
        // "3.46/5.0 MB", and 2.0 shows as "2/5.0 MB".
        val text = "${
            DecimalFormat("#.##").format(calculateTotalImageFileSize())
        }/$IMAGE_SIZE_LIMIT MB"
        activity.findViewById<TextView>(R.id.upLoadPhoto).text = text
    }

    /**
     * Calculates the total size of the selected images
     * */
    private fun calculateTotalImageFileSize(): Double {
        var totalExistingImageSize = 0.0
        // Sums only imageList. Entries that the size check refused from activity.fileInfoList do
        // not count.
        imageList.forEach { totalExistingImageSize += it.sizeInMb }
        Timber.v("total image mb : $totalExistingImageSize")
        return totalExistingImageSize
    }


    private fun goToNewDashBoardActivity() {
        // Cleared so that the next onPostCreate does not start the camera automatically.
        CAMERA_FLAG = false
        val intent = Intent(activity, NewDashBoardActivity::class.java)
        // With CLEAR_TOP, activities above an existing dashboard in the task are removed, and this
        // screen also finishes itself.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * show liveStock
     * */
    private fun showLiveStockLL() {
        activity.findViewById<LinearLayout>(R.id.liveStockAgeLL).visibility = View.VISIBLE
    }

    /**
     * hide liveStock
     * */
    private fun hideLiveStockLL() {
        activity.findViewById<LinearLayout>(R.id.liveStockAgeLL).visibility = View.GONE
    }

    /**
     * Sends crop health service request
     * */
    private fun sendCropHealthRequest() {
        val message = activity.getString(R.string.sending_crop_health)
        val progressBar = UProgressBar.newInstance(message)
        // Not cancelable, so the dialog stays until LOADING_FINISHED dismisses it.
        progressBar.isCancelable = false
        val fragmentManager = activity.supportFragmentManager
        Timber.v("CropHealth Request cropOrLivestock: $cropOrLivestock")
        // A crop request passes null for livestock age, and a livestock request passes the age
        // text. Tag and description are sent as typed, even when empty alongside audio.
        val cropHealthRequest = if (cropOrLivestock.trim() == activity.resources.getString(R.string.crop_eng)) {
            CropHealthRequest(cropOrLivestock, activity.findViewById<EditText>(R.id.cropHealthTag).text.toString(),
                activity.findViewById<EditText>(R.id.description).text.toString(), null, null, null,
                imageList, audioList)
        } else {
            CropHealthRequest(cropOrLivestock, activity.findViewById<EditText>(R.id.cropHealthTag).text.toString(),
                activity.findViewById<EditText>(R.id.description).text.toString(), null, null,
                activity.findViewById<EditText>(R.id.livestock_age).text.toString(), imageList, audioList)
        }
        Timber.v("CropHealth Request New" + GsonUtils.toString(cropHealthRequest))
        // The observer is bound to the activity's lifecycle. IN_PROGRESS updates the dialog's
        // message and progress for each upload step.
        userDashBoardViewModel.sendCropHealthRequest(cropHealthRequest).observe(activity) {

            when (it?.status) {
                Status.LOADING -> {
                    progressBar.show(fragmentManager, null)
                }

                Status.IN_PROGRESS -> {
                    Timber.v("ImageOfCrops is uploading one by one")
                    // On IN_PROGRESS, progressStat is assumed present, because it is dereferenced
                    // with !!.
                    progressBar.setMessage(it.progressStat!!.message)
                    progressBar.updateProgressStat(it.progressStat!!)
                }

                Status.LOADING_FINISHED -> {
                    progressBar.dismiss()
                }

                Status.SUCCESS -> {
                    // On SUCCESS, ldData is treated as the server's message string. It is shown as
                    // a toast before leaving the screen.
                    Timber.v("message" + (it.ldData) as String)
                    ToastUtils.showToastMessage(activity, it.ldData)
                    goToNewDashBoardActivity()
                }

                Status.ERROR -> {
                    activity.showErrorMessage(it.error)
                }
                Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * sending tag name of crop or livestock
     * */
    fun sendTagItemsListRequest(tag: String) {
        // Each call observes a fresh request. A category switch starts a new fetch, and its
        // SUCCESS replaces the tag data.
        userDashBoardViewModel.sendTagItemsListRequest(tag).observe(activity) {
            when (it?.status) {
                Status.LOADING -> {
                    showProgressBar()
                }

                Status.LOADING_FINISHED -> {
                    hideTagProgressBar()
                }

                Status.SUCCESS -> {
                    tagItemArrayList.clear()
                    // Empties the filtered list so matches from the previous category are not
                    // reused before the next query.
                    tagItemFilteredList.clear()
                    hideTagProgressBar()
                    Timber.v("cropOrLivestock message before tagItemArrayList : ${tagItemArrayList.size}")
                    Timber.v("cropOrLivestock message before tagItemFilteredList : ${tagItemFilteredList.size}")
                    // Unchecked cast: ldData must be an ArrayList of TagItem. The field now refers
                    // to the response list itself.
                    tagItemArrayList = (it.ldData) as ArrayList<TagItem>
                    Timber.v("cropOrLivestock message after tagItemArrayList : ${tagItemArrayList.size}")
                    Timber.v("cropOrLivestock message after tagItemFilteredList : ${tagItemFilteredList.size}")
                    // Builds the adapter here when this response arrives before one exists.
                    if(adapter==null)initAdapterAndRecyclerView()
                    Timber.v("TagAdapter $adapter")
                    // The full list is submitted, but visibility is not changed here. The list
                    // appears only once the tag field holds a query.
                    adapter?.submitList(tagItemArrayList)
                    // Each successful fetch attaches another watcher. Every watcher reads the
                    // current tagItemArrayList field, so all of them filter the latest list.
                    tagTextChangeListener()
                    Timber.v("cropOrLivestock message final tagItemArrayList : ${tagItemArrayList.size}")
                    Timber.v("cropOrLivestock message final tagItemFilteredList : ${tagItemFilteredList.size}")
                }

                Status.ERROR -> {
                    hideTagProgressBar()
                    activity.showErrorMessage(it.error)
                }

                Status.NO_INTERNET_AVAILABLE -> {
                    hideTagProgressBar()
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }
}
