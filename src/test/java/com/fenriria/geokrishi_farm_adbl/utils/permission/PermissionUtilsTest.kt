package com.fenriria.geokrishi_farm_adbl.utils.permission

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionUtilsTest {

    @Test
    fun mediaPermissionsFromAndroid13StoragePermissionsBefore() {
        val android13 = PermissionUtils.allPermissions(33).toList()
        assertTrue(android13.containsAll(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)))
        assertFalse(android13.contains(Manifest.permission.READ_EXTERNAL_STORAGE))

        val android11 = PermissionUtils.allPermissions(30).toList()
        assertTrue(android11.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        assertFalse(android11.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        assertFalse(android11.contains(Manifest.permission.READ_MEDIA_IMAGES))

        assertTrue(PermissionUtils.allPermissions(28).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        for (sdk in listOf(21, 28, 30, 33, 35)) {
            val all = PermissionUtils.allPermissions(sdk).toList()
            assertTrue(all.containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)))
            assertEquals(all.size, all.toSet().size)
        }
    }
}
