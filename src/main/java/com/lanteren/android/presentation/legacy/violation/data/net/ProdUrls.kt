package com.lanteren.android.presentation.legacy.violation.data.net

/**
 * Base URLs of the connected-object (IoT) services. Each comes from a setting (a JVM system
 * property) and falls back to a server on this machine.
 */
class ProdUrls {

    fun getIotLvUrl(): String = System.getProperty("lv.iot.url", DEFAULT_URL)

    fun getIotPromise12Url(): String = System.getProperty("lv.iot.promise12.url", DEFAULT_URL)

    private companion object {
        const val DEFAULT_URL = "http://localhost:8080/"
    }
}
