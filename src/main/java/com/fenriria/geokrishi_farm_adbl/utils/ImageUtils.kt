package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.widget.ImageView
import com.fenriria.geokrishi_farm_adbl.R
import com.squareup.picasso.Picasso

object ImageUtils {

    /**
     * Loads a picture into the view: the copy DownloadUtils saved for offline use when there is one,
     * else the URL. No URL leaves the placeholder.
     */
    fun load(context: Context?, url: String?, imageView: ImageView) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.image_placeholder)
            return
        }
        // Without a context, the offline copy is not looked up and the URL is loaded instead.
        val offline = if (context != null && DownloadUtils.checkIfPicFileExist(context, url)) DownloadUtils.getPicFile(context, url) else null
        val picasso = picasso(context ?: imageView.context)
        val request = if (offline != null) picasso.load(offline) else picasso.load(url)
        // The placeholder also shows while loading and stays if the load fails.
        request.placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(imageView)
    }

    /** Picasso's shared instance; made here when its start-up provider has not run (as under Robolectric). */
    private fun picasso(context: Context): Picasso = try {
        Picasso.get()
    } catch (e: IllegalStateException) {
        // Registering it makes later Picasso.get() calls return this instance;
        // setSingletonInstance throws if one is already set.
        Picasso.Builder(context.applicationContext).build().also { Picasso.setSingletonInstance(it) }
    }
}
