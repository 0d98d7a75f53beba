package com.sy277.app.config

/**
 * The API address. It comes from the system property sy277.api when that is set (runs and tests
 * point it at the backend stand-in, e.g. http://127.0.0.1:8080/), and is the production address
 * otherwise. The property is read on every call. HttpHelper reads the same property to send the
 * requests for fixed hosts to the same place.
 */
object URL {
    const val API_PROPERTY = "sy277.api"
    private const val PRODUCTION_URL = "https://appapi.gameportal.example/"

    /** The entry point every api call posts to, relative to the base address. */
    const val API_PATH = "index.php/App/index"

    /** The base address, always ending in '/' as Retrofit requires. */
    @JvmStatic
    val REQUEST_URL: String
        get() {
            val value = System.getProperty(API_PROPERTY)?.trim()
            if (value.isNullOrEmpty()) return PRODUCTION_URL
            return if (value.endsWith("/")) value else "$value/"
        }

    @JvmStatic
    fun getHttpUrl(): String = REQUEST_URL

    /** The relative request address for the api named in params, e.g. index.php/App/index?api=get_code. */
    @JvmStatic
    fun getHttpRequestApi(params: Map<String, String?>): String = API_PATH + "?api=" + (params["api"] ?: "")
}
