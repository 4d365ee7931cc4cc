package com.zenberix.insidewebsdkandroid

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zenberix.insidewebapp.R
import com.zenberix.insidewebsdkandroid.models.InsideCart
import com.zenberix.insidewebsdkandroid.models.InsideCartItem
import com.zenberix.insidewebsdkandroid.models.InsideUser
import com.zenberix.insidewebsdkandroid.models.InsideView
import com.zenberix.insidewebsdkandroid.models.InsideViewType
import com.zenberix.insidewebsdkandroid.utils.ProgressDialogView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.lanteren.core.infrastructure.chat.adapter.InsideChatAdapter
import com.lanteren.core.infrastructure.chat.model.ChatEvent
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Holds one chat session: the live WebView, the parked previous WebView, tracking state (user,
 * cart, view), chat state flags and the connection parameters needed to rebuild the page.
 */
class InsideClient {

    companion object {
        /**
         * The Activity last passed to initWebView or showChatPane. Many methods force-unwrap it or
         * cast it to Activity, including currentChatID, onJsAlert, onShowFileChooser and
         * openFileChooser, so it must be set before the page can call them.
         */
        @JvmField
        var activeContext: Context? = null
        /**
         * Set on every getInstance call and used only by loadDeviceToken as a fallback when
         * activeContext is null.
         */
        @JvmField
        var appContext: Context? = null
        /**
         * The shared client that getInstance returns; it is created on the first call and reused
         * afterwards.
         */
        @JvmField
        var instance: InsideClient? = null

        /** The one client, made on first call; remembers the application context. */
        @JvmStatic
        fun getInstance(context: Context): InsideClient {
            // This runs before the null check, so the application context is refreshed even when
            // the instance already exists.
            appContext = context.applicationContext
            return instance ?: InsideClient().also { instance = it }
        }

        /**
         * Turns a negative WebView load error code into a user-facing message for
         * chatAdapter.onError. Only the codes -3 through -15 have a message. Any other value,
         * including -1, -2 or a positive number, leaves errorMessage null and reaches no callback.
         * Example: -8 produces the "taking too much time" message, and onError receives that
         * message with -8.
         */
        @JvmStatic
        fun reportError(client: InsideClient, errorCode: Int) {

            var errorMessage: String? = null

            if (errorCode == -3) {
                errorMessage = "Unsupported authentication scheme (not basic or digest)"
            } else if (errorCode == -4) {
                errorMessage = "User authentication failed on server"
            } else if (errorCode == -5) {
                errorMessage = "User authentication failed on proxy"
            } else if (errorCode == -6) {
                errorMessage = "Failed to connect to the server"
            } else if (errorCode == -7) {
                errorMessage = "The server failed to communicate. Try again later."
            } else if (errorCode == -8) {
                errorMessage = "The server is taking too much time to communicate. Try again later."
            } else if (errorCode == -9) {
                errorMessage = "Too many redirects"
            } else if (errorCode == -10) {
                errorMessage = "unsupported scheme"
            } else if (errorCode == -11) {
                errorMessage = "Failed to perform SSL handshake"
            } else if (errorCode == -12) {
                errorMessage = "Check entered URL.."
            } else if (errorCode == -13) {
                errorMessage = "Generic file error"
            } else if (errorCode == -14) {
                errorMessage = "File not found"
            } else if (errorCode == -15) {
                errorMessage = "Too many requests during this load"
            }
            // The adapter is optional, so with no adapter set a known error is dropped silently.
            if(errorMessage != null) client.chatAdapter?.onError(errorMessage, errorCode)
        }

        /**
         * Builds the trackView payload from client.view and queues it to the page. It adds an
         * automatic order when the cart is open, merges the push token into "data" and joins the
         * tags. client.view!! runs before the try block, so a null view throws
         * NullPointerException to the caller instead of being caught below.
         */
        @JvmStatic
        fun sendTrackView(client: InsideClient) {
            val viewJson = client.view!!.getJSON()
            try {
                val cartValue = client.cartValue
                // Reads cartValue rather than cart, so this check never creates an empty cart as a
                // side effect. An open cart with items and complete == false marks the view with
                // orderId "auto" and its total as a string.
                if (cartValue != null && !cartValue.itemMap.isEmpty() && !cartValue.complete) {
                    viewJson.put("orderId", "auto")
                    viewJson.put("orderTotal", client.cart.orderTotal.toString())
                }
                // After loadDeviceToken has run, deviceToken is non-empty, so in practice the
                // token is attached whenever it has been loaded at least once.
                if (client.deviceToken != null && !client.deviceToken!!.isEmpty()) {
                    if (!viewJson.has("data")) {
                        val pushInfo = JSONObject()
                        pushInfo.put("pn-gcm-token", client.deviceToken)
                        viewJson.put("data", pushInfo)
                    } else {
                        // The existing "data" value is round-tripped through toString into a new
                        // JSONObject, so its keys are kept and "pn-gcm-token" is added or
                        // overwritten. A "data" value that is not an object string throws
                        // JSONException, which the catch below swallows, and then no trackView is
                        // sent.
                        val pushInfo = JSONObject(viewJson.get("data").toString())
                        pushInfo.put("pn-gcm-token", client.deviceToken)
                        viewJson.put("data", pushInfo)
                    }
                }
                // Tags are joined into one comma string that always starts with "SDK". Any tag
                // longer than 255 characters is skipped. Example: tags ["a","b"] build "SDK,a,b,",
                // which is trimmed to "SDK,a,b". If every tag is too long, the result is "SDK".
                if (client.view?.tags != null && (client.view?.tags!!).isNotEmpty()) {
                    var tags = "SDK,"
                    client.view?.tags?.forEach {
                        if (it.length > 255) {
                            // Tag with length > 255 characters is unsupported
                        } else {
                            tags += "$it,"
                        }
                    }
                    // Drops the trailing comma that the loop always leaves.
                    if (tags.isNotEmpty()) {
                        viewJson.put("tags", tags.substring(0, tags.length - 1))
                    } else {
                        viewJson.put("tags", tags)
                    }
                } else {
                    // With no tags at all, the tag value is just "SDK".
                    viewJson.put("tags", "SDK")
                }
                // callJs passes this JSON to the page's trackView, which sets the tracker's
                // current url from view.url or from the page location and then tracks the view.
                client.callJs("trackView", viewJson)
            } catch (ex: JSONException) {
                ex.localizedMessage
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.localizedMessage
                ex.printStackTrace()
            }
        }

        /**
         * Returns value unchanged when it is an instance of type, otherwise null. A null value
         * always gives null, because isInstance(null) is false.
         */
        @JvmStatic
        fun castOrNull(type: Class<*>, value: Any?): Any? {
            return if (type.isInstance(value)) type.cast(value) else null
        }
    }

