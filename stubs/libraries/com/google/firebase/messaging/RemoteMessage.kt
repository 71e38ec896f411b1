// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: one push, its data
// pairs and notification part, made with its Builder.
package com.google.firebase.messaging

class RemoteMessage private constructor(
    val to: String,
    val data: Map<String, String>,
    val messageId: String?,
    val notification: Notification?
) {
    class Notification(val title: String?, val body: String?, val imageUrl: String?)

    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()
        private var messageId: String? = null
        private var notification: Notification? = null

        fun addData(key: String, value: String) = apply { data[key] = value }
        fun setData(data: Map<String, String>) = apply { this.data.clear(); this.data.putAll(data) }
        fun setMessageId(messageId: String) = apply { this.messageId = messageId }
        /**
         * The real Builder has no setNotification, and its Notification has no public constructor;
         * here a notification part can be set.
         */
        fun setNotification(notification: Notification?) = apply { this.notification = notification }
        fun build() = RemoteMessage(to, data.toMap(), messageId, notification)
    }
}
