/*
 * Provides stateless media and storage helpers in a companion object. They cover folder lookups
 * under external storage, pick and camera intents started for a result, a cursor lookup that turns
 * a returned Intent into paths and MIME types, a temp image file, a media-scan broadcast and a
 * size in megabytes. The two folders are read-only properties whose getters run on every access
 * and create folders as a side effect. Results of the pick and camera intents come back to the
 * caller's onActivityResult with the given request code, and that Intent is what
 * getRealPathFromURI reads.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import timber.log.Timber

class FileUtilsBackUp {
    companion object {

        /**
         * The storageDir getter creates this folder directly under the external storage root.
         */
        private const val ROOT_FOLDER = "geokrishi"
        /**
         * The audioRecordDir getter creates this subfolder inside storageDir.
         */
        private const val AUDIO_RECORD_FOLDER = "geokrishi_audio"

        /**
         * This is a computed property: each read builds the File again and calls mkdir if the
         * folder is missing. mkdir's result is ignored, so the returned folder may not exist if
         * creation failed.
         */
        val storageDir: File
            get() {
                val storageDir = File(Environment.getExternalStorageDirectory().absolutePath, ROOT_FOLDER)
                if (!storageDir.exists()) {
                    storageDir.mkdir()
                }
                return storageDir
            }

        val audioRecordDir: File
            get() {
                // The class-qualified name reads the property, not the local val of the same name
                // being declared. Reading it first also creates the parent, which mkdir needs
                // because it makes only one level.
                val storageDir = File(FileUtilsBackUp.storageDir, AUDIO_RECORD_FOLDER)
                if (!storageDir.exists()) {
                    storageDir.mkdir()
                }
                return storageDir
            }

        /**
         * The parameter accepts null, but File(String) throws NullPointerException for a null
         * path, so null never reaches the existence check. Outcomes are only logged.
         */
        fun deleteAudioRecordFile(path: String?) {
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
         * Multiple selection lets the picker return several items in clipData, which
         * getRealPathFromURI reads item by item.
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
         * This Activity overload does not ask for multiple selection; the Fragment overload does.
         */
        fun pickVideo(activity: AppCompatActivity, requestCode: Int) {
            activity.let {
                val getVideosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                it.startActivityForResult(getVideosIntent, requestCode)
            }
        }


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

        // ------------------------ Start Code for Fragment -----------------------------

        fun pickImage(fragment: Fragment, requestCode: Int) {
            // Because the Fragment starts the activity, the result goes to that Fragment's
            // onActivityResult with requestCode.
            fragment.let {
                val getImagesIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                getImagesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                it.startActivityForResult(getImagesIntent, requestCode)
            }
        }

        fun pickVideo(fragment: Fragment, requestCode: Int) {
            fragment.let {
                val getVideosIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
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
            // An Intent with neither clipData nor data returns this list empty.
            val fileInfoList: ArrayList<FileInfo> = arrayListOf()
            if (intent.clipData != null) {
                val mClipData = intent.clipData
                // Images.Media.DATA names the _data column that all MediaColumns share, so video
                // and audio URIs use the same projection.
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                for (i in 0 until mClipData!!.itemCount) {
                    val item = mClipData.getItemAt(i)
                    val uri = item.uri
                    // Each item is queried and closed in its own iteration. Items with a null or
                    // empty cursor are skipped, so the list may be shorter than itemCount.
                    val cursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
                    // A missing DATA column throws here; there is no catch in this
                    // version, so the exception reaches the caller.
                    if (cursor != null && cursor.moveToFirst()) {
                        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        // The MIME type comes from the resolver and may be null.
                        val mimeType = context.contentResolver.getType(uri)
                        val path = cursor.getString(column_index)

                        fileInfoList.add(FileInfo(mimeType, path))
                    }

                    cursor?.close()
                }
            } else if (intent.data != null) {
                // When a single file is selected (ClipData is null)
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor? = context.contentResolver.query(intent.data!!, proj, null, null, null)
                if (cursor != null) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    // Checking moveToFirst keeps an empty cursor from reaching getString. In that
                    // case the list stays empty and the cursor is still closed.
                    if (cursor.moveToFirst()) {
                        val mimeType = context.contentResolver.getType(intent.data!!)
                        val path = cursor.getString(columnIndex)

                        fileInfoList.add(FileInfo(mimeType, path))
                    }

                    cursor.close()
                }
            }
            return fileInfoList
        }


        /**
         * Creates an empty file named JPEG_<timestamp>_, then generated digits, then .jpg, in
         * Pictures under the external storage root. That folder is not created here, and
         * createTempFile throws IOException if the file cannot be made.
         */
        @Throws(IOException::class)
        fun createImageFile(): File {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

            val storageDir = File(Environment.getExternalStorageDirectory(), "Pictures")
            return File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                storageDir
            )
        }

        /**
         * Does nothing when no app handles ACTION_IMAGE_CAPTURE. Otherwise the camera app writes
         * to the given file through a content URI from the package's .fileprovider authority.
         */
        fun chooseFromCamera(fragment: Fragment, file: File, requestCode: Int) {
            fragment.let {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (takePictureIntent.resolveActivity(it.requireContext().packageManager) != null) {
                        // getUriForFile throws IllegalArgumentException if the file lies outside
                        // the paths that provider shares.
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
         * Follows the same flow as the Fragment overload, with the Activity as both Context and
         * result receiver.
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

        /**
         * Parses the string as-is into the intent data and broadcasts the scan request without
         * waiting for the scan.
         */
        fun addToMediaScanner(inContext: Context, path: String) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.parse(path)
            inContext.sendBroadcast(intent)
        }

        /**
         * The Long division drops the partial kilobyte first: 3,146,000 bytes gives 3072 KB, then
         * 3072 / 1024.0 gives 3.0 MB. A missing file has length 0 and gives 0.0.
         */
        fun getFileSizeInMb(path: String): Double {
            val file = File(path)
            return (file.length() / 1024).toDouble() / 1024
        }

    }
}
