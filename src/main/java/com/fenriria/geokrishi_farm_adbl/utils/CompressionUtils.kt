/*
 * Shrinks a picture file. It reads the size without decoding pixels, decodes a power-of-two
 * subsample, scales it to fit, turns it upright by EXIF and writes a JPEG to the cache; any
 * exception is logged and gives null.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

object CompressionUtils {
    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    /**
     * A JPEG copy of the picture at path, at most MAX_SIDE pixels on its longer side and turned
     * upright, in the app's cache; null when the file can't be read as a picture.
     */
    fun compress(context: Context, path: String): File? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample while half the side still reaches 1280: a 4000-pixel side gives 2000,
        // then 1000, so sample stops at 2.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (decoded == null) null else {
            // Counting MAX_SIDE keeps small pictures at their size: 2000x1500 scales to 1280x960,
            // while 800x600 stays 800x600.
            val side = maxOf(decoded.width, decoded.height, MAX_SIDE)
            val upright = rotate(Bitmap.createScaledBitmap(decoded, decoded.width * MAX_SIDE / side, decoded.height * MAX_SIDE / side, true), path)
            val dir = File(context.cacheDir, "compressed").apply { mkdirs() }
            // The timestamp suffix keeps later compressions of one file from overwriting earlier
            // output.
            val out = File(dir, File(path).nameWithoutExtension + "_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(out).use { upright.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out
        }
    } catch (e: Exception) {
        Logger.v("compress failed for $path: ${e.message}")
        null
    }

    private fun rotate(bitmap: Bitmap, path: String): Bitmap {
        // Only the three plain rotations are handled; any other orientation, mirrored ones
        // included, returns the bitmap unchanged.
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }
}
