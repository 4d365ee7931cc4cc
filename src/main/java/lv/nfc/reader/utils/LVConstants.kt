/*
 * Builds the header map and the OkHttp GET and POST requests that send it. createHeaders puts each
 * token and client value under a fixed key, and createRequest and createPostRequest read those
 * same keys back, so the constants here tie the two sides together. Both request builders always
 * send Accept, client_id and client_secret. They add each token, the aura id and the user agent
 * only when non-empty, and also join the two tokens into one Cookie header.
 */
package lv.nfc.reader.utils

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

object LVConstants {
    /**
     * Sent under the Accept key on every request built here.
     */
    const val LV_JSON_VALUE = "application/json; charset=utf-8"
    const val LV_JSON_KEY = "Accept"

    const val COOKIE_HEADER = "Cookie"

    /**
     * These names serve as map keys in createHeaders, as request header names, and as cookie names
     * in createCookieHeader.
     */
    const val SFID_ACCESS_TOKEN = "sfid_access_token"
    const val SLAS_ACCESS_TOKEN = "slas_access_token"
    const val AURA_ID = "auraId"

    const val USER_AGENT = "user-agent"
    const val LV_CLIENT_ID_KEY = "client_id"
    const val LV_CLIENT_SECRET_KEY = "client_secret"

    /**
     * The anonymous HashMap subclass fills itself in its init block, so all six keys are present
     * even when a value is null; the request builders turn such nulls into empty strings.
     */
    @JvmStatic
    fun createHeaders(
        accessToken: String?,
        slasAccessToken: String?,
        clientID: String?,
        clientSecret: String?,
        userAgent: String?,
        auraId: String?
    ): Map<String, String?> {
        return object : HashMap<String, String?>() {
            init {
                put(SFID_ACCESS_TOKEN, accessToken)
                put(SLAS_ACCESS_TOKEN, slasAccessToken)
                put(LV_CLIENT_ID_KEY, clientID)
                put(LV_CLIENT_SECRET_KEY, clientSecret)
                put(USER_AGENT, userAgent)
                put(AURA_ID, auraId)
            }
        }
    }

    /**
     * Leaves the slas token and aura id null, so requests built from this map carry no slas or
     * aura header, and their Cookie holds at most the sfid token.
     */
    @JvmStatic
    fun createHeaders(
        accessToken: String?,
        clientID: String?,
        clientSecret: String?,
        userAgent: String?
    ): Map<String, String?> {
        return createHeaders(accessToken, null, clientID, clientSecret, userAgent, null)
    }

    /**
     * Returns an empty string when both tokens are empty; otherwise it joins name=value pairs with
     * "; ", e.g. "sfid_access_token=a; slas_access_token=b", or just "slas_access_token=b" when
     * sfid is empty.
     */
    private fun createCookieHeader(sfidToken: String, slasToken: String): String {
        if (sfidToken.isEmpty() && slasToken.isEmpty()) {
            return ""
        }
        val cookie = StringBuilder()
        if (sfidToken.isNotEmpty()) {
            cookie.append(SFID_ACCESS_TOKEN).append("=").append(sfidToken)
        }
        if (slasToken.isNotEmpty()) {
            if (cookie.isNotEmpty()) {
                cookie.append("; ")
            }
            cookie.append(SLAS_ACCESS_TOKEN).append("=").append(slasToken)
        }
        return cookie.toString()
    }

    /**
     * Matches createRequest except that it uses POST with a body. getOrDefault returns null for a
     * key mapped to null, so orEmpty is needed to turn both a missing and a null value into an
     * empty string.
     */
    @JvmStatic
    fun createPostRequest(url: HttpUrl, headers: Map<String, String?>, body: RequestBody): Request {
        val userAgent = headers.getOrDefault(USER_AGENT, "").orEmpty()
        val sfidToken = headers.getOrDefault(SFID_ACCESS_TOKEN, "").orEmpty()
        val slasToken = headers.getOrDefault(SLAS_ACCESS_TOKEN, "").orEmpty()
        val userAuraId = headers.getOrDefault(AURA_ID, "").orEmpty()
        val cookieHeader = createCookieHeader(sfidToken, slasToken)

        val requestBuilder: Request.Builder = Request.Builder()
            .url(url)
            .post(body)
            .addHeader(LV_JSON_KEY, LV_JSON_VALUE)
            .addHeader(LV_CLIENT_ID_KEY, headers.getOrDefault(LV_CLIENT_ID_KEY, "").orEmpty())
            .addHeader(
                LV_CLIENT_SECRET_KEY,
                headers.getOrDefault(LV_CLIENT_SECRET_KEY, "").orEmpty()
            )

        if (sfidToken.isNotEmpty()) {
            requestBuilder.addHeader(SFID_ACCESS_TOKEN, sfidToken)
        }
        if (slasToken.isNotEmpty()) {
            requestBuilder.addHeader(SLAS_ACCESS_TOKEN, slasToken)
        }
        if (userAuraId.isNotEmpty()) {
            requestBuilder.addHeader(AURA_ID, userAuraId)
        }
        // Each non-empty token goes out twice, once as its own header and once inside Cookie.
        if (cookieHeader.isNotEmpty()) {
            requestBuilder.addHeader(COOKIE_HEADER, cookieHeader)
        }
        if (userAgent.isNotEmpty()) {
            requestBuilder.addHeader(USER_AGENT, userAgent)
        }
        return requestBuilder.build()
    }

    /**
     * This is the GET variant. addHeader appends rather than replaces, and each header name is
     * added at most once here.
     */
    @JvmStatic
    fun createRequest(url: HttpUrl, headers: Map<String, String?>): Request {
        val userAgent = headers.getOrDefault(USER_AGENT, "").orEmpty()
        val sfidToken = headers.getOrDefault(SFID_ACCESS_TOKEN, "").orEmpty()
        val slasToken = headers.getOrDefault(SLAS_ACCESS_TOKEN, "").orEmpty()
        val userAuraId = headers.getOrDefault(AURA_ID, "").orEmpty()
        val cookieHeader = createCookieHeader(sfidToken, slasToken)

        val requestBuilder: Request.Builder = Request.Builder()
            .url(url)
            .get()
            .addHeader(LV_JSON_KEY, LV_JSON_VALUE)
            .addHeader(LV_CLIENT_ID_KEY, headers.getOrDefault(LV_CLIENT_ID_KEY, "").orEmpty())
            .addHeader(
                LV_CLIENT_SECRET_KEY,
                headers.getOrDefault(LV_CLIENT_SECRET_KEY, "").orEmpty()
            )

        if (sfidToken.isNotEmpty()) {
            requestBuilder.addHeader(SFID_ACCESS_TOKEN, sfidToken)
        }
        if (slasToken.isNotEmpty()) {
            requestBuilder.addHeader(SLAS_ACCESS_TOKEN, slasToken)
        }
        if (userAuraId.isNotEmpty()) {
            requestBuilder.addHeader(AURA_ID, userAuraId)
        }
        if (cookieHeader.isNotEmpty()) {
            requestBuilder.addHeader(COOKIE_HEADER, cookieHeader)
        }
        if (userAgent.isNotEmpty()) {
            requestBuilder.addHeader(USER_AGENT, userAgent)
        }
        return requestBuilder.build()
    }
}
