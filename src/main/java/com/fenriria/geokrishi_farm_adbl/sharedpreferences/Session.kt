package com.fenriria.geokrishi_farm_adbl.sharedpreferences

/** What SessionManager keeps: the signed-in user, if any. */
class Session {
    /**
     * Null means no user is kept; a fresh Session starts that way.
     */
    var user: User? = null
}
