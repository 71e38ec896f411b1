/*
 * Gathers stateless media and storage helpers. They find or create folders on external storage,
 * start picker and camera screens for a result, turn a returned Intent into paths and MIME types
 * through the content resolver, create image files or MediaStore entries for camera output, and
 * report sizes in megabytes. Calls share nothing except the two folder-name constants. The Intent
 * that a pick method's result delivers to the caller's onActivityResult, with the same request
 * code, is what getRealPathFromURI reads. chooseFromCamera takes a target File, such as one made
 * by the no-argument createImageFile.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * There is no instance state; every member is in the companion object, so callers write
 * FileUtils.getStorageDir() and so on.
 */
class FileUtils {

    companion object {

        /**
         * This folder name is used in three places: under the external storage root, in the
         * MediaStore relative path, and under the public Pictures directory.
         */
        private const val ROOT_FOLDER = "geokrishi"
        /**
         * getAudioRecordDir creates this subfolder inside the ROOT_FOLDER directory.
         */
        private const val AUDIO_RECORD_FOLDER = "geokrishi_audio"

        /**
         * Returns <external storage root>/geokrishi and creates it when missing. mkdir makes only
         * this last folder and its result is ignored, so the returned File may still not exist if
         * creation failed.
         */
        fun getStorageDir(): File {
            val storageDir = File(
                Environment.getExternalStorageDirectory().absolutePath,
                ROOT_FOLDER
            )
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }
            return storageDir
        }