    /**
     * The live chat WebView. It is null before initWebView and after destroyWebView. callJs,
     * trackUser2 and resetUser do nothing while it is null.
     */
    var webView: WebView? = null
    /**
     * Copied from url in initWebView and used as the base URL of the inline page, so the page's
     * origin and relative URLs resolve against it.
     */
    var baseUrl: String? = null
    /**
     * Reading cart creates and stores an empty InsideCart(null, null) when none exists, so it
     * never returns null. Code that must not create a cart reads cartValue instead.
     */
    val cart: InsideCart
        get() {
            when (cartValue) {
                null -> {
                    cartValue = InsideCart(null, null)
                }
            }
            return cartValue!!
        }

    /**
     * Like cart, reading user creates an empty InsideUser and stores it in userValue when none
     * exists.
     */
    val user: InsideUser
        get() {
            when (userValue) {
                null -> {
                    userValue = InsideUser("", "", null)
                }
            }
            return userValue!!
        }

    /**
     * Maintained by the WebViewClient below. initWebView reuses the existing WebView only while
     * this is true.
     */
    var pageLoaded = false
    /**
     * Set when a navigation is intercepted before the page finished loading. The next
     * onPageFinished then leaves pageLoaded false and clears this flag.
     */
    var pendingNavigation = false
    /**
     * Set by trackUser2 and resetUser and cleared by trackUser2 on invalid input. showChatPane
     * uses it to prefill the pre-chat form.
     */
    var userValue: InsideUser? = null
    var cartValue: InsideCart? = null
    /**
     * The last view given to trackView2, or the default Home view that onLoad creates.
     * sendTrackView requires it to be non-null.
     */
    var view: InsideView? = null
    /**
     * The previous WebView parked by destroyWebView: it stays attached and shows about:blank. It
     * is destroyed and replaced on the next destroyWebView, and showChatPane and hideChatPane set
     * it to GONE.
     */
    var hiddenWebView: WebView? = null
    /**
     * The WebView file chooser callback from onShowFileChooser, stored through an unchecked cast.
     * openFileChooser moves it into uploadCallback.
     */
    var filePathCallback: ValueCallback<Any>? = null
    /**
     * The last unread count the page reported through unReadCount.
     */
    var unreadMessagesCount = 0
    /**
     * The last chat id the page reported through currentChatID.
     */
    var currentChatId: String? = null
    /**
     * The push token from shared preferences, or a fixed default string when none is stored. It is
     * sent as "pn-gcm-token" with track views.
     */
    var deviceToken: String? = null
    /**
     * Receives the forwarded page events. Most calls skip silently when it is null, but
     * onShowFileChooser and shouldOverrideUrlLoading force-unwrap it, so it must be set before the
     * page loads.
     */
    internal var chatAdapter: InsideChatAdapter? = null
    /**
     * The chooser callback that is waiting for a result. openFileChooser first sends null to any
     * previous one, and it is cleared when no chooser Activity can be started.
     */
    var uploadCallback: ValueCallback<Any>? = null

    /**
     * Runs in the page when the WebView is torn down. If the element with class webi-chat-visible
     * is displayed, it closes the pane, checks again after 1000 ms and disconnects only if the
     * pane is then closed. Otherwise it disconnects at once. closeChatPane and disconnectMe are
     * functions defined by the inline page that initWebView loads.
     */
    val cleanupScript: String = """
        function isOpenChatPane() {
            var isOpen = false;
            var chatPane = document.querySelector(".webi-chat-visible");
            if (chatPane){
                isOpen = !((chatPane.style['display'] || window.getComputedStyle(chatPane).display) === 'none');
            }
            return isOpen;
        }
        if (isOpenChatPane()) {
            closeChatPane();
            tstId = setTimeout(() => {
                clearTimeout(tstId);
                console.log("TimeOut called");
                if (!isOpenChatPane()) {
                    disconnectMe();
                }
            }, 1000);
        } else {
            disconnectMe();
        };
    """.trimIndent()

    /**
     * These five values are stored by initWebView so showChatPane can rebuild the page with the
     * same parameters after destroyWebView has cleared webView.
     */
    var url: String? = null
    var account: String? = null
    var scriptBaseUrl: String? = null
    var bridgeName: String? = null
    var subsiteId: String? = null
    /**
     * The first child of the Activity's android.R.id.content view, which hosts the WebView. It is
     * re-resolved whenever the WebView moves to another Activity.
     */
    var container: ViewGroup? = null
    /**
     * True after showChatPane and false after hideChatPane or a close event. onChatVisible uses it
     * to choose between dismissing the progress dialog now or after 8 seconds.
     */
    var chatVisible = false

    fun getmWebView(): WebView? {
        return webView
    }

