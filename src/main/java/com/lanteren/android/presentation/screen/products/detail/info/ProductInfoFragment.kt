/*
 * Shows a product's reference, name and info text under a toolbar title, all read from the
 * argument bundle that newInstance fills. onViewCreated picks one of two layouts. On tablets it
 * hides the scroll view and loads a page built by buildHtml into the WebView; otherwise it hides
 * the WebView and fills three text views. Links tapped inside the WebView go through
 * ProductInfoClient, which turns mailto, tel and web URLs into outgoing intents instead of in-page
 * navigation.
 */
package com.lanteren.android.presentation.screen.products.detail.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.lanteren.android.R

import unnamed.ViewIds
import unnamed.deviceInfo
import unnamed.isWebUrl
import unnamed.setHtmlText
import unnamed.setLetterSpacing
import unnamed.setVisible
import unnamed.setupToolbar

class ProductInfoFragment : Fragment() {

    /**
     * Declared inner because WebViewClient has no startActivity, so the handlers' calls resolve to
     * the enclosing fragment. Each handler returns true only when it recognised its scheme.
     */
    inner class ProductInfoClient : WebViewClient() {
        private fun handleTelLink(url: String): Boolean {
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No dialer is installed; the link is consumed without navigating.
                }
                return true
            }
            return false
        }

        private fun handleWebLink(url: String): Boolean {
            // Any URL for which isWebUrl returns true is handed to an ACTION_VIEW intent, so it
            // opens in another app rather than in this WebView.
            if (isWebUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                return true
            }
            return false
        }

        private fun handleMailto(url: String): Boolean {
            if (url.startsWith("mailto:")) {
                val mailTo = MailTo.parse(url)
                // Missing to and cc fields become empty strings, so sendEmail always builds
                // one-element recipient arrays; subject and body stay nullable.
                val addressee = mailTo.to ?: ""
                val subject = mailTo.subject
                val body = mailTo.body
                val carbonCopyRecipient = mailTo.cc ?: ""
                // Arguments go in sendEmail's parameter order (addressee, body, subject, cc), not
                // the order the fields were read.
                sendEmail(addressee, body, subject, carbonCopyRecipient)
                return true
            }
            return false
        }

        private fun sendEmail(addressee: String, body: String?, subject: String?, carbonCopyRecipient: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addressee))
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_CC, arrayOf(carbonCopyRecipient))
            // The message/rfc822 type narrows the matching activities to those that accept email
            // message content.
            intent.type = "message/rfc822"
            startActivity(intent)
        }

        // Every non-null URL is consumed here; the WebView itself never navigates away.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // A null URL returns false, leaving the load to the WebView.
            if (url == null) return false

            // Order matters: a mailto URL is claimed before the tel and web checks run, and a URL
            // that none of the three claims falls to the else branch.
            when {
                handleMailto(url) -> return true
                handleTelLink(url) -> return true
                handleWebLink(url) -> return true
                else -> return true
            }
        }
    }

    /**
     * The layout holds both the WebView and the scroll view; onViewCreated decides which one is
     * visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_product_info, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is configured before the arguments check, so it is set up even when no
        // arguments were supplied.
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.run {
            setupToolbar(this@ProductInfoFragment, this)
        }

        // Without arguments the fragment stops here, leaving the title and content views as
        // inflated; the !! reads below rely on this early return.
        if (arguments == null) return
        val artMaxxing = arguments!!.getString(KEY_TITLE)
        requireView().findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = artMaxxing
        requireView().findViewById<View>(ViewIds.toolbar_title).setVisible()
        // The context is nullable here, so a null context or a null isTablet result falls into the
        // else branch, the same as a non-tablet.
        val device = context?.deviceInfo()
        // Tablets render the info as styled HTML, other devices use plain text views.
        when (device?.isTablet()) {
            true -> {
                requireView().findViewById<ScrollView>(ViewIds.product_info_scroll_view).visibility = View.GONE
                with(requireView().findViewById<WebView>(ViewIds.product_info_web_view)) {
                    visibility = View.VISIBLE
                    webViewClient = ProductInfoClient()
                    // The three strings may be null; buildHtml interpolates them as they are.
                    val referenceText = arguments!!.getString(KEY_REFERENCE)
                    val nameText = arguments!!.getString(KEY_NAME)
                    val infoText = arguments!!.getString(KEY_INFO)
                    val htmlContent = buildHtml(referenceText, nameText, infoText)
                    // Both the base URL and the history URL are null, and the page is decoded as
                    // UTF-8 HTML.
                    loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                }

            }
            else -> {
                requireView().findViewById<WebView>(ViewIds.product_info_web_view).visibility = View.GONE
                requireView().findViewById<ScrollView>(ViewIds.product_info_scroll_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.product_reference).text = arguments!!.getString(KEY_REFERENCE)
                requireView().findViewById<TextView>(ViewIds.product_name).text = arguments!!.getString(KEY_NAME)
                val productInfo = requireView().findViewById<TextView>(ViewIds.product_info)
                // Only the info string goes through setHtmlText; reference and name above are set
                // as plain text.
                val legitimateString = arguments!!.getString(KEY_INFO)
                productInfo.setHtmlText(legitimateString)
            }
        }

        // This lookup runs after both branches, so the letter spacing is applied to the
        // product_info view whichever layout is showing.
        val TeXt = requireView().findViewById<TextView>(ViewIds.product_info)
        TeXt.setLetterSpacing(10)


    }

    /**
     * Builds a whole page with an inline stylesheet, three font faces loaded from /font/ paths, a
     * right-to-left body and three divs. Reference and name are upper-cased, and a null value
     * prints as the text "null" because string templates render null that way. The description is
     * inserted unchanged, so its markup becomes part of the page.
     */
    private fun buildHtml(referenceText: String?, nameText: String?, description: String?): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <style>\n" +
                "        @font-face { font-family: 'LouisVuitton-Light'; font-weight: 200; src: url('/font/LouisVuitton-Light.otf'); }\n" +
                "        @font-face { font-family: 'LouisVuitton-Medium'; font-weight: 200; src: url('/font/LouisVuitton-Medium.otf'); }\n" +
                "        @font-face { font-family: 'LouisVuitton-Bold'; src: url('/font/LouisVuitton-Bold.otf'); }\n" +
                "        html { padding: 12px; }\n" +
                "        a { color:#19110B; }\n" +
                "        #content h2 { font-family: LouisVuitton-Bold; font-size: 24px; }\n" +
                "        #reference { font-family: LouisVuitton-Medium; font-size: 12px; margin-top: 32px; margin-bottom: 8px; }\n" +
                "        #title { font-weight:bold; font-size: 24px; margin-bottom: 24px; }\n" +
                "        #content { font-family: LouisVuitton-Light; font-size: 18px; color: #19110B; }\n" +
                "        ul { list-style-type: none; margin: 4px; padding: 4px; }\n" +
                "        li { font-family: LouisVuitton-Light; font-size: 16px; list-style-type: none; margin: 0px; padding: 2px; }\n" +
                "        ol { list-style-type: none; margin: 4px; padding: 4px; }\n" +
                "        </style>\n" +
                "  </head>\n" +
                "<body dir=\"rtl\">\n" +
                "  <div id=\"reference\">${referenceText?.toUpperCase()}</div>\n" +
                "  <div id=\"title\">${nameText?.toUpperCase()}</div>\n" +
                "  <div id=\"content\">$description</div>\n" +
                "  </body>\n" +
                "</html>"
    }


    companion object {
        /**
         * Holds the simple class name, "ProductInfoFragment".
         */
        val TAG = ProductInfoFragment::class.java.simpleName


        /**
         * Bundle keys written by newInstance and read back in onViewCreated.
         */
        private const val KEY_TITLE = "key_title"
        private const val KEY_REFERENCE = "key_reference"
        private const val KEY_NAME = "key_name"
        private const val KEY_INFO = "key_info"

        /**
         * Only title is non-null; the other three may be null and are stored as given. The bundle
         * is kept as the fragment's arguments, so onViewCreated can read it again after
         * recreation.
         */
        fun newInstance(
            title: String,
            reference: String?,
            name: String?,
            info: String?
        ): ProductInfoFragment {
            return ProductInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_REFERENCE, reference)
                    putString(KEY_NAME, name)
                    putString(KEY_INFO, info)
                }
            }
        }
    }
}
