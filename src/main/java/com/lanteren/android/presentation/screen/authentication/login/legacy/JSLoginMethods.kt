package com.lanteren.android.presentation.screen.authentication.login.legacy

import android.webkit.WebView

import org.json.JSONObject
import org.json.JSONTokener

/**
 * Wraps one WebView to read and fill the login form fields; every call runs on the page currently
 * loaded in it.
 */
class JSLoginMethods(private val webView: WebView) {

    /**
     * The id$= selector matches any element whose id ends with the suffix, so prefixed ids still
     * match; the first match wins.
     */
    fun readFromLoginMobilePhone(callback: (String?) -> Unit) {
        webView.evaluateJavascript("document.querySelector(\"[id\$='login_mobile_phone']\").value") { value ->
            callback(stripQuotes(value))
        }
    }

    fun readFromEmailLogin(callback: (String?) -> Unit) {
        webView.evaluateJavascript("document.querySelector(\"[id\$='login_email']\").value") { value ->
            callback(stripQuotes(value))
        }
    }

    fun readFromPasswordLogin(callback: (String?) -> Unit) {
        webView.evaluateJavascript("document.querySelector(\"[id\$='password_login']\").value") { value ->
            callback(stripQuotes(value))
        }
    }

    /**
     * Sets the field and then calls onLoginEmailChange so the page reacts as if the user typed;
     * the page must define that function.
     */
    fun injectEmailToWebLogin(email: String) {
        // The email is quoted and escaped as a JavaScript string literal
        webView.evaluateJavascript(
            "document.querySelector(\"[id\$='login_email']\").value = " + JSONObject.quote(email) +
                ";onLoginEmailChange()",
            null
        )
    }

    companion object {
        // Removes the surrounding quotes of a JavaScript string result, returns null for a JavaScript null
        fun stripQuotes(quotesString: String): String? {
            // evaluateJavascript delivers results JSON-encoded, so a string "ab" arrives as
            // "\"ab\"" and becomes ab; escapes inside are decoded.
            return if (quotesString != "null") JSONTokener(quotesString).nextValue().toString()
            else null
        }
    }
}