    /**
     * Builds a javascript: URL that calls a page function, with the JSON object written in as a
     * literal. Example: function "trackView" with {"type":"homepage"} becomes
     * javascript:trackView({"type":"homepage"}). The load is posted to the WebView's thread, so
     * bridge threads can call this, and calls run in the order they were posted. With no WebView
     * nothing is posted, and exceptions during the load are dropped.
     */
    fun callJs(function: String, value: JSONObject?) {
        val script = when (value) {
            null -> "javascript:$function()"
            else -> "javascript:$function(${value})"
        }
        // The hook helper receives the same view and script just before the real loadUrl call.
        webView?.post {
            try {
                script?.let {
                    webView?.let { target ->
                        JSHookAop.loadUrl(target, it)
                        target.loadUrl(it)
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Shows the chat pane inside currentActivity, all on that Activity's UI thread. If no WebView
     * exists yet, this call only builds it through initWebView and returns without opening the
     * pane, so the caller must call again once the page is ready. Otherwise it detaches the
     * WebView, attaches it to the Activity's root child (full size, or with top and bottom
     * margins), asks the page to open the pane and prefills the pre-chat form from userValue.
     */
    fun showChatPane(currentActivity: Activity, marginTop: Int, marginBottom: Int) {
        currentActivity?.runOnUiThread {
            if (hiddenWebView != null) {
                // This reads activeContext before it is updated below, so the parked WebView in
                // the previous Activity is the one that is hidden.
                val currentActivity = activeContext
                if (currentActivity is Activity) {
                    currentActivity?.runOnUiThread {
                        hiddenWebView?.let {
                            if (it.parent != null) {
                                hiddenWebView?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            activeContext = currentActivity
            // A view that still has a parent cannot be added to another ViewGroup, so the WebView
            // is detached from wherever it was shown before being re-added below.
            if (webView != null && webView!!.parent != null) {
                (webView!!.parent as ViewGroup).removeView(webView)
            } else if (webView == null) {
                initWebView(
                    currentActivity,
                    url,
                    account,
                    scriptBaseUrl,
                    bridgeName,
                    subsiteId
                )
                // Ends this run right after initWebView. The new WebView is added to the container
                // but stays GONE, and openChatPane is not called.
                return@runOnUiThread
            }
            currentActivity.findViewById<ViewGroup>(android.R.id.content).apply {
                container = this.getChildAt(0) as ViewGroup
            }

            // With both margins zero, the WebView takes the container's own layout params. Any
            // non-zero margin uses MATCH_PARENT params with only the top and bottom margins set.
            // Example: marginTop 100 and marginBottom 50 give margins (0, 100, 0, 50).
            if (marginBottom == 0 && marginTop == 0) {
                webView!!.apply {
                    layoutParams = container!!.layoutParams
                    visibility = View.VISIBLE
                    container!!.addView(this)
                }
            } else {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                val topMargin = marginTop
                val rightMargin = 0
                val marginBottom = marginBottom
                val leftMargin = 0
                params.setMargins(leftMargin, topMargin, rightMargin, marginBottom)
                webView!!.apply {
                    // The params passed to addView replace the layoutParams assigned on the line
                    // before.
                    layoutParams = container!!.layoutParams
                    visibility = View.VISIBLE
                    container!!.addView(this, params)
                }
            }
            // Called with no argument, so the page's eventId > 0 test fails, the pre-chat workflow
            // setting is left alone and the pane opens after 30 ms.
            callJs("openChatPane", null)
            chatVisible = true
            // JSONObject.quote turns the name and userId into JavaScript string literals. The
            // page's prepopulatePrechat retries every 500 ms until the pre-chat form exists, then
            // fills the name and email fields. An empty user from resetUser still passes the null
            // check, so it fills both fields with empty strings.
            userValue?.let {
                if (it.name != null && it.userId != null) {
                    val data =
                        "prepopulatePrechat(" + JSONObject.quote(it.name) + ", " + JSONObject.quote(it.userId) + ");"
                    webView?.let {
                        it.evaluateJavascript(data, null)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun chatEnded(data: String) {
    }

    /**
     * The page calls this with data.endedBy from its chatended handler, just before chatEnded and
     * currentChatID.
     */
    @JavascriptInterface
    fun chatEndedBy(data: String) {
        chatAdapter?.chatEndedBy(data)
    }

    /**
     * Receives the chat id from the page and decides whether the chat counts as proactive.
     * proactiveChat becomes true only when the id differs, ignoring case, from the "chat_id"
     * stored in shared preferences, and the new id is then stored. Example: the stored value is
     * "0" after initWebView, the page reports "abc", so the flag is true and "abc" is saved.
     * Reporting "abc" again gives false. It needs activeContext to be non-null.
     */
    @JavascriptInterface
    fun currentChatID(data: String) {
        currentChatId = data
        val sharedPreferences =
            activeContext!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        val previousId = sharedPreferences.getString("chat_id", "")
        // Cleared first, so a repeated id always leaves the flag false.
        proactiveChat = false
        if (previousId != null && !previousId.equals(data, ignoreCase = true)) {
            proactiveChat = true
            sharedPreferences.edit().apply {
                this.putString("chat_id", data)
                this.apply()
            }
        }
    }

    /**
     * Asks the page to close the pane and sets the live and parked WebViews to GONE while leaving
     * them attached, so showChatPane can show them again quickly. The visibility changes run on
     * the UI thread of activeContext and do nothing when activeContext is not an Activity. The
     * closeChatPane script is posted separately, so it may run after the views are hidden.
     */
    fun hideChatPane() {
        callJs("closeChatPane", null)
        chatVisible = false
        (activeContext as? Activity)?.runOnUiThread {
            webView?.let {
                if (it.parent != null) {
                    webView?.visibility = View.GONE
                }
            }
        }
        hiddenWebView?.let {
            val currentActivity = activeContext
            if (currentActivity is Activity) {
                currentActivity.runOnUiThread {
                    hiddenWebView?.let { hidden ->
                        if (hidden.parent != null) {
                            hiddenWebView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down the live session. It runs the cleanup script and calls
     * chatAdapter.disconnectFromChat once the script's value is returned, and destroys the
     * previously parked WebView. The current WebView becomes hiddenWebView showing about:blank,
     * and webView and pageLoaded are cleared so the next showChatPane or initWebView builds a new
     * page. With no live WebView, only the progress dialog is hidden.
     */
    fun destroyWebView() {
        val target = webView
        if (target != null) {
            target.evaluateJavascript(
                cleanupScript,
                ValueCallback<String> {
                    chatAdapter?.disconnectFromChat()
                })
            // The old parked view is detached before destroy(), so no layout keeps a destroyed
            // WebView.
            hiddenWebView?.let { old ->
                (old.parent as? ViewGroup)?.removeView(old)
                old.destroy()
            }
            // The current view stays attached to its parent and is blanked rather than destroyed.
            // Later hide and show calls only change its visibility.
            hiddenWebView = target
            JSHookAop.loadUrl(target,"about:blank")
            target.loadUrl("about:blank")
            webView = null
            pageLoaded = false
        }
        progressDialogValue?.hide()
    }

    /**
     * initWebView shows the progress dialog only when this is true.
     */
    var showProgress = false
    /**
     * Set by currentChatID and passed along with every chat notification.
     */
    var proactiveChat = false
    var progressDialogValue: ProgressDialogView? = null
    /**
     * Creates a non-cancelable dialog on first read, using activeContext. initWebView always
     * replaces progressDialogValue with a new dialog instead of using this getter.
     */
    val progressDialog: ProgressDialogView
        get() {
            when (progressDialogValue) {
                null -> {
                    progressDialogValue =
                        ProgressDialogView(activeContext, R.drawable.circle_progess)
                    progressDialogValue!!.setCancelable(false)
                }
            }
            return progressDialogValue!!
        }

    /**
     * Dismisses the dialog on the UI thread of activeContext, because bridge threads and delayed
     * handlers also call this. It does nothing when no dialog was created or activeContext is not
     * an Activity. isShowing is checked inside the posted block, so repeated calls, such as the
     * 60-second fallback after an earlier dismissal, are harmless.
     */
    fun dismissProgressDialog() {
        try {
            progressDialogValue?.let {
                val currentActivity = activeContext
                if (currentActivity is Activity) {
                    currentActivity.runOnUiThread {
                        progressDialogValue?.let { dialog ->
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            //Ignore
        }
    }

    /**
     * Prepares the WebView for currentActivity and must run on the main thread, since it creates
     * and attaches views. With a WebView whose page has loaded, it only moves that view, hidden,
     * into the new Activity's container when the Activity changed. In any other case, including an
     * existing view whose page is still loading, it builds a new WebView, registers the bridge,
     * resets the stored chat id, installs the clients and loads the inline page. bridgeName must
     * be non-null and a valid JavaScript identifier, because the page calls it directly.
     */
    fun initWebView(
        currentActivity: Activity,
        url: String?,
        account: String?,
        scriptBaseUrl: String?,
        bridgeName: String?,
        subsiteId: String?
    ) {
        this.url = url
        this.account = account
        this.scriptBaseUrl = scriptBaseUrl
        this.bridgeName = bridgeName
        this.subsiteId = subsiteId
        activeContext = currentActivity
        // Each call creates a new non-cancelable progress dialog bound to the current Activity,
        // replacing the previous reference.
        progressDialogValue =
            ProgressDialogView(activeContext, R.drawable.circle_progess)
        progressDialogValue!!.setCancelable(false)
        if (webView != null && pageLoaded) {
            // container still refers to the previous Activity's root child, so comparing its
            // context detects a move to a different Activity.
            val contextContainer = container!!.context as Activity
            if (contextContainer != currentActivity) {
                activeContext = currentActivity
                if (webView!!.parent != null) {
                    (webView!!.parent as ViewGroup).removeView(webView)
                }
                container = currentActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(
                    0
                ) as ViewGroup
                webView?.let {
                    it.layoutParams = container!!.layoutParams
                    // The view stays hidden until showChatPane makes it visible.
                    it.visibility = View.GONE // set initial visibility
                    container!!.addView(it)
                }
            }
        } else {
            // The Activity's content view must have a first child that is a ViewGroup, or this
            // cast throws.
            container = currentActivity.findViewById<ViewGroup>(android.R.id.content)
                .getChildAt(0) as ViewGroup
            webView = WebView(activeContext!!).apply {
                id = R.id.inside_web_view
                tag = "inside_web_view"
                layoutParams = container!!.layoutParams
                visibility = View.GONE // set initial visibility
            }
            baseUrl = url
            // Every @JavascriptInterface method of this class becomes callable as
            // bridgeName.method(...) from the page. Those calls arrive on a WebView background
            // thread, not the main thread, which is why UI work in them is posted to the UI
            // thread.
            webView!!.addJavascriptInterface(this, bridgeName!!)
            val webSettings = webView!!.settings
            webSettings.javaScriptEnabled = true
            webView!!.isVerticalScrollBarEnabled = false
            webView!!.isHorizontalScrollBarEnabled = false
            webView!!.settings.allowFileAccess = true
            webView!!.settings.allowFileAccess = true
            webView!!.settings.allowContentAccess = true
            webView!!.settings.domStorageEnabled = true
            webView!!.settings.databaseEnabled = true
            // No cache and a full cache clear make every load fetch the page scripts fresh.
            webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView!!.clearCache(true)
            // Resetting "chat_id" to "0" makes the first real id the page reports count as a new,
            // proactive chat in currentChatID.
            activeContext!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .edit().let {
                    it.putString("chat_id", "0")
                    it.apply()
                }
            webView!!.requestFocus(View.FOCUS_DOWN)
            container!!.addView(webView)
            // Appends the device manufacturer, a fixed marker and the bridge name to the new
            // view's default user agent. Example: manufacturer XYZ and bridge Bridge give "... XYZ
            // InsideMobileAndroid Bridge".
            webSettings.userAgentString += " ${Build.MANUFACTURER} InsideMobileAndroid $bridgeName"
            webView!!.evaluateJavascript(
                "navigator.userAgent",
                object : ValueCallback<String> {
                    override fun onReceiveValue(value: String) {
                        // Ignore
                    }
                }
            )
            // Prefers the Activity context and falls back to the application context. The token is
            // loaded before the page can call onLoad.
            activeContext?.let {
                loadDeviceToken(it)
            } ?: appContext?.let {
                loadDeviceToken(it)
            }
            // The inline page declares its handlers and the _inside list before the script tag
            // that loads ig.js. That list binds page events to the handlers and carries a
            // getTracker action with account and subsiteId. Each handler calls the matching bridge
            // method. deferWait polls at 10, 20, 40 ms and so on, capped at 1000 ms.
            // getCurrentChatId polls every 500 ms for a chat id. onChatVisible runs only once,
            // because of the loaded flag, and stops that polling after 180000 ms.
            val html =
                "<!DOCTYPE html>" +
                        "<html>" +
                        "<body>" +
                        "<script>" +
                        "var loaded = false;" +
                        "var chatAvailable = false;" +
                        "var insideWebApp = true; " +
                        "var chatIdTimer;" +
                        "function getCurrentChatId(callback) {" +
                            "if(typeof insideFrontInterface !== 'undefined' && insideFrontInterface.currentChatId) {" +
                                "  clearTimeout(chatIdTimer); " +
                                "callback(insideFrontInterface.currentChatId);" +
                            "} else { " +
                                "  clearTimeout(chatIdTimer); " +
                                " chatIdTimer = setTimeout(function() {" +
                                   "    getCurrentChatId(callback)" +
                                " }, 500); }" +
                        "};" +
                        "function deferWait(callback, test) {" +
                            "     if (test()) {" +
                            "         callback();" +
                            "         return;" +
                            "     }" +
                            "     var _interval = 10;" +
                            "     var _spin = function() {" +
                            "         if (test()) {" +
                            "             callback();" +
                            "         } else {" +
                            "             _interval = _interval >= 1000 ? 1000 : _interval * 2;" +
                            "             setTimeout(_spin, _interval);" +
                            "         }" +
                            "     };" +
                            "     setTimeout(_spin, _interval);" +
                            "}" +
                        "function onLoad() {" +
                             bridgeName + ".onLoad();" +
                            "     deferWait(function () {" +
                            "         var websiteId = insideFrontInterface.chat.userid.split(':')[1];" +
                            "         _insideGraph.loadJS(_insideCDN + 'custom/' + websiteId + '-customScript.js?v=' +_insideScriptVersion);" +
                            "         }, function () {" +
                            "             return typeof _insideGraph != 'undefined' && _insideGraph.loadJS && insideFrontInterface.chat && insideFrontInterface.chat.userid;" +
                            "         });" +
                        "}" +
                        "function onChatAvailable(available) {" +
                            "    if (available !== chatAvailable) {" +
                            "        chatAvailable = available;" +
                            "        if (available) {" +
                             bridgeName + ".onChatAvailable();" +
                            "        } else {" +
                             bridgeName + ".onChatUnavailable();" +
                            "        }" +
                            "    }" +
                        "}" +
                        "function onChatVisible() {" +
                            "    if (!loaded) {" +
                            "        loaded = true;" +
                             bridgeName + ".onChatVisible();" +
                            "setTimeout(function() {" +
                                "clearTimeout(chatIdTimer);" +
                            "}, 180000);" +
                            "getCurrentChatId(function(currentChatId) {" +
                                bridgeName + ".currentChatID(currentChatId);" +
                            "});" +
                            "}" +
                        "}" +
                        "function trackView(view) { " +
                            "if(view.url) " +
                             " { " +
                             "     _insideGraph.current.url = view.url;  " +
                             " } " +
                             "  else " +
                             "  { " +
                             "     _insideGraph.current.url = window.location.href;   " +
                             " }" +
                            "    _insideGraph.current.trackView(view);" +
                            "    console.log(\"trackView called\", view);" +
                        "};" +
                        "function trackUser(id,name,data) {" +
                            "    console.log(\"trackUser called\");" +
                            "    _insideGraph.current.visitorId = id;" +
                            "    _insideGraph.current.visitorName = name;" +
                            "    _insideGraph.current.visitorData = data;" +
                            "    console.log(\"trackUser called\");" +
                        "};" +
                        "function addItem(item) {" +
                            "    _insideGraph.current.addItem(item);" +
                            "    console.log(\"item added\", item);" +
                        "};" +
                        "function trackOrder(order) {" +
                            "    _insideGraph.current.trackOrder(order);" +
                            "    console.log(\"order tracked\");" +
                        "};" +
                        "function onCloseChat() {" +
                            bridgeName + ".onCloseChat();" +
                        "};" +
                        "function onMinimiseChat() {" +
                            bridgeName + ".onMinimiseChat();" +
                        "};" +
                        "function onConnected(data) {" +
                            bridgeName + ".onConnected();" +
                        "};" +
                        "function onDisconnectedToChat() {" +
                            bridgeName + ".onDisconnectedToChat();" +
                        "    console.log(\"Chat disconnected\");" +
                        "};" +
                        "function disconnectMe() {" +
                            bridgeName + ".currentChatID(insideFrontInterface.currentChatId);" +
                        "    var zxcv = insideFrontInterface.disconnectSignalr();" +
                        "    console.log(\"disconnected called\");" +
                        "};" +
                        "var chatWorkflowId = null; function openChatPane(eventId) {" + 
                         "if(eventId > 0)" + 
                         "{" +
                         "chatWorkflowId = insideFrontInterface.chatSettings.chatPane.preChatWorkflow || null;" +
                         "insideFrontInterface.chatSettings.chatPane.preChatWorkflow = null; " +
                         "} " +
                         "setTimeout(function() {" +
                             "insideFrontInterface.openChatPane();" +
                         "}, 30); " +
                         "};  function onOpenChat() {" +
                             "    setTimeout(function() {" +
                                 "if(chatWorkflowId != null)" +
                                 "{" +
                                 "   insideFrontInterface.chatSettings.chatPane.preChatWorkflow = chatWorkflowId;" +
                                 "    chatWorkflowId = null;" +
                                 "}" +
                             "},1000);" +
                             "getCurrentChatId(function(currentChatId) {" +
                                 bridgeName + ".currentChatID(insideFrontInterface.currentChatId);" +
                             "});" +
                         "}; function closeChatPane() {" +
                             "    console.log(\"CloseChatPane Called\");" +
                             "    var amd = insideFrontInterface.chat.closeChatPane(true);" +
                             bridgeName + ".currentChatID(insideFrontInterface.currentChatId);" +
                         "  clearTimeout(chatIdTimer); };" +
                         "function prepopulatePrechat(name, email) {" +
                             "                try {" +
                             "                    var $ = _insideGraph.jQuery;" +
                             "                   if ($(\"#inside_holder #inside_prechatForm\").length > 0) {" +
                             "                setTimeout(function () {" +
                             "            $(\"#inside_holder #inside_prechatForm #inside_prechat_name\").val(name);" +
                             "                    $(\"#inside_holder #inside_prechatForm #inside_prechat_email\").val(email);" +
                             "        }, 100);" +
                             "    } " +
                             "    else" +
                             "    {" +
                             "        setTimeout(function(){prepopulatePrechat(name, email);}, 500); " +
                             "   }" +
                             "} catch (tempex) { }" +
                        "};" +
                        "function onChatEnded(data) {" +
                            bridgeName + ".chatEndedBy(data.endedBy);" +
                            bridgeName + ".chatEnded(JSON.stringify(data));" +
                            bridgeName + ".currentChatID(insideFrontInterface.currentChatId);" +
                        "};" +
                        "function onChatNotificationReceived(data) {" +
                            bridgeName + ".currentChatID(data.message.chatid);" +
                            bridgeName + ".unReadCount(data.unreadMessageCount);" +
                            "if( typeof data.message.fromname !== 'undefined' && data.message.fromname) {" +
                            bridgeName + ".onChatNotificationReceived(data.message.text, data.message.fromname , data.message.img || null);" +
                            "}else{" +
                            bridgeName + ".onChatNotificationReceived(data.message.text, '' , data.message.img || null);" +
                            "}" +
                        "};" +
                        "function onAddToBasket(product) {" + bridgeName + ".onAddToBasket(JSON.stringify(product));" +"};" +
                        "function viewproduct(product) {" +  bridgeName + ".viewproduct(JSON.stringify(product));" + "};" +
                        "function onAddToBasketComplete(skuObj) {" +
                            "    window._insideAddToBasket.onAddToBasketSuccess(skuObj);" +
                        "}" +
                        "function onAddToBasketFailure(skuObj) {" +
                            "    window._insideAddToBasket.onAddToBasketError(skuObj);" +
                        "}" +
                        "var _inside = [\n" +
                        "    { action:\"bind\", name:\"chat_visible\", callback:onChatVisible },\n" +
                        "    { action:\"bind\", name:\"chatavailable\", callback:onChatAvailable },\n" +
                        "    { action:\"bind\", name:\"onload\", callback:onLoad },\n" +
                        "    { action:\"bind\", name:\"closechat\", callback:onCloseChat },\n" +
                        "     { action:\"bind\", name:\"openchat\", callback:onOpenChat },\n" +
                        "    { action:\"bind\", name:\"minimisechat\", callback:onMinimiseChat },\n" +
                        "    { action:\"bind\", name:\"onconnected\", callback:onConnected },\n" +
                        "    { action:\"bind\", name:\"disconnected\", callback:onDisconnectedToChat },\n" +
                        "    { action:\"bind\", name:\"chatnotification\", callback:onChatNotificationReceived },\n" +
                        "    { action:\"bind\", name:\"chatended\", callback:onChatEnded },\n" +
                        "    { action:\"bind\", name:\"addtobasket\", callback:onAddToBasket },\n" +
                        "    { action:\"bind\", name:\"viewproduct\", callback:viewproduct },\n" +
                        "    { action:\"getTracker\", account: \"$account\" ,subsiteId:\"$subsiteId\"},\n" +
                        "];" +
                        "</script>" +
                        "<script src=\"$scriptBaseUrl/ig.js\"></script>" +
                        "</body>" +
                        "</html>"
            webView?.apply {
                // Handles alerts and file uploads from the page.
                webChromeClient = object : WebChromeClient() {

                    // Shows the message in a native dialog and confirms the JsResult at once, so
                    // the page's alert() returns without waiting for the user to tap OK.
                    override fun onJsAlert(
                        webView: WebView,
                        url: String?,
                        message: String?,
                        result: JsResult
                    ): Boolean {
                        val alertDialog = AlertDialog.Builder(activeContext!!).create()
                        alertDialog.setTitle("Inside JS Alert")
                        alertDialog.setMessage(message)
                        alertDialog.setButton(
                            AlertDialog.BUTTON_NEUTRAL,
                            "OK"
                        ) { dialog, which ->
                            dialog.dismiss()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        alertDialog.show()
                        result.confirm()
                        return true
                    }

                    // Without camera permission, it asks the adapter to request permission, stores
                    // the callback, clears uploadCallback and returns true without opening a
                    // chooser. The stored callback then waits for a later openFileChooser call.
                    // With permission granted, it opens the chooser directly and returns its
                    // result, which is false when no chooser Activity exists.
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        if (ContextCompat.checkSelfPermission(
                                activeContext!!,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            chatAdapter!!.requirePermissions(true)

                            this@InsideClient.filePathCallback =
                                filePathCallback as ValueCallback<Any>?
                            this@InsideClient.uploadCallback = null
                            return true
                        } else {
                            chatAdapter!!.requirePermissions(false)

                            this@InsideClient.filePathCallback =
                                filePathCallback as ValueCallback<Any>?
                            return openFileChooser()
                        }
                    }
                }
                // Reports load errors and routes every link the page tries to open to the adapter
                // instead of the WebView.
                webViewClient = object : WebViewClient() {
                    // WebResourceError codes are the negative ERROR_* values that reportError maps
                    // to messages.
                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        super.onReceivedError(view, request, error)
                        val errorCode = error.errorCode
                        reportError(this@InsideClient, errorCode)
                    }

                    override fun onReceivedHttpError(
                        view: WebView,
                        request: WebResourceRequest,
                        errorResponse: WebResourceResponse
                    ) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        val errorCode = errorResponse.statusCode

                        reportError(this@InsideClient, errorCode)
                    }

                    override fun onReceivedSslError(
                        view: WebView,
                        handler: SslErrorHandler,
                        error: SslError
                    ) {
                        // The super call keeps the default WebViewClient handling of the SSL
                        // error. Only the primary error code is passed on.
                        super.onReceivedSslError(view, handler, error)
                        val errorCode = error.primaryError

                        reportError(this@InsideClient, errorCode)
                    }

                    // Any new load, including about:blank in destroyWebView, marks the page as not
                    // loaded until it finishes.
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        pageLoaded = false
                    }

                    // Trace: if a link was intercepted before the first load finished, this finish
                    // leaves pageLoaded false and clears pendingNavigation, so only the next
                    // finish marks the page as loaded. With no pending navigation, pageLoaded
                    // becomes true and the second check leaves the flag alone.
                    override fun onPageFinished(view: WebView, url: String) {
                        if (!pendingNavigation) {
                            pageLoaded = true
                        }

                        if (!pageLoaded || pendingNavigation) {
                            pendingNavigation = false
                        }
                    }

                    // Always returns true, so the WebView never navigates by itself. The URL is
                    // classified through the adapter's linkHelper, with the trusted check first:
                    // trusted gives DeepLinkUrl, allowed gives WebAppLinkUrl, and anything else or
                    // a null URL gives UnknownUrl. The adapter then receives that event.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                        if (!pageLoaded) {
                            pendingNavigation = true
                        }

                        val adapter = chatAdapter!!

                        val text = "canAppHandleUrl: $url"
                        adapter.logger.logSafeD("InsideChatListener", text)
                        val urlTypeEvent = if (url != null) {
                            val linkHelper = adapter.linkHelper
                            when {
                                linkHelper.isTrustedUrl(url) -> ChatEvent.UrlType.DeepLinkUrl(url)
                                linkHelper.isAllowedUrl(url) -> ChatEvent.UrlType.WebAppLinkUrl(url)
                                else -> ChatEvent.UrlType.UnknownUrl
                            }
                        } else {
                            ChatEvent.UrlType.UnknownUrl
                        }
                        adapter.onChatEvent(urlTypeEvent)
                        return true
                    }
                }
                // Dismisses any earlier dialog and shows the new one only when showProgress is set
                // and the Activity is not finishing. A main-looper fallback dismisses it after
                // 60000 ms even if the page never reports chat visible.
                try {
                    if (progressDialogValue != null) {
                        val currentActivity = activeContext
                        if (currentActivity is Activity) {
                            currentActivity.runOnUiThread {
                                dismissProgressDialog()
                                if (!(activeContext as Activity).isFinishing && showProgress) {
                                    progressDialogValue!!.show()
                                }
                            }
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(
                                {
                                    dismissProgressDialog()
                                }, 60000
                            )
                        }
                    }
                } catch (e: Exception) {
                    dismissProgressDialog()
                }
                // The hook helper receives the same arguments just before the real load of the
                // inline HTML as UTF-8 at baseUrl, with no history URL.
                JSHookAop.loadDataWithBaseURL(
                    webView,
                    baseUrl,
                    html,
                    "text/html",
                    "utf-8",
                    null
                )
                loadDataWithBaseURL(
                    baseUrl,
                    html,
                    "text/html",
                    "utf-8",
                    null
                )
           }
        }
    }

    /**
     * Receives a JSON string of the product the page added to the basket. productId stays as a
     * string, or an Int becomes "P" plus its digits. skuId is a string or an Int's digits. A
     * missing key or any other type, such as a decimal or a number too large for Int (parsed as
     * Long), becomes "". Example: {"productId":12,"skuId":34} gives ("P12", "34"). Invalid JSON is
     * printed and no callback is made.
     */
    @JavascriptInterface
    fun onAddToBasket(data: String) {
        try {
            chatAdapter?.let {
                // Tries a String first and then an Int with the "P" prefix, falling back to the
                // default.
                fun getIntOrString(obj: Any, default: String): String {
                    return obj.let {
                        it as? String
                    } ?: obj.let { it as? Int }?.let { "P$it" } ?: default
                }

                // Like getIntOrString, but an Int is used as its plain digits without a prefix.
                fun getSkuString(obj: Any, defaut: String): String {
                    return obj.let {
                        it as? String
                    }?.let {
                        "$it"
                    } ?: obj.let { it as? Int }?.let { "$it" } ?: defaut
                }

                val json = JSONObject(data)
                val productId = if (json.has("productId")) {
                    getIntOrString(json.get("productId"), "")
                } else {
                    ""
                }
                val skuId = if (json.has("skuId")) {
                    getSkuString(json.get("skuId"), "")
                } else {
                    ""
                }
                it.onAddToBasket(productId, skuId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The page calls this only when availability flips to true, because its chatAvailable flag
     * filters out repeats. Focus is requested so the chat can take input.
     */
    @JavascriptInterface
    fun onChatAvailable() {
        webView?.requestFocus(View.FOCUS_DOWN)
        chatAdapter?.onChatAvailable()
    }

    /**
     * The page calls currentChatID and unReadCount just before this, so proactiveChat already
     * reflects the notification's chat id. name is '' when the message has no sender name, and img
     * is null when absent.
     */
    @JavascriptInterface
    fun onChatNotificationReceived(data: String, name: String, img: String?) {
        chatAdapter?.let {
            val isProactive = proactiveChat
            it.onChatNotificationReceived(data, isProactive, name, img)
        }
    }

    @JavascriptInterface
    fun onChatUnavailable() {
        // The page calls this only when availability flips to false.
        chatAdapter?.onChatUnavailable()
    }

    /**
     * The page calls this once per load. If the pane is already shown, the progress dialog is
     * dismissed at once. Otherwise it is dismissed after 8000 ms through a Handler on the calling
     * thread's Looper.
     */
    @JavascriptInterface
    fun onChatVisible() {
        chatAdapter?.onChatVisible()
        if (chatVisible) {
            dismissProgressDialog()
        } else {
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    dismissProgressDialog()
                }
            }, 8000)
        }
    }

    /**
     * Dismisses the progress dialog, then notifies the adapter once for each of webView and
     * hiddenWebView that is VISIBLE. The adapter can therefore get onChatClosing twice or not at
     * all, and chatVisible is cleared only when at least one is visible.
     */
    @JavascriptInterface
    fun onCloseChat() {
        dismissProgressDialog()
        chatAdapter?.let { adapter ->
            webView?.let {
                if (it.visibility == View.VISIBLE) {
                    adapter.onChatClosing()
                    chatVisible = false
                }
            }
            hiddenWebView?.let {
                if (it.visibility == View.VISIBLE) {
                    adapter.onChatClosing()
                    chatVisible = false
                }
            }
        }
    }

    @JavascriptInterface
    fun onConnected() {
        chatAdapter?.onConnected()
    }

    @JavascriptInterface
    fun onDisconnectedToChat() {
        // The page's disconnected event ends in the same adapter call that destroyWebView's
        // cleanup makes.
        chatAdapter?.disconnectFromChat()
    }

    /**
     * Called from the page's onload event. It creates a default Home view when none is set and
     * reloads the push token. It then sends a "homepage" trackView with the token and tags, and
     * notifies the adapter. The payload always uses type "homepage" and name "Home", and only the
     * tags come from view, built with the same rules as in sendTrackView.
     */
    @JavascriptInterface
    fun onLoad() {
        when (view) {
            null -> {
                view = InsideView(InsideViewType.Home, "Home", null, null, null, null, null, null, null)
            }
        }

        val viewData = JSONObject()
        activeContext?.let {
            loadDeviceToken(it)
        } ?: appContext?.let {
            loadDeviceToken(it)
        }
        try {
            viewData.put("type", "homepage")
            viewData.put("name", "Home")
            if (deviceToken != null && !deviceToken!!.isEmpty()) {
                val pushInfo = JSONObject()
                pushInfo.put("pn-gcm-token", deviceToken)
                viewData.put("data", pushInfo)
            }
            if (view?.tags != null && (view?.tags!!).isNotEmpty()) {
                var tags = "SDK,"
                view?.tags?.forEach {
                    if (it.length > 255) {
                        // Tag with length > 255 characters is unsupported
                    } else {
                        tags += "$it,"
                    }
                }
                if (tags.isNotEmpty()) {
                    viewData.put("tags", tags.substring(0, tags.length - 1))
                } else {
                    viewData.put("tags", tags)
                }
            } else {
                viewData.put("tags", "SDK")
            }
            callJs("trackView", viewData)
        } catch (ex: JSONException) {
            ex.localizedMessage
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.localizedMessage
            ex.printStackTrace()
        }
        // The adapter is notified even if building or sending the track view failed.
        chatAdapter?.onLoad()
    }

    @JavascriptInterface
    fun onMinimiseChat() {
        chatAdapter?.onMinimiseChat()
        // Notifying the adapter first and then hiding makes minimising behave like hideChatPane,
        // which also tells the page to close the pane.
        hideChatPane()
    }

    @JavascriptInterface
    fun onOpenChat() {
    }

    @JavascriptInterface
    fun unReadCount(data: Int) {
        // Kept so native code can read the last count without waiting for the next notification.
        unreadMessagesCount = data
        chatAdapter?.unReadCount(data)
    }

    /**
     * Parses the product JSON like onAddToBasket. A skuId that is empty or "0" is passed as null,
     * so the adapter opens the product without a variant. Example: {"productId":"abc","skuId":0}
     * gives ("abc", null). {"productId":7,"skuId":"9"} gives ("P7", "9").
     */
    @JavascriptInterface
    fun viewproduct(data: String) {
        try {
            chatAdapter?.let {
                fun getIntOrString(obj: Any, default: String): String {
                    return obj.let {
                        it as? String
                    } ?: obj.let { it as? Int }?.let { "P$it" } ?: default
                }

                fun getSkuString(obj: Any, defaut: String): String {
                    return obj.let {
                        it as? String
                    }?.let {
                        "$it"
                    } ?: obj.let { it as? Int }?.let { "$it" } ?: defaut
                }

                val json = JSONObject(data)
                val productId = if (json.has("productId") && json.has("productId")) {
                    getIntOrString(json.get("productId"), "")
                } else {
                    ""
                }
                val skuId = if (json.has("skuId")) {
                    getSkuString(json.get("skuId"), "")
                } else {
                    ""
                }
                if (skuId.isEmpty() || skuId.equals("0", ignoreCase = true)) {
                    it.viewProductDetails(productId, null)
                } else {
                    it.viewProductDetails(productId, skuId)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * "file:" plus the absolute path of the last temporary photo file created for camera capture.
     */
    var photoPath = ""

    /**
     * Opens a system chooser for picking content, with camera and video capture as extra options,
     * for the page's file input. activeContext must be an Activity, or the cast throws. The result
     * comes back to that Activity's onActivityResult with request code 2 and is meant for
     * uploadCallback. Returns true once the chooser starts, or false, clearing uploadCallback,
     * when no Activity can handle it.
     */
    fun openFileChooser(): Boolean {
        val currentActivity = activeContext as Activity

        if (uploadCallback != null) {
            // Sending null completes the earlier chooser request as cancelled before the new
            // callback replaces it.
            uploadCallback!!.onReceiveValue(null)
        }
        uploadCallback = filePathCallback
        var captureIntent: Intent? = Intent("android.media.action.IMAGE_CAPTURE")
        // The camera option is prepared only when some app can handle image capture.
        if (captureIntent?.resolveActivity(currentActivity.packageManager) != null) {
            var photoFile: File? = null
            try {
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val imageFileName = "JPEG_" + timeStamp + "_"
                // createTempFile appends random characters between the timestamped prefix and
                // ".jpg", so repeated captures within one second still get distinct files in the
                // external cache directory.
                photoFile = File.createTempFile(imageFileName, ".jpg", activeContext!!.getExternalCacheDir())
                photoPath = "file:" + photoFile?.absolutePath
                captureIntent?.putExtra("PhotoPath", photoPath)
            } catch (ignored: IOException) {
                // Ignore
            }

            if (photoFile != null) {
                photoPath = "file:" + photoFile.absolutePath
                // The camera app receives a content URI from the FileProvider with authority
                // package name plus ".provider", which the app manifest has to declare for this
                // file location.
                captureIntent?.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        currentActivity,
                        currentActivity.packageName.toString() + ".provider",
                        photoFile
                    )
                )
            } else {
                // If the temp file could not be created, the camera option is dropped.
                captureIntent = null
            }
        }
        val contentSelectionIntent = Intent("android.intent.action.GET_CONTENT")
        contentSelectionIntent.addCategory("android.intent.category.OPENABLE")
        contentSelectionIntent.setType("*/*")
        val intentArray =
            arrayOfNulls<Intent>(2)
        // Slot 0 may hold null. filterNotNull below removes it, so the chooser then offers only
        // video capture and the content picker.
        intentArray[0] = captureIntent

        val captureVideoIntent = Intent("android.media.action.VIDEO_CAPTURE")
        intentArray[1] = captureVideoIntent
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        captureVideoIntent.putExtra(
            MediaStore.EXTRA_OUTPUT, currentActivity.externalCacheDir.toString() + "/videocapture" + timeStamp + ".mp4"
        )

        val chooserIntent = Intent("android.intent.action.CHOOSER")
        // The chooser's main intent is the GET_CONTENT picker for any openable type. Multiple
        // selection is allowed, and the capture intents are added as initial options.
        chooserIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent)
        chooserIntent.putExtra("android.intent.extra.TITLE", "Choose an action")
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray.filterNotNull().toTypedArray())

        return try {
            currentActivity.startActivityForResult(
                chooserIntent,
                2
            )
            true
        } catch (ex: ActivityNotFoundException) {
            uploadCallback = null
            false
        }
    }

    /**
     * Reads "device_token" from the "my_prefs" preferences. A missing or empty value is replaced
     * by a fixed default string, so after this call deviceToken is never null or empty.
     */
    fun loadDeviceToken(context: Context) {
        deviceToken =
            context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .getString("device_token", "")
        if (deviceToken == null || deviceToken!!.isEmpty()) {
            deviceToken =
                "YOUR_DEFAULT_PUSH_TOKEN"
        }
    }

    /**
     * Sends the cart only when it has items and its update flag is set. It makes one addItem call
     * per item, then a trackOrder call, and then clears update, so a repeated call sends nothing
     * until update is set again. Every call goes through callJs and is posted to the WebView in
     * order, so all items reach the page before the order.
     */
    fun sendCartItems() {
        if (cartValue != null && !cartValue!!.itemMap.isEmpty() && cartValue!!.update) {
            val values: Collection<InsideCartItem> = cart.itemMap.values
            for (item in values) {
                callJs("addItem", item.json)
            }
            cart.let {
                if (it != null) {
                    it.orderTotal
                    callJs("trackOrder", it.json)
                    it.update = false
                }
            }
        }
    }

    /**
     * Records and sends the visitor identity. name must be non-null and userId non-empty,
     * otherwise userValue is cleared and nothing is sent. Strings are quoted with JSONObject.quote
     * and userData is written as a JSON object, or {} when null. Example: ("u1", "n1", null) gives
     * javascript:trackUser("u1","n1",{}). With no WebView, userValue is still set for a later
     * prefill.
     */
    fun trackUser2(userId: String, name: String?, userData: HashMap<*, *>?) {
        if (name != null && !userId.isEmpty()) {
            userValue = InsideUser(userId, name, userData)
            val script =
                "javascript:trackUser(${JSONObject.quote(userId)},${JSONObject.quote(name)},${userData?.let { JSONObject(it) } ?: JSONObject()})"
            webView?.post {
                try {
                    webView?.let {
                        JSHookAop.loadUrl(it, script)
                        it.loadUrl(script)
                    }
                } catch (ex: Exception) {
                }
            }
        } else {
            userValue = null
        }
    }

    /**
     * Only acts while a WebView exists. It stores an empty user and sends an anonymous trackUser.
     * Once the page returns, it re-sends the current view, if any, so tracking continues for the
     * anonymous visitor.
     */
    fun resetUser() {
        webView?.let {
            userValue = InsideUser("", "", null)
            webView?.evaluateJavascript("javascript:trackUser(\"\",\"\",{})", ValueCallback<String> {
                if (view != null) sendTrackView(this@InsideClient)
            })
        }
    }

    /**
     * Stores a new view and sends it to the page 1000 ms later. type and name are required, and
     * null for either throws IllegalArgumentException before any state changes. The no-argument
     * Handler binds to the calling thread's Looper, so this must be called from a thread with a
     * Looper, such as the main thread. The delayed send also requires a non-null view when it
     * runs.
     */
    fun trackView2(
        type: InsideViewType?,
        name: String?,
        category: String?,
        id: String?,
        price: BigDecimal?,
        currency: String?,
        quantity: String?,
        customData: HashMap<*, *>?
    ) {
        when (type) {
            null -> {
                throw IllegalArgumentException("type or name can not be null")
            }
            else -> {}
        }
        when (name) {
            null -> {
                throw IllegalArgumentException("type or name can not be null")
            }
        }
        // Arguments are passed in InsideView's own order, which differs from this method's
        // parameter order: currency comes before category and id.
        view = InsideView(
            type,
            name,
            currency,
            category,
            id,
            price,
            quantity,
            customData,
            null
        )
        val handler = Handler()
        handler.postDelayed({
            sendTrackView(this@InsideClient)
        }, 1000)
    }

}
