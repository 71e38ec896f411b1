/*
 * Runs the diary expense form screen for its activity. onPostCreate reads the crop, an optional
 * expense heading and an optional existing expense from the launching intent, then sets the form's
 * click listeners. Choices from the heading, phase and date pickers and photos from the gallery or
 * camera are kept in this object's fields, not read back from the views. On save, onValid checks
 * those fields and the amount text, the values are copied into diaryExpense (keeping the ids of an
 * expense being edited), and saveDiaryExpense hands the photos and expense to DiaryVM and reacts
 * to the status that comes back.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common.dialog.FileInfoPicDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter.DiaryExpenseHeadingAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesheading.view.DiaryExpenseHeadingDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.phase.view.DiaryPhaseDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.utils.CompressionUtils
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.FileUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.UUIDUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.fenriria.geokrishi_farm_adbl.utils.permission.PermissionUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the form state for DiaryExpenseFormActivity and drives its dialogs, pickers and saving
 * through DiaryVM; onPostCreate must run first, because it registers the result launchers and
 * reads the intent that later handlers depend on.
 */
class DiaryExpenseFormActivityLogic constructor(
    var activity: DiaryExpenseFormActivity,
    private val diaryVM: DiaryVM
) {

    /**
     * Created once and overwritten field by field on each save, so a second save after an error
     * sends the same object with fresh form values.
     */
    var diaryExpense: DiaryExpense = DiaryExpense()

    /**
     * Non-null only when an existing expense is being edited; it pre-fills the form, switches the
     * date picker to update mode and supplies the sId, mId and obId kept on save.
     */
    var diaryExpFromIntent: DiaryExpense? = null
    /**
     * Its cropInfoId feeds the phase dialog, and its farmer_crop_id and name are copied into every
     * saved expense.
     */
    var selectedFarmerAddedCrop: FarmerAddedCrop? = null
    var expensesHeading: ExpenseHeading? = null
    var expensesHeadingName: String? = null
    /**
     * A null id blocks saving in onValid; it is set from the intent heading, from either heading
     * dialog or from an existing expense.
     */
    var expenseHeadingId: Int? = null
    var phaseName: String? = null
    var phaseId: Int? = null
    /**
     * Both dates are built by DateUtils.formatToDoubleDigitOfMonthAndDay; the Nepali one is set at
     * once when a date is picked, the English one later by a background conversion.
     */
    var userSelectedNepaliDate: String? = null
    var userSelectedEnglishDate: String? = null

    val IMAGE_SIZE_LIMIT: Double = 5.0
    private var resultLauncherForGallery: ActivityResultLauncher<Intent>? = null
    private var resultLauncherForCamera: ActivityResultLauncher<Intent>? = null
    /**
     * Photos from the gallery, the camera and an edited expense's offlinePhoto all collect here;
     * the whole list is passed to the viewer dialog and to saveDiaryExpense.
     */
    var imageList: ArrayList<FileInfo> = ArrayList()
    /**
     * Written by openCamera before the camera starts and read back in the camera result callback,
     * since the result intent carries no path of its own.
     */
    var currentCameraPhotoPath = ""

    fun onPostCreate() {
        // The crop extra is required: the non-null cast throws when it is missing, so the null
        // checks after it always see a crop.
        selectedFarmerAddedCrop = activity.intent.getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop
        val cropId = selectedFarmerAddedCrop?.cropInfoId
        activity.setToolbar(activity.resources.getString(R.string.dry_mydiary_expense) + ", " + selectedFarmerAddedCrop?.name)
        if (selectedFarmerAddedCrop != null) {
            activity.setCrop(selectedFarmerAddedCrop!!)
            // An optional heading from the intent preselects the expense heading, so onValid can
            // pass without the heading dialog being used.
            expensesHeading = activity.intent.getSerializableExtra(Constants.EXPENSES_HEADING) as ExpenseHeading?
            if (expensesHeading != null) {
                ImageUtils.load(activity, expensesHeading?.photo, activity.findViewById(R.id.ivExpenseOnPhoto))
                expenseHeadingId = expensesHeading?.sId
                expensesHeadingName = expensesHeading?.name
                activity.findViewById<AppCompatTextView>(R.id.tvExpenseOn).text = expensesHeadingName
            }
        }
        diaryExpFromIntent = activity.intent.getSerializableExtra(Constants.DIARY_EXPENSES) as DiaryExpense?
        Timber.v("DiaryExpenses from topListActivity ${GsonUtils.toString(diaryExpFromIntent)}")
        // Editing pre-fills the form from the stored expense; a new expense opens the heading
        // dialog at once, even when a heading already came from the intent.
        diaryExpFromIntent?.let {
            setPreviousData(it)
        } ?: run { showExpensesHeadingDialog() }

        // The launchers are registered here so that openGallery and openCamera, which skip
        // launching while a launcher is null, have one ready.
        initializeResultLauncherForGallery()
        initializeResultLauncherForCamera()
        activity.findViewById<LinearLayoutCompat>(R.id.llGallery).setOnClickListener {
            chooseFromGallery()
        }
        activity.findViewById<LinearLayoutCompat>(R.id.llTakePhoto).setOnClickListener {
            takePictureFromCamera()
        }
        activity.findViewById<LinearLayoutCompat>(R.id.llViewPhoto).setOnClickListener {
            if (imageList.isNotEmpty()) {
                val dialog = FileInfoPicDialog()
                val bundle = Bundle()
                // The viewer dialog receives the photo list as a JSON string, and
                // FileInfoPicListener gets this object so it can act on imageList.
                bundle.putString(FileInfoPicDialog.KEY_FILE_INFO_LIST, GsonUtils.toString(imageList))
                dialog.arguments = bundle
                dialog.setListener(FileInfoPicListener(this))
                dialog.show(activity.supportFragmentManager, null)
            } else {
                activity.showMessage(activity.resources.getString(R.string.dry_no_image_selected))
            }
        }

        activity.findViewById<RelativeLayout>(R.id.rlDate).setOnClickListener {
           // A new expense opens the picker with its default date; an edit opens it on the stored
           // Nepali date.
           if(diaryExpFromIntent == null){
               pickupDate()
           }else{
               pickupDateForUpdate()
           }
        }
        activity.findViewById<CardView>(R.id.cvPhaseSelect).setOnClickListener {
            // The phase dialog is scoped to the crop's cropInfoId; the chosen phase comes back
            // through DiaryPhaseSelectListener, which receives this object and the dialog.
            val dialog = DiaryPhaseDialog(cropId!!)
            dialog.setListener(DiaryPhaseSelectListener(this, dialog))
            dialog.show(activity.supportFragmentManager, "selectphase")
        }
        activity.findViewById<CardView>(R.id.cvSelectExpenseOn).setOnClickListener {
            val dialog = DiaryExpenseHeadingDialog()
            // Same selection handling as showExpensesHeadingDialog, used when the heading card is
            // tapped after the form has opened.
            dialog.setListener(object : DiaryExpenseHeadingAdapter.DiaryExpenseListener {
                override fun onItemSelected(item: ExpenseHeading,) {
                    Logger.v("expense on ${item.photo}")
                    ImageUtils.load(activity, item.photo, activity.findViewById(R.id.ivExpenseOnPhoto))
                    expenseHeadingId = item.sId
                    expensesHeadingName = item.name
                    activity.findViewById<AppCompatTextView>(R.id.tvExpenseOn).text = expensesHeadingName
                    dialog.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, "selectexpense")
        }
        activity.findViewById<CardView>(R.id.cvSave).setOnClickListener {
            if (onValid()) {
                diaryExpense.farmercropid = selectedFarmerAddedCrop!!.farmer_crop_id
                diaryExpense.cropName = selectedFarmerAddedCrop!!.name
                diaryExpense.phaseid = phaseId
                diaryExpense.phaseName = phaseName
                diaryExpense.expheadingid = expenseHeadingId
                diaryExpense.expheadingName = expensesHeadingName
                // onValid only rejects empty text, so the amount is parsed here; for example "250"
                // becomes 250.0.
                diaryExpense.amount = activity.findViewById<AppCompatEditText>(R.id.etAmount).text.toString()
                    .toDouble()
                diaryExpense.description = activity.findViewById<AppCompatEditText>(R.id.etDescription).text.toString()
                diaryExpense.nepaliDate = userSelectedNepaliDate
                Timber.v("userSelectedNepaliDate onValid: $userSelectedNepaliDate")
                diaryExpense.englishDate = userSelectedEnglishDate
                // when editing an existing expense, keep its ids and mark it unsynced
                diaryExpFromIntent?.let {
                    diaryExpense.sId = it.sId!!
                    diaryExpense.mId = it.mId
                    diaryExpense.obId = it.obId!!
                    diaryExpense.syncStatus = false
                }
                // A new expense gets a fresh mId; an edited one keeps the mId copied above and
                // only gets a generated one if that was null.
                if (diaryExpense.mId == null) diaryExpense.mId = UUIDUtils.generate()
                Timber.v("DiaryExpense EnglishDate ${GsonUtils.toString(diaryExpense)}")
                saveDiaryExpense(imageList, diaryExpense)
            }
        }
    }

    fun pickupDate() {
        // The picker's monthOfYear is treated as zero-based, so year 2080, month 0, day 5 is
        // passed on as 2080, 1, 5.
        val dialog = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
            try {
                // The English date is converted on an IO coroutine and assigned whenever that
                // finishes, so the Nepali fields below are set before it and a quick save may see
                // no English date yet.
                CoroutineScope(Dispatchers.IO).launch {
                    val cal = DateConverter().getEnglishDate(year, monthOfYear + 1, dayOfMonth)
                    userSelectedEnglishDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                        cal.year, cal.month + 1, cal.day
                    )
                }
            } catch (e: Exception) {
                Timber.v("Coroutine Exception : ${e.message}")
            }
            // Set synchronously in the callback, so the date check in onValid passes as soon as a
            // date is picked.
            userSelectedNepaliDate = DateUtils.formatToDoubleDigitOfMonthAndDay(year, monthOfYear + 1, dayOfMonth)
            activity.findViewById<AppCompatTextView>(R.id.tvNepaliDate).text = DateUtils.changeToNepaliFormatDate(userSelectedNepaliDate!!)
            //for disabling the nepali date drawable icon
            hideDrawableIconAfterDateSet()
        })
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }
    fun pickupDateForUpdate() {
        // The stored Nepali date is split into the year, month and day passed to the picker as its
        // starting date.
        val calendarTime = DateUtils.splitNepaliDateForHornet(diaryExpFromIntent?.nepaliDate!!)
        val dialog = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    val cal = DateConverter().getEnglishDate(year, monthOfYear + 1, dayOfMonth)
                    userSelectedEnglishDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                        cal.year, cal.month + 1, cal.day
                    )
                }
            } catch (e: Exception) {
                Timber.v("Coroutine Exception : ${e.message}")
            }
            userSelectedNepaliDate = DateUtils.formatToDoubleDigitOfMonthAndDay(year, monthOfYear + 1, dayOfMonth)
            activity.findViewById<AppCompatTextView>(R.id.tvNepaliDate).text = DateUtils.changeToNepaliFormatDate(userSelectedNepaliDate!!)
            // Writing the new date back into the edited expense makes the next tap reopen the
            // picker on that date instead of the stored one.
            diaryExpFromIntent?.nepaliDate=userSelectedNepaliDate
            //for disabling the nepali date drawable icon
            hideDrawableIconAfterDateSet()
        },calendarTime.year,calendarTime.month,calendarTime.day)
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    private fun chooseFromGallery() {
        // Android 13 and later use the separate images permission check; below that the older
        // gallery permission is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            Timber.v("Permission check This is android 13")
            // On Android 13 and later the global CAMERA_FLAG is cleared before the permission
            // check; below 13 it is cleared only when permission is already granted.
            Constants.CAMERA_FLAG= false
            Timber.v("Check Permission ${PermissionUtils.checkImagesPermissionForAndroid13AndMore(activity)}")
            if (PermissionUtils.checkImagesPermissionForAndroid13AndMore(activity)){
                openGallery()
            } else {
                // When permission is missing the gallery is not opened here; the request code lets
                // the activity's permission result handling continue the flow.
                PermissionUtils.requestImagesPermissionsForAndroid13AndMore(activity, DiaryExpenseFormActivity.REQUEST_CODE_IMAGE)
            }
        }else{
            if (PermissionUtils.checkGalleryPermission(activity)) {
                Constants.CAMERA_FLAG= false
                openGallery()
            } else {
                PermissionUtils.requestGalleryPermission(activity, DiaryExpenseFormActivity.REQUEST_CODE_IMAGE)
            }
        }

    }

    fun showExpensesHeadingDialog() {
        val dialog = DiaryExpenseHeadingDialog()
        dialog.setListener(object : DiaryExpenseHeadingAdapter.DiaryExpenseListener {
            override fun onItemSelected(item: ExpenseHeading,) {
                activity.findViewById<AppCompatTextView>(R.id.tvExpenseOn).text = item.name
                Logger.v("expense on ${item.photo}")
                ImageUtils.load(activity, item.photo, activity.findViewById(R.id.ivExpenseOnPhoto))
                expenseHeadingId = item.sId
                expensesHeadingName = item.name
                dialog.dismiss()
            }
        })
        dialog.show(activity.supportFragmentManager, "selectexpense")
    }

    private fun initializeResultLauncherForGallery() {
        resultLauncherForGallery = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The returned URIs are resolved to entries with file paths; each one is
                // compressed in turn off the main thread.
                val images = FileUtils.getRealPathFromURI(activity, result.data!!)
                GlobalScope.launch {
                    for (i in images.indices) {
                        var compressedImagePath: String? = images[i].path
                        val compressedImageFile = compressedImagePath?.let { CompressionUtils.compress(activity, it) }
                        // When compression returns no file the original path is kept, so a photo
                        // is still added uncompressed.
                        if (compressedImageFile != null) {
                            compressedImagePath = compressedImageFile.absolutePath
                        }
                        // Adding to imageList is posted back to the main thread, so the list is
                        // only changed there and the viewer and save handlers see a consistent
                        // list.
                        CoroutineScope(Dispatchers.Main).launch {
                            Timber.v("compressed file verify $compressedImagePath")
                            compressedImagePath?.let { imagePath ->
                                imageList.add(FileInfo(
                                    "image/jpeg",
                                    imagePath,
                                    FileUtils.getFileSizeInMb(imagePath)))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initializeResultLauncherForCamera() {
        resultLauncherForCamera = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    GlobalScope.launch {
                        // The photo was written by the camera to the file created in openCamera,
                        // so its path is taken from currentCameraPhotoPath.
                        var compressedImagePath: String = currentCameraPhotoPath
                        val compressedFile = CompressionUtils.compress(activity, compressedImagePath)
                        if (compressedFile != null) {
                            compressedImagePath = compressedFile.absolutePath
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            imageList.add(
                                FileInfo("image/jpeg", compressedImagePath, FileUtils.getFileSizeInMb(compressedImagePath))
                            )
                        }
                    }

                } catch (e: Exception) {
                    Timber.v("${e.message}")
                }
            }
        }
    }

    private fun takePictureFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            Timber.v("Permission check This is android 13 and onward.")
            Constants.CAMERA_FLAG= false
            // The camera permission check and request differ for Android 13 and later; a denied
            // check sends a request with REQUEST_CODE_IMAGE_CAMERA instead of opening the camera.
            if (PermissionUtils.checkCameraPermissionAboveAndroid33(activity)){
                openCamera()
            } else {
                PermissionUtils.requestCameraPermissionsForAndroid13AndMore(activity, DiaryExpenseFormActivity.REQUEST_CODE_IMAGE_CAMERA)
            }
        }
        else{
            if (PermissionUtils.checkCameraPermission(activity)) {
                Constants.CAMERA_FLAG= false
                openCamera()
            } else {
                PermissionUtils.requestCameraPermission(activity, DiaryExpenseFormActivity.REQUEST_CODE_IMAGE_CAMERA)


            }
        }

    }

    private fun openGallery() {
        // EXTRA_ALLOW_MULTIPLE asks the picker for several images, which is why the gallery result
        // is handled as a list.
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        if (resultLauncherForGallery != null && resultLauncherForGallery != null) {
            resultLauncherForGallery!!.launch(photoPickerIntent)
        }
    }

    private fun openCamera() {
        try {
            // The target file is created before launch so the camera can write into it through a
            // content URI; an IOException is only logged and the camera is not opened.
            val photoFile = FileUtils.createImageFile()
            currentCameraPhotoPath = photoFile.absolutePath
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (resultLauncherForCamera != null && resultLauncherForCamera != null) {
                // The authority is the package name plus ".fileprovider" and has to match a
                // FileProvider declared by the app, or getUriForFile fails.
                val photoURI = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileprovider",
                    photoFile
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                resultLauncherForCamera!!.launch(cameraIntent)
            }
        } catch (ex: IOException) {
            Timber.v(ex.toString())
        }

    }

    private fun hideDrawableIconAfterDateSet() {
        activity.findViewById<AppCompatTextView>(R.id.tvNepaliDate).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Restores phase, heading, amount, description and both dates from the stored expense into the
     * fields and views that onValid and the save handler read.
     */
    private fun setPreviousData(item: DiaryExpense,) {
        phaseId = item.phaseid
        phaseName = item.phaseName
        expensesHeadingName = item.expheadingName
        expenseHeadingId = item.expheadingid
        activity.findViewById<AppCompatTextView>(R.id.tvPhase).text = phaseName
        activity.findViewById<AppCompatTextView>(R.id.tvExpenseOn).text = expensesHeadingName
        activity.findViewById<AppCompatEditText>(R.id.etAmount).setText(item.amount.toString())
        activity.findViewById<AppCompatEditText>(R.id.etDescription).setText(item.description)
        activity.findViewById<AppCompatTextView>(R.id.tvEnglishDate).text = item.englishDate
        activity.findViewById<AppCompatTextView>(R.id.tvNepaliDate).text = DateUtils.changeToNepaliFormatDate(item.nepaliDate!!)
        hideDrawableIconAfterDateSet() //for disabling the nepali date drawable icon
        // Restoring the Nepali date lets onValid pass on edit without picking the date again; the
        // English date is restored with it, so an edit keeps both.
        userSelectedNepaliDate=item.nepaliDate //assigning userSelectedNepaliDate
        userSelectedEnglishDate=item.englishDate
        Timber.v("userSelectedNepaliDate setPrevious Data: $userSelectedNepaliDate")
        // A stored offline photo is shown as the single starting entry of imageList, so saving an
        // edit passes it again along with any newly added photos.
        if (!(item.offlinePhoto.isNullOrEmpty())) {
            val filePath = item.offlinePhoto!!
            val imageFileItem = FileInfo("image/jpeg", item.offlinePhoto, FileUtils.getFileSizeInMb(filePath))
            val imageHolderList: ArrayList<FileInfo> = arrayListOf()
            imageHolderList.add(imageFileItem)
            imageList.addAll(imageHolderList)
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own message: heading, then Nepali
     * date, then amount.
     */
    fun onValid(): Boolean {
        if (expenseHeadingId == null) {
            activity.showMessage(activity.resources.getString(R.string.dry_please_select_expense_on))
            return false
        }
        if (userSelectedNepaliDate.isNullOrEmpty()) {
            activity.showMessage(activity.resources.getString(R.string.dry_please_provide_date))
            return false
        }
        if (activity.findViewById<AppCompatEditText>(R.id.etAmount).text.toString().isEmpty()) {
            activity.showMessage(activity.resources.getString(R.string.dry_please_provide_amount))
            return false
        }
        // A missing English date only shows a wait toast; the method still returns true, so the
        // save goes ahead with whatever English date is set.
        if(userSelectedEnglishDate.isNullOrEmpty()){
            ToastUtils.showToastMessage(activity,activity.resources.getString(R.string.english_date_is_converting_please_wait))
            return true
        }
        return true
    }

     fun saveDiaryExpense(photoList: List<FileInfo>, expense: DiaryExpense) {
        // The LiveData is observed with the activity as lifecycle owner, and each call adds a new
        // observer to the LiveData returned by that call.
        diaryVM.saveDiaryExpense(photoList, expense).observe(activity,
            Observer {
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        // On success the returned data is shown as the message of an alert, and
                        // DiaryExpenseAlertListener receives this object to handle the button.
                        it.ldData?.let { data ->
                            AlertDialogUtils.show(activity, activity.resources.getString(R.string.ok), null, data as String?, DiaryExpenseAlertListener(this))
                        }

                    }
                    LDResponse.Status.ERROR -> {
                        Timber.v("error ${it.error}")
                        activity.showMessage(it.error!!)
                    }
                    // With no internet the status is only logged and nothing is shown; any other
                    // status falls through to the empty branch.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        Timber.v("error no internet" + it.error)
                    }
                    else -> {}
                }
            })
    }
}
