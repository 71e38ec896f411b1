/*
 * Downloads pictures and audio through Android's DownloadManager into app-specific external
 * folders, and checks, returns and deletes those files. Each folder is the app's external files
 * dir plus root/offline/pictures or root/offline/audio. A picture's destination is rebuilt from
 * every URL segment, while an audio file is named after the URL's last segment. Both download
 * functions check for an existing file first and return -1 instead of enqueueing. Audio downloads
 * with a listener start a coroutine that polls the download's row once a second and reports
 * progress, completion or failure.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.fenriria.geokrishi_farm_adbl.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadUtils {

    /**
     * Callbacks are invoked from the IO-dispatcher coroutine in downloadProgress. onProgress gets
     * a rounded 0–100 percentage, and onCompleted gets the file name passed to downloadProgress
     * (the last URL segment for audio).
     */
    interface DownloadListener {
        fun onProgress(percentage: Long)
        fun onCompleted(fileUri: String)
        fun onException(e: Exception)
    }

    companion object {
        /**
         * These segments are joined as root/offline/pictures or root/offline/audio and resolved
         * with getExternalFilesDir.
         */
        val DIR_ROOT = "GEOKRISHI_FARM"
        val DIR_OFFLINE = "offline"
        val PICTURES = "pictures"
        val AUDIO = "audio"
        val PDF = "pdf"
        /**
         * Download offline file.
         *
         * @param context     the context
         * @param downloadUrl the download url
         * @return the download id, or -1 when nothing was enqueued
         */
        fun downloadOfflineFile(context: Context, downloadUrl: String?, folderName: String, fileName: String, listener: DownloadListener?, requestNotifyCompleted: Boolean = false): Long {
            // A null URL returns -1, the same value as an already existing file, so callers cannot
            // tell the two apart.
            if (downloadUrl == null) {
                return -1
            }
            // The whole URL string is passed as the file name and is resolved relative to the
            // pictures folder.
            if (checkIfPicFileExist(context, downloadUrl)) {
                Logger.v("file exist no need to download ? $downloadUrl")
                return -1
            } else {
                Logger.v("file doesnot exits so download it ? $downloadUrl")
                val f = downloadUrl.split("/")
                val imgName = f[f.size - 1] //12345678.jpg

                var downloadURL = ""
                for (s in f) {
                    downloadURL += "$s/"
                }

                val picturesDir = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$PICTURES/")
                // Resolving that string under the pictures folder turns each URL segment into a
                // nested subfolder.
                val mFile = File(picturesDir, downloadURL)
                // Segments such as ".." could canonicalize to a path outside the pictures folder.
                // Those URLs return -1 and nothing is enqueued.
                if (!isInsideFolder(picturesDir, mFile)) {
                    Logger.v("download destination outside pictures folder ? $downloadUrl")
                    return -1
                }

                val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val downloadUri = Uri.parse(downloadUrl)
                val request = DownloadManager.Request(downloadUri)
                request?.setTitle(context.resources.getString(R.string.geokrishi_offline_data))
                request?.setDescription(context.resources.getString(R.string.picture_is_downloading))
                // Without the flag, the request keeps DownloadManager's default notification
                // visibility.
                if(requestNotifyCompleted)
                request?.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request?.setDestinationUri(Uri.fromFile(mFile))

                // Returns the DownloadManager id. No progress polling is started for picture
                // downloads.
                return downloadManager.enqueue(request)
            }
        }

        /**
         * Check if file exist int downloads.
         *
         * @param context  the context
         * @param fileName the file name
         * @return the boolean
         */
        fun checkIfPicFileExist(context: Context, fileName: String): Boolean {
            // Returns false when external storage gives a null folder, when the folder does not
            // exist yet, or when the file is absent. The Uri lines below only feed the log.
            Logger.v("check if pic exist : $fileName")
            val picturesDir: File? = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$PICTURES/")

            if (picturesDir != null && picturesDir.exists()) {
                val picture = File(picturesDir, fileName)
                Logger.v("check if pic exist real file : " + picture.absoluteFile)
                val imgURI = Uri.fromFile(picture)
                val imgPath = imgURI.path
                Logger.v("Image Uri path $imgPath")
                return picture.exists()
            }
            return false
        }

        /**
         * Gets the pic file.
         *
         * @param context  the context
         * @param fileName the file name
         * @return the pic file
         */
        fun getPicFile(context: Context, fileName: String): File? {
            // Returns a File object even when no such file exists. Null comes only from a missing
            // or unavailable pictures folder.
            Timber.v("get pic file : $fileName")
            val picturesDir = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$PICTURES")
            return if (picturesDir != null && picturesDir.exists()) {
                File(picturesDir, fileName)
            } else null
        }

        /**
         * Delete internal storage file.
         *
         * @param context  the context
         * @param fileName the file name
         * @return the boolean
         */
        fun deleteInternalStorageFile(context: Context, fileName: String): Boolean {
            // getFileStreamPath resolves the name in the app's private files dir and throws for a
            // name containing a path separator. That exception, like any other, leaves the result
            // false.
            var isDeleted = false
            try {
                val file = context.getFileStreamPath(fileName)
                isDeleted = file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isDeleted

        }

        /**
         * Delete offline saved image.
         *
         * @param context  the context
         * @param filePath the file path
         */
        fun deleteOfflineSavedImage(context: Context, filePath: String?): Boolean {
            // A null or empty path returns false without touching storage.
            var isDeleted = false
            if (filePath != null && filePath.isNotEmpty()) {
                try {
                    val folder = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$PICTURES/")
                    val picFile = File(folder, filePath)
                    Timber.v("FilePath External Storage: " + GsonUtils.toString(picFile))
                    // Deletes only a file that exists and canonically lies inside the pictures
                    // folder.
                    if (picFile.exists() && isInsideFolder(folder, picFile)) {
                        isDeleted = picFile.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isDeleted
        }
        /**
         * Download offline audio.
         *
         * @param context     the context
         * @param downloadUrl the download url
         * @return the download id, or -1 when nothing was enqueued
         */
        fun downloadOfflineAudio(context: Context, downloadUrl: String?, requestNotifyCompleted: Boolean = false, listener:DownloadListener?): Long {
            if (downloadUrl == null) {
                return -1
            }
            // A URL with no "/" makes the name helper return null, and the !! in
            // checkIfAudioFileExist then throws before anything is enqueued.
            if (checkIfAudioFileExist(context, downloadUrl)) {
                Logger.v("file exist no need to download ? $downloadUrl")
                return -1
            } else {
                Logger.v("file doesnot exits so download it ? $downloadUrl")

                val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val downloadUri = Uri.parse(downloadUrl)
                val request = DownloadManager.Request(downloadUri)
                         request?.setTitle(context.resources.getString(R.string.geokrishi_offline_data))
                request?.setDescription(context.resources.getString(R.string.audio_is_downloading))
                if(requestNotifyCompleted)
                request?.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                var url=splitHttpURlToFileName(downloadUrl)
                request?.setDestinationInExternalFilesDir(context, null, "$DIR_ROOT/$DIR_OFFLINE/$AUDIO/"+url)
                var downloadId=downloadManager.enqueue(request)

               // Polling starts only after enqueue, and downloadProgress returns at once when the
               // listener is null.
               downloadProgress(context,downloadId,listener,url!!)
                return downloadId
            }
        }

        /**
         * Both paths are canonicalized, and the target must start with the folder path plus a
         * separator. This means the folder itself and siblings like "pictures2" do not match. A
         * null folder falls back to File(""), and any exception yields false.
         */
        private fun isInsideFolder(folder: File?, file: File): Boolean {
            return try {
                val base = (folder ?: File("")).canonicalFile
                val target = file.canonicalFile
                target.path.startsWith(base.path + File.separator)
            } catch (e: Exception) {
                false
            }
        }

        private fun splitHttpURlToFileName(downloadURL: String): String? {
            if (downloadURL.contains("/")) {
                val split = downloadURL.split("/")
                if (split.isNotEmpty()) {
                    return split[split.size - 1].trim()
                }
                return null
            }
            return null
        }

        /**
         * Check if file exist int downloads.
         *
         * @param context  the context
         * @param fileName the file url
         * @return the boolean
         */
        fun checkIfAudioFileExist(context: Context, fileName: String): Boolean {
            // Only the last URL segment is checked, so two URLs ending in the same name map to the
            // same file.
            var name= splitHttpURlToFileName(fileName)

            val folder = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$AUDIO/")
            if (folder != null && folder.exists()) {
                return File(folder, name!!).exists()
            }
            return false
        }

        /**
         * Gets the audio file.
         *
         * @param context  the context
         * @param fileName the file url
         * @return the audio file
         */
        fun getAudioFile(context: Context, fileName: String): File? {
            var name= splitHttpURlToFileName(fileName)
            // Unlike getPicFile, an unavailable external folder throws here through !! instead of
            // returning null.
            val folder = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$AUDIO/")!!
            if (folder.exists()) {
                return File(folder, name!!)
            }
            return null
        }

        /**
         * Delete offline saved audioFile.
         *
         * @param context  the context
         * @param filePath the file path
         */
        fun deleteOfflineSavedAudio(context: Context, filePath: String?): Boolean {
            var isDeleted = false
            if (filePath != null && filePath.isNotEmpty()) {
                try {
                    // A bare name without "/" gives null here, so the !! below throws. The catch
                    // logs it and the method returns false.
                    var file = splitHttpURlToFileName(filePath)
                    val folder = context.getExternalFilesDir("$DIR_ROOT/$DIR_OFFLINE/$AUDIO/")
                    val audioFile = File(folder, file!!)
                    Timber.v("FilePath External Storage: " + GsonUtils.toString(audioFile))
                    if (audioFile.exists() && isInsideFolder(folder, audioFile)) {
                        isDeleted = audioFile.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.v("AudioFile Delete Exception " + e.message)
                }
            }
            return isDeleted
        }


        // Polls the download manager every second and reports progress to the listener
        fun downloadProgress(context: Context, enqueueId :Long, listener: DownloadListener?, fileUri:String) {
            if(listener == null) return
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            query.setFilterById(enqueueId)
            // The coroutine captures this total and keeps re-reading it from the row while it is
            // not yet positive.
            var total = 0

            // The scope is created per call and is not tied to any lifecycle. Polling ends only on
            // completion, failure, a missing row or an exception.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Ids of zero or less, such as the -1 the download functions return, end the
                    // coroutine without querying.
                    if(enqueueId <= 0) return@launch
                    delay(1000)
                    var isDownloadFinish = false

                    while (!isDownloadFinish) {
                        val cursor : Cursor = manager.query(query)
                        if(cursor.moveToFirst()){
                            if(total <= 0){
                                // DownloadManager reports -1 here while the size is unknown, which
                                // is why the read repeats until a positive value arrives.
                                total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                Logger.v("total $total")
                            }
                            val downloaded  = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            if(total > 0 && downloaded > 0){
                                Logger.v("total $downloaded and totalBytes$total")
                                // For example, 512 of 2048 bytes gives 0.25 × 100 = 25.0, which
                                // rounds to the Long 25 that onProgress expects.
                                val progress = Math.round((downloaded.toDouble() / total.toDouble()) * 100)
                                listener.onProgress(progress)
                            }
                            // Completion is decided by byte count matching the total, not by the
                            // status column, and it is checked before the failure status.
                            if (downloaded == total){
                                isDownloadFinish = true
                                listener?.onCompleted(fileUri)
                                return@launch
                            }
                            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                                cursor.close()
                                listener.onException(Exception("Download failed"))
                                return@launch
                            }
                        } else {
                            // An empty result, such as a download removed from DownloadManager, is
                            // reported as "Download not found" and ends polling.
                            cursor.close()
                            listener.onException(Exception("Download not found"))
                            return@launch
                        }
                        cursor.close()
                        if(enqueueId <= 0) return@launch
                        delay(1000)

                    }
                } catch (e: Exception) {
                    // Any exception from querying or reading columns is passed to the listener and
                    // ends the polling loop.
                    listener?.onException(e)
                }
            }
        }
    }
}
