// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging: Google's
// servers are not reachable here, so the token is one issued for this install and kept in its
// preferences (a Task from play-services-tasks, answered off the main thread).
package com.google.firebase.messaging

import android.app.Application
import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom
import java.util.concurrent.Executors

class FirebaseMessaging private constructor(private val app: Application?) {

    val token: Task<String>
        get() = Tasks.call(executor) {
            val prefs = (app ?: throw IllegalStateException("No application to issue a token for"))
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            synchronized(FirebaseMessaging::class.java) {
                // A random token kept in preferences that FCM never issues or knows, unlike the
                // real token from FCM.
                prefs.getString(KEY_TOKEN, null) ?: newToken().also { prefs.edit().putString(KEY_TOKEN, it).commit() }
            }
        }

    companion object {
        private const val PREFS = "firebase_messaging"
        private const val KEY_TOKEN = "token"
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "fcm-token").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(currentApplication())

        private fun currentApplication(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: ReflectiveOperationException) {
            null
        }

        private fun newToken(): String {
            val bytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
