/*
 * Handles a WebView ValueCallback result in one of two ways, fixed by which constructor built the
 * object. The proxy constructor sets type 0: the result is read as a nullable Boolean, the proxy's
 * cookie manager is flushed, and the outcome is logged. The login constructor keeps the given type
 * and function. For every non-zero type, the String result has its quotes stripped and is passed
 * to the callback, cast as a LoginFragmentCallback.
 */
package app.cookies

import android.webkit.ValueCallback
import app.login.callbacks.LoginFragmentCallback
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.presentation.screen.authentication.login.legacy.JSLoginMethods

class JsValueCallback : ValueCallback<Any> {
    
    /**
     * Read only by onReceiveValue, which uses it to choose both the branch and the cast applied to
     * callback.
     */
    val type: Int
    val callback: Any
    
    // Constructor para clear cookies
    constructor(proxy: WebkitCookieManagerProxy) {
        this.type = 0
        this.callback = proxy
    }
    
    // Constructor para login callbacks 
    constructor(callback: Function1<*, *>, methods: JSLoginMethods, type: Int) {
        this.type = type
        this.callback = callback
    }
    
    override fun onReceiveValue(value: Any?) {
        when (type) {
            0 -> {
                // Clear cookies callback
                val result = value as Boolean?
                val proxy = callback as WebkitCookieManagerProxy
                // Flushing first writes the cookie state to storage before the outcome is logged.
                // The result can be null because of the nullable cast.
                proxy.cookieManager.flush()
                proxy.logger.logSafeD("WebkitCookieManagerProxy", "Session Cookies Cleared: $result")
            }
            1 -> {
                // Throws if the value is null or not a String. Branches 1, 2 and else all run the
                // same steps.
                val stringValue = value as String
                val loginCallback = callback as LoginFragmentCallback
                loginCallback.invoke(JSLoginMethods.stripValueDoubleQuotes(stringValue))
            }
            2 -> {
                val stringValue = value as String
                val loginCallback = callback as LoginFragmentCallback
                loginCallback.invoke(JSLoginMethods.stripValueDoubleQuotes(stringValue))
            }
            else -> {
                val stringValue = value as String
                val loginCallback = callback as LoginFragmentCallback
                loginCallback.invoke(JSLoginMethods.stripValueDoubleQuotes(stringValue))
            }
        }
    }
}
