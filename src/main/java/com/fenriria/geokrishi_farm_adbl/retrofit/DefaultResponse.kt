package com.fenriria.geokrishi_farm_adbl.retrofit

/** The server's usual envelope: a message for the user and the data asked for. */
class DefaultResponse<T>(val message: String = "", val data: T? = null)
