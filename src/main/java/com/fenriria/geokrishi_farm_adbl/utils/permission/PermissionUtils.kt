/*
 * Checks and requests runtime permissions through ContextCompat and ActivityCompat, and picks the
 * set by API level. A check passes only if every listed permission is granted. A request first
 * drops the permissions already granted and skips the system dialog when none remain, so the
 * activity's permission callback fires under the given request code only when something was
 * actually asked.
 */
package com.fenriria.geokrishi_farm_adbl.utils.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions. From Android 13 (API 33) pictures and audio are read through READ_MEDIA_*;
 * before it, through the storage permissions.
 */
object PermissionUtils {

    /** Asks at once for location, camera, audio and the media or storage permissions not yet granted. */
    fun requestAllPermissions(activity: Activity, requestCode: Int) {
        val list = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up also asks for POST_NOTIFICATIONS, which is a runtime permission only
            // from that level.
            list += listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            list += Manifest.permission.READ_EXTERNAL_STORAGE
            // WRITE_EXTERNAL_STORAGE is added only below API 29, so API 29 to 32 asks for the read
            // permission alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) list += Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // The list is spread into the vararg, and request() then keeps only the permissions not
        // yet granted.
        request(activity, requestCode, *list.toTypedArray())
    }

    fun checkImagesPermissionForAndroid13AndMore(activity: Activity) = granted(activity, Manifest.permission.READ_MEDIA_IMAGES)

    fun requestImagesPermissionsForAndroid13AndMore(activity: Activity, requestCode: Int) =
        request(activity, requestCode, Manifest.permission.READ_MEDIA_IMAGES)

    /**
     * Passes only when microphone and media-audio access are both granted.
     */
    fun checkAudioPermissionForAndroid13AndMore(activity: Activity) =
        granted(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)

    fun requestAudioPermissionsForAndroid13AndMore(activity: Activity, requestCode: Int) =
        request(activity, requestCode, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)

    fun checkCameraPermissionAboveAndroid33(activity: Activity) =
        granted(activity, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)

    fun requestCameraPermissionsForAndroid13AndMore(activity: Activity, requestCode: Int) =
        request(activity, requestCode, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)

    /** Camera and, before Android 10, writing the photo to shared storage. */
    fun checkCameraPermission(activity: Activity) = granted(activity, *cameraPermissions())

    fun requestCameraPermission(activity: Activity, requestCode: Int) = request(activity, requestCode, *cameraPermissions())

    fun checkGalleryPermission(activity: Activity) = granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestGalleryPermission(activity: Activity, requestCode: Int) =
        request(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Shared by checkCameraPermission and requestCameraPermission, so the check and the request
     * always cover the same set.
     */
    private fun cameraPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else arrayOf(Manifest.permission.CAMERA)

    /**
     * all() on an empty array returns true, so a call with no permissions counts as granted.
     */
    private fun granted(context: Context, vararg permissions: String) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    private fun request(activity: Activity, requestCode: Int, vararg permissions: String) {
        // Each permission is checked on its own, so after a partial grant only the rest are asked
        // again.
        val missing = permissions.filterNot { granted(activity, it) }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }
}
