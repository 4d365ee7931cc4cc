/*
 * Builds a FragmentWebViewBinding by hand from an already inflated root view, looking up each
 * child by ID instead of using a generated inflate or bind call. The toolbar sub-binding is
 * resolved first: its included layout is found under the root, and its own children are then
 * searched inside that included view. Each lookup that returns null goes through missing(), so an
 * absent view fails at once with the resource name rather than later as a null reference. The root
 * itself is cast, not looked up, so a wrong root type shows up as a ClassCastException instead.
 */
package com.lanteren.android.presentation.screen.webview

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWebViewBinding
import com.lanteren.android.presentation.databinding.ToolbarWebViewBinding

/**
 * Implementing the function type (View) -> FragmentWebViewBinding lets this object be passed
 * anywhere a binder lambda is expected, with invoke as the call.
 */
internal object WebViewFragmentBindFunction : (View) -> FragmentWebViewBinding {

    override fun invoke(view: View): FragmentWebViewBinding {
        val toolbarBinding = run {
            val toolbarWebViewBinding = ViewBindings.findChildViewById(view, R.id.layout_toolbar) as View?
                ?: missing(view = view, id = R.id.layout_toolbar)

            // Toolbar children are searched within the included layout's view, not the fragment
            // root, so IDs are only required to be unique inside that layout.
            val toolbarWebView = ViewBindings.findChildViewById(toolbarWebViewBinding, R.id.toolbar_web_view) as Toolbar?
                ?: missing(view = toolbarWebViewBinding, id = R.id.toolbar_web_view)

            ViewBindings.findChildViewById(toolbarWebViewBinding, R.id.toolbar_web_view_image) as ImageView?
                ?: missing(view = toolbarWebViewBinding, id = R.id.toolbar_web_view_image)

            ViewBindings.findChildViewById(toolbarWebViewBinding, R.id.toolbar_web_view_title) as AppCompatTextView?
                ?: missing(view = toolbarWebViewBinding, id = R.id.toolbar_web_view_title)

            ToolbarWebViewBinding(
                toolbarWebViewBinding as AppBarLayout,
                toolbarWebView,
            )
        }

        val legalMentionsButton = ViewBindings.findChildViewById(view, R.id.legal_mentions_button) as Button?
            ?: missing(view = view, id = R.id.legal_mentions_button)

        val progress = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar?
            ?: missing(view = view, id = R.id.progress)

        val root = view as ConstraintLayout
        val webView = ViewBindings.findChildViewById(view, R.id.web_view) as WebView?
            ?: missing(view = view, id = R.id.web_view)

        val webViewBackground = ViewBindings.findChildViewById(view, R.id.web_view_background) as View?
            ?: missing(view = view, id = R.id.web_view_background)

        val webViewParentContainer = ViewBindings.findChildViewById(view, R.id.web_view_parent_container) as FrameLayout?
            ?: missing(view = view, id = R.id.web_view_parent_container)

        // root fills two constructor slots, once as the binding root and once for another
        // ConstraintLayout field.
        return FragmentWebViewBinding(
            root,
            toolbarBinding,
            legalMentionsButton,
            progress,
            root,
            webView,
            webViewBackground,
            webViewParentContainer
        )
    }

    /**
     * Returning Nothing lets every ?: branch above type-check as the non-null view type. For a
     * missing progress bar the message reads "Missing required view with ID:
     * com.lanteren.android:id/progress".
     */
    private fun missing(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
