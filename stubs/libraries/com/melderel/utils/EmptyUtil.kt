// Stand-in for the Melderel checkout SDK's com.melderel.utils.EmptyUtil: null and empty checks.
package com.melderel.utils

object EmptyUtil {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?) = !collection.isNullOrEmpty()

    @JvmStatic
    fun isNotNull(value: Any?) = value != null
}
