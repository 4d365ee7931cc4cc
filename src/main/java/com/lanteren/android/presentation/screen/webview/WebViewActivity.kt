/*
 * Hosts a single web view fragment built from intent extras and brokers geolocation access for its
 * pages. createIntent writes the extras that onCreate reads back, so both must use the same keys
 * and encodings. A page's location request goes through checkGps, which stores the callback and
 * origin. The permission result and the settings result later answer that same stored callback, so
 * only the latest request gets answered. On destroy, a cart screen sends a cart-count refresh
 * event.
 */
package com.lanteren.android.presentation.screen.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.GeolocationPermissions
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.main.OnBackPressedListener
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.presentation.utils.SecurityUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity(), ChatHostActivity {

    /**
     * Pending answer to the page's location request, set by checkGps and invoked by the
     * permission, settings and listener paths.
     */
    var geolocationCallback: GeolocationPermissions.Callback? = null

    // Origin forwarded to the geolocation callback
    var url: String? = null
    /**
     * Read from the intent in onCreate and checked in onDestroy to decide whether to refresh the
     * cart count.
     */
    private var isCart = false

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        edgeToEdgeFullTransparency()

        super.onCreate(savedInstanceState)
        SecurityUtils.setSecureFlag(this)

        lifecycle.addObserver(chatLifecycleObserver)
        setContentView(R.layout.activity_fragment_container)

        // The URL extra is required: a missing or null value throws here, and createIntent accepts
        // a null url.
        val url = intent.getStringExtra(URL_TAG)!!
        isCart = intent.getBooleanExtra(IS_CART, false)
        val isPLPStory = intent.getBooleanExtra(IS_PLP_STORY, false)
        val storyTitle = intent.getStringExtra(STORY_TITLE) ?: ""
        val previousScreen = if (intent.hasExtra(NATIVE_CHECKOUT_PREVIOUS_SCREEN)) {
            // The previous screen travels as an enum ordinal, so the order of CartPreviousScreen
            // entries must match between writer and reader. An out-of-range value throws.
            CartPreviousScreen.entries[intent.getIntExtra(NATIVE_CHECKOUT_PREVIOUS_SCREEN, 0)]
        } else {
            null
        }
        val cartId = intent.getStringExtra(KEY_CART_ID) ?: ""
        val isDistantRepairPBL = intent.getBooleanExtra(KEY_IS_DISTANT_REPAIR, false)
        val showContactUs = intent.getBooleanExtra(KEY_SHOW_CONTACT_US, false)
        val customizationType = intent.getStringExtra(CUSTOMIZATION_TYPE)?.let {
            // The customization type travels as the enum name. A name that is no longer an entry
            // makes valueOf throw, while an absent extra falls back to NO_CUSTOMIZATION.
            CustomizationType.valueOf(it)
        } ?: CustomizationType.NO_CUSTOMIZATION

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment replaces whatever is in the container on every onCreate, including after
        // recreation.
        transaction.replace(
            R.id.fragment_container,
            WebViewFragment.newInstance(
                initialUrl = url,
                isCart = isCart,
                displayToolbar = true,
                isPlpStory = isPLPStory,
                storyTitle = storyTitle,
                nativeCheckoutPreviousDest = previousScreen,
                cartId = cartId,
                isDistantRepairPbl = isDistantRepairPBL,
                showContactUs = showContactUs,
                customizationType = customizationType
            ),
            WebViewFragment.TAG
        )
        transaction.commit()
    }

    /**
     * Location for a page asking it: the callback and origin are kept for the answer, then the
     * location permission (request 1486) and the GPS settings are checked.
     */
    fun checkGps(callback: GeolocationPermissions.Callback, origin: String?) {
        geolocationCallback = callback
        url = origin
        // When the fine location permission is already held, the flow skips straight to the
        // settings check. Otherwise the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestLocationSettings(this, CheckGpsPermissionListener(this))
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1486)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1486) {
            // Any granted entry counts as a grant. An empty result array, as when the request is
            // interrupted, is treated as a denial.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestLocationSettings(this, CheckGpsPermissionListener(this))
            } else {
                geolocationCallback?.invoke(url, false, false)
                runOnUiThread(WebViewSnackbarRunnable(this, 0))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2541 is handled here. Result codes other than OK and CANCELED leave
        // the stored callback unanswered.
        if (requestCode == 2541) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    geolocationCallback?.invoke(url, true, false)
                }
                Activity.RESULT_CANCELED -> {
                    geolocationCallback?.invoke(url, false, false)
                    runOnUiThread(WebViewSnackbarRunnable(this, 1))
                }
            }
        }
    }

    override fun onBackPressed() {
        // The topmost fragment gets the first chance to consume back. System back only runs if
        // that fragment is not an OnBackPressedListener or returns false.
        val fragment = supportFragmentManager.fragments
        if (fragment.isNotEmpty()) {
            val currentFragment = fragment.last()
            if (currentFragment is OnBackPressedListener && currentFragment.onBackPressed()) return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (isCart) {
            // The event is sent from a main-thread scope owned by the activity. cancel() then
            // cancels that whole scope, so the scope is not reused after this single send.
            scope.launch {
                eventSender.sendEvent(AppEvent.RefreshCartCountEvent())
                cancel()
            }
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the activity when the fragment back stack is empty and otherwise pops one
        // entry; either way it reports the navigation as handled.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    companion object {
        private const val URL_TAG = "URL"
        private const val IS_CART = "IS_CART"
        private const val IS_PLP_STORY = "IS_PLP_STORY"
        private const val STORY_TITLE = "STORY_TITLE"
        private const val NATIVE_CHECKOUT_PREVIOUS_SCREEN = "NATIVE_CHECKOUT_PREVIOUS_SCREEN"
        private const val KEY_CART_ID = "KEY_CART_ID"
        private const val KEY_IS_DISTANT_REPAIR = "KEY_IS_DISTANT_REPAIR"
        private const val KEY_SHOW_CONTACT_US = "KEY_SHOW_CONTACT_US"
        private const val CUSTOMIZATION_TYPE = "CUSTOMIZATION_TYPE"

        /**
         * Builds the intent that onCreate reads. The previous screen is stored only when non-null,
         * as its ordinal, and the customization type is stored as its enum name.
         */
        fun createIntent(
            context: Context,
            url: String?,
            isCart: Boolean = false,
            isPLPStory: Boolean = false,
            storyTitle: String = "",
            screen: CartPreviousScreen? = null,
            cartId: String = "",
            isDistantRepairPBL: Boolean = false,
            showContactUs: Boolean =  false,
            customizationType: CustomizationType = CustomizationType.NO_CUSTOMIZATION,
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_TAG, url)
                putExtra(IS_CART, isCart)
                putExtra(IS_PLP_STORY, isPLPStory)
                putExtra(STORY_TITLE, storyTitle)
                screen?.let { putExtra(NATIVE_CHECKOUT_PREVIOUS_SCREEN, it.ordinal) }
                putExtra(KEY_CART_ID, cartId)
                putExtra(KEY_IS_DISTANT_REPAIR, isDistantRepairPBL)
                putExtra(KEY_SHOW_CONTACT_US, showContactUs)
                putExtra(CUSTOMIZATION_TYPE, customizationType.name)
            }
        }
    }
}
