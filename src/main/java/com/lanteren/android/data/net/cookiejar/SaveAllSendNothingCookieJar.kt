/*
 * Wraps another cookie jar so response cookies are stored in it, while requests get no cookies
 * from this jar.
 */
package com.lanteren.android.data.net.cookiejar

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SaveAllSendNothingCookieJar(
    private val cookieJar: CookieJar
) : CookieJar {

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieJar.saveFromResponse(url, cookies)
    }
}
