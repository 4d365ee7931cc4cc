/*
 * Plays a video inside a WebView by loading locally built HTML that wraps an embed iframe. The
 * video id comes from the VIDEO_ID intent extra. The language and base URL come from the cached
 * app config, read through the view model. The WebChromeClient swaps the WebView for the player's
 * fullscreen view in the shared container, and customView and customViewCallback carry that state
 * between the show and hide callbacks. Lifecycle overrides forward pause, resume and destroy to
 * the WebView.
 */
package com.lanteren.android.presentation.screen

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ActivityFashionShowWebViewBinding
import com.lanteren.android.presentation.extensions.configureSettings
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setOnClickAction
import com.lanteren.android.presentation.extensions.show

import dagger.hilt.android.AndroidEntryPoint

/**
 * [FashionShowWebViewActivity]    Web view to display video
 */
@AndroidEntryPoint
class FashionShowWebViewActivity : Hilt_FashionShowWebViewActivity() {

   internal companion object

    private val viewModel: FashionShowWebViewViewModel by viewModels()
    private lateinit var binding: ActivityFashionShowWebViewBinding

    /**
     * Non-null only while the player is fullscreen, and it also guards against showing a second
     * custom view.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFashionShowWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickAction {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.webView.settings.configureSettings()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the spinner once the wrapper page finishes loading.
                binding.progressBar.hide()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returns a blank 10x10 ARGB_8888 bitmap as the poster shown before playback.
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // Runs only while a fullscreen view is showing. It restores the WebView, detaches
                // the view and tells the player it is hidden. It then clears the state so a later
                // fullscreen request is accepted.
                customView?.let {
                    binding.webView.show()
                    customView?.hide()
                    binding.container.removeView(customView)
                    customViewCallback?.onCustomViewHidden()
                    customView = null
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                customView = if (customView == null) {
                    binding.webView.hide()
                    binding.container.addView(view)
                    customViewCallback = callback
                    view
                } else {
                    callback?.onCustomViewHidden()
                    return
                }
            }
        }

        val videoUrl = intent?.getStringExtra("VIDEO_ID") ?: ""

        val appConfig = viewModel.requireCachedAppConfigUseCase.getAppConfig()
        // The 56.25% bottom padding (9/16) keeps the iframe at 16:9. Both placeholders are
        // HTML-encoded before substitution, so quotes and angle brackets in them are escaped.
        val rawHtml = """<!doctype html>
<html>
<body>

<div style="height:0;padding-bottom:56.25%;position:relative;">
    <iframe src="https://player.videohost.example/embed/[VIDEO_ID]?loc=[LOCALE]&autoplay=true&mute=true" width="100%" height="100%"
            style="border:0;left:0;position:absolute;top:0;" frameborder="0" scrolling="no"
            allowfullscreen></iframe>
</div>

</body>
</html>
""".replace("[LOCALE]", TextUtils.htmlEncode(appConfig.lvStoreLang)).replace("[VIDEO_ID]", TextUtils.htmlEncode(videoUrl))

        // The config's website URL serves as the origin of the loaded HTML.
        val baseUrl = appConfig.lvWebsiteUrl
        JSHookAop.loadDataWithBaseURL(binding.webView, baseUrl, rawHtml, "text/html", "UTF-8", null)
        binding.webView.loadDataWithBaseURL(baseUrl, rawHtml, "text/html", "UTF-8", null)
    }

    override fun onDestroy() {
        // Clears the cache, including disk files, and destroys the WebView before the activity's
        // own teardown runs.
        binding.webView.clearCache(true)
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Forwarding pause and resume lets the WebView suspend its extra page processing while the
        // activity is not in the foreground.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