        /**
         * Calls getStorageDir first so the parent exists before mkdir runs, because mkdir cannot
         * create missing parent folders.
         */
        fun getAudioRecordDir(): File {
            val storageDir = File(getStorageDir(), AUDIO_RECORD_FOLDER)
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }
            return storageDir
        }

        /**
         * The Long division drops any partial kilobyte first: 1,536,500 bytes becomes 1500 KB,
         * then 1500 / 1024.0 gives about 1.465 MB. A missing file has length 0 and gives 0.0.
         */
        fun getFileSizeInMb(path: String): Double {
            val file = File(path)
            return (file.length() / 1024).toDouble() / 1024
        }

        /**
         * Does the same conversion for a byte count given as text: "2097152" gives 2048, then 2.0.
         * A non-numeric or empty string makes toLong throw NumberFormatException.
         */
        fun getFileSizeInMbWithUri(sizeFromUri: String): Double {
            return (sizeFromUri.toLong() / 1024).toDouble() / 1024
        }

        /**
         * Runs the same computation as getFileSizeInMb, so the same whole-kilobyte truncation
         * applies.
         */
        fun getFileSizeInMbWithFilePath(path: String): Double {
            val file = File(path)
            return (file.length() / 1024).toDouble() / 1024
        }

        /**
         * Parses the string as-is into the intent data and broadcasts the scan request. The method
         * returns without waiting for the scan.
         */
        fun addToMediaScanner(inContext: Context, path: String) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.parse(path)
            inContext.sendBroadcast(intent)
        }

        /**
         * Outcomes are only logged. The caller gets no return value, so a failed or skipped delete
         * shows up only in the log.
         */
        fun deleteAudioRecordFile(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    Timber.v("File Deleted successfully!")
                } else {
                    Timber.v("File Deleted failed!")
                }
            } else {
                Timber.v("File path doesn't exist!")
            }
        }


        /**
         * EXTRA_ALLOW_MULTIPLE lets the picker return several items in the result's clipData,
         * which is the first branch getRealPathFromURI reads. The result arrives in
         * onActivityResult with requestCode.
         */
        fun pickImage(activity: AppCompatActivity, requestCode: Int) {
            activity.let {
                val getImagesIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                getImagesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                it.startActivityForResult(getImagesIntent, requestCode)
            }
        }

        /**
         * This Activity overload does not set EXTRA_ALLOW_MULTIPLE; the Fragment overload does.
         */
        fun pickVideo(activity: AppCompatActivity, requestCode: Int) {
            activity.let {
                val getVideosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                it.startActivityForResult(
                    getVideosIntent,
                    requestCode
                )
            }
        }


        /**
         * Like pickVideo, this Activity overload sets no multiple-selection extra.
         */
        fun pickAudio(activity: AppCompatActivity, requestCode: Int) {
            activity.let {
                val getAudiosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                it.startActivityForResult(
                    getAudiosIntent,
                    requestCode
                )
            }
        }

        /**
         * Returns null when the resolver has no type for a content URI, or when MimeTypeMap does
         * not know the extension.
         */
        fun getMimeType(context: Context, uri: Uri): String? {
            Timber.v("getmime type $uri")
            // Both branches return a MIME type such as "image/jpeg": the content branch asks the
            // resolver, the other maps the file extension.
            val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val cr: ContentResolver = context.contentResolver
                cr.getType(uri)
            } else {
                // Lowercasing with a fixed Locale.US turns an extension such as JPG into jpg
                // before the lookup, whatever the device language.
                MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(File(uri.path)).toString()
                )
                    .lowercase(Locale.US).let {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                    }
            }
            return mimeType
        }

        // ------------------------ Start Code for Fragment -----------------------------

        fun pickImage(fragment: Fragment, requestCode: Int) {
            // Because the Fragment starts the activity, the result goes to that Fragment's
            // onActivityResult with requestCode.
            fragment.let {
                val getImagesIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                getImagesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                it.startActivityForResult(
                    getImagesIntent,
                    requestCode
                )
            }
        }

        fun pickVideo(fragment: Fragment, requestCode: Int) {
            fragment.let {
                val getVideosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                // Requests multiple selection, so results may come back in clipData rather than in
                // data.
                getVideosIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                it.startActivityForResult(
                    getVideosIntent,
                    requestCode
                )
            }
        }

        fun pickAudio(fragment: Fragment, requestCode: Int) {
            fragment.let {
                val getAudiosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                getAudiosIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                it.startActivityForResult(
                    getAudiosIntent,
                    requestCode
                )
            }
        }

        // ------------------------ End Code for Fragment -----------------------------

        fun getRealPathFromURI(context: Context, intent: Intent): ArrayList<FileInfo> {
            // The list is returned even after the catch below fires. A failure partway returns the
            // items read so far, and an Intent with neither clipData nor data returns an empty
            // list.
            val fileInfoList: ArrayList<FileInfo> = arrayListOf()
            try {
                if (intent.clipData != null) {
                    val mClipData = intent.clipData
                    // Images.Media.DATA names the _data column that all MediaColumns share, so the
                    // same projection serves video and audio URIs.
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    for (i in 0 until mClipData!!.itemCount) {
                        val item = mClipData.getItemAt(i)
                        val uri = item.uri
                        // Each item gets its own query and cursor, closed at the end of its
                        // iteration. One FileInfo is added per item that has a row, in the
                        // picker's order.
                        val cursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
                        // A null or empty cursor skips this clip item; a missing column throws
                        // and ends the loop.
                        if (cursor != null && cursor.moveToFirst()) {
                            val column_index =
                                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            // The MIME type comes from the resolver, not from the path, and may be
                            // null. getString may also return null for the path.
                            val mimeType = context.contentResolver.getType(uri)
                            val path = cursor.getString(column_index)

                            fileInfoList.add(FileInfo(mimeType, path))
                        }

                        cursor?.close()
                    }
                } else if (intent.data != null) {
                    // When a single file is selected (ClipData is null)
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor: Cursor? =
                        context.contentResolver.query(intent.data!!, proj, null, null, null)
                    if (cursor != null) {
                        // With an empty cursor, getString below throws and the catch logs it, so
                        // the method returns an empty list.
                        val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        cursor.moveToFirst()
                        val mimeType = context.contentResolver.getType(intent.data!!)
                        val path = cursor.getString(columnIndex)

                        fileInfoList.add(FileInfo(mimeType, path))

                        cursor.close()
                    }
                }
            }catch (e:Exception){
                // Any exception from the queries is logged and swallowed, so callers cannot tell a
                // failure from an empty selection.
                Timber.v("Audio Taken Exception : ${e.message}")
            }
            return fileInfoList
        }


        /**
         * Creates an empty file named JPEG_<timestamp>_, then digits added by createTempFile, then
         * .jpg, so two calls in the same second still get different files. The Pictures folder is
         * not created here, and createTempFile throws IOException if the file cannot be made.
         */
        @Throws(IOException::class)
        fun createImageFile(): File {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

            val storageDir = File(Environment.getExternalStorageDirectory(), "Pictures")
            return File.createTempFile(
                "JPEG_${timeStamp}_",  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
        }

        /**
         * Creating/getting a file through media storage
         * @return Uri of created file
         */
        @Throws(IOException::class)
        fun createImageFile(context: Context): Uri {
            // Create an image file name
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Only the MediaStore branch uses this name. The older branch names its temp file
            // JPEG_<timestamp>_<digits>.jpg instead.
            val filename = "IMG_" + timeStamp + ".jpg"

            // file and image are set only on the pre-Android-10 branch. The Android 10+ branch
            // creates no File and returns a content URI from the media store.
            var file: File? = null
            var image: File?
            var uri: Uri

            // Check Android version and
            // initialise the variables accordingly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Timber.v("file name is $filename")
                // Getting the uri of target directory
                // For this put an if case whether the
                // device is greater than or
                // equal to Android - 10
                val resolver = context.contentResolver
                // The row gets a display name, the JPEG type and the relative path
                // Pictures/geokrishi/, so the entry appears in that folder once data is written to
                // the returned URI.
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + ROOT_FOLDER + "/"
                )
                // insert returns the new entry's content URI. The !! turns a null result into a
                // NullPointerException instead of a null return.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                Timber.v("uri is ${uri.path}")
            } else {
                // Before Android 10 the file goes in a geokrishi subfolder of the public Pictures
                // directory. mkdir creates only that last level.
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES). absolutePath

                file = File(imagesDir, ROOT_FOLDER)
                // Both branches create the same temp file; the first one only makes the missing
                // folder beforehand.
                if (!file.exists()) {
                    file.mkdir()
                    image = File.createTempFile(
                        "JPEG_${timeStamp}_",  /* prefix */
                        ".jpg",  /* suffix */
                        file /* directory */
                    )
                } else {

                    image = File.createTempFile(
                        "JPEG_${timeStamp}_",  /* prefix */
                        ".jpg",  /* suffix */
                        file /* directory */
                    )
                }

                // The authority is the package name plus .provider, while chooseFromCamera uses
                // the .fileprovider suffix. getUriForFile throws IllegalArgumentException when no
                // FileProvider with this authority covers the file.
                uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    image
                )
                Timber.v("${uri.path}")
                // Finally, get the uri of Image file
            }
            return uri
        }

        /**
         * The caller supplies the target File, and the camera app writes the full image there
         * through EXTRA_OUTPUT. If no app handles ACTION_IMAGE_CAPTURE, the method returns
         * silently and no result arrives.
         */
        fun chooseFromCamera(fragment: Fragment, file: File, requestCode: Int) {
            fragment.let {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (takePictureIntent.resolveActivity(it.requireContext().packageManager) != null) {
                    // The file must lie in a path that this .fileprovider authority is configured
                    // to share; otherwise getUriForFile throws IllegalArgumentException.
                    val imageFileUri = FileProvider.getUriForFile(
                        it.requireContext(),
                        "${it.requireContext().packageName}.fileprovider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
                    it.startActivityForResult(takePictureIntent, requestCode)
                }
            }
        }

        /**
         * Follows the same flow as the Fragment overload, with the Activity serving both as the
         * Context and as the receiver of the result.
         */
        fun chooseFromCamera(activity: AppCompatActivity, file: File, requestCode: Int) {
            activity.let {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (takePictureIntent.resolveActivity(it.packageManager) != null) {
                    val imageFileUri = FileProvider.getUriForFile(
                        it,
                        "${it.packageName}.fileprovider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
                    it.startActivityForResult(takePictureIntent, requestCode)
                }
            }
        }
    }
}
