/*
 * Reads the uid claim from a JWT by Base64URL-decoding the second dot-separated segment and
 * parsing it as JSON.
 */
package com.lanmezo.pratik.utils

import android.util.Base64

import java.io.UnsupportedEncodingException

import org.json.JSONObject

/**
 * This utility allows to decode a JWT and retrieve its uid.
 */

private fun getBody(jwt: String): String? {
    return try {
        val parts = jwt.split(".")
        // At least three segments are required, so "a.b.c" takes its body from "b"; fewer segments
        // give null.
        if (parts.size > 2) getJson(parts[1]) else null
    } catch (e: UnsupportedEncodingException) {
        null
    }
}

private fun getJson(strEncoded: String): String {
    val decodedBytes: ByteArray = Base64.decode(strEncoded, Base64.URL_SAFE)
    return String(decodedBytes, Charsets.UTF_8)
}

fun getUid(JwtEncoded: String): String? {
    val bodyJwt = getBody(JwtEncoded) ?: return null
    return JSONObject(bodyJwt).optString("uid") ?: null
}
