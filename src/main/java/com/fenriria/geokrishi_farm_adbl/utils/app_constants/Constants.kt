package com.fenriria.geokrishi_farm_adbl.utils.app_constants

class Constants {
    /**
     * The var flags are process-wide memory: they are not saved, and reset when the process
     * restarts.
     */
    companion object {
        // Intent and bundle keys
        const val ITEM = "item"
        const val FARMER_ADDED_CROP = "farmer_added_crop"
        const val CSA_CATEGORY = "csa_category"
        const val PHASE_DB = "phase_db"
        const val LS_ACTIVITY = "ls_activity"
        const val DB_ACTIVITY = "db_activity"
        const val CROP_ID = "crop_id"
        const val COMMON_HEALTH = "common_health"
        const val ACTIVITY = "activity"
        const val EXPENSES_HEADING = "expenses_heading"
        const val DIARY_EXPENSES = "diary_expenses"

        /** The app id sent with weather requests; the same placeholder as WeatherActivityLogic.appId. */
        const val APP_WEATHER_ID = "YOUR_WEATHER_APP_ID"

        // Form messages
        const val ENTER_USERNAME = "Please enter your username"
        /**
         * These messages are English literals, not string resources, so they are shown
         * untranslated.
         */
        const val ENTER_PASSWORD = "Please enter your password"
        const val INVALID_PASSWORD_MISSMATCH = "Passwords do not match"

        /** Whether the crop-health screen opens the camera (true) or the gallery. */
        var CAMERA_FLAG = false

        /** Set when a crop has just been added, so lists know to refresh. */
        var CROP_ADD_FLAG = false
    }
}
