package com.lanteren.android.presentation.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.lanteren.android.R
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Set up the toolbar as support action bar and its up indicator,
 * depending on navigation backstack and current activity.
 */
fun Fragment.setupToolbar(toolbar: Toolbar, webViewAction: (() -> Any?)? = null) {
    (activity as? AppCompatActivity)?.also { activity ->
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)

            // The flag is true when the activity back stack has entries, so a back chevron is
            // shown whenever there is something to pop.
            val isBackstackEmpty = (this@setupToolbar.activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0
            if (isBackstackEmpty) {
                setHomeAsUpIndicator(R.drawable.ic_lv_chevron_backward)
                setDisplayHomeAsUpEnabled(true)
                setHomeActionContentDescription(CoreR.string.content_description_up_back)
            } else if (
                parentFragment?.childFragmentManager?.let { backStack ->
                    backStack.backStackEntryCount > 0
                } == true
            ) {
                // When the parent fragment has entries in its child back stack
                setHomeAsUpIndicator(R.drawable.ic_lv_chevron_backward)
                setDisplayHomeAsUpEnabled(true)
                setHomeActionContentDescription(CoreR.string.content_description_up_back)
            } else {
                // Outside MainActivity with nothing to pop, the up button closes the screen, so a
                // close icon is shown instead of a chevron.
                // MainActivity is told by its class name, so this file builds without the screen
                // classes MainActivity pulls in.
                if (activity.javaClass.name != "com.lanteren.android.presentation.screen.main.MainActivity") {
                    setHomeAsUpIndicator(R.drawable.ic_close_legacy)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeActionContentDescription(CoreR.string.content_description_up_close)
                } else {
                    // MainActivity with an empty back stack shows no up button at all.
                    setDisplayHomeAsUpEnabled(false)
                }
            }
            // Auto-mirroring flips the chevron for right-to-left layouts; it only applies if an
            // icon was set.
            toolbar.navigationIcon?.isAutoMirrored = true
            webViewAction?.let {
                // The listener is replaced only when a web view action is given; otherwise the
                // toolbar's default up handling stays.
                toolbar.setNavigationOnClickListener {
                    webViewAction()
                }
            }
        }
    }
}

/**
 * Navigate back in back stack if there is any, else close activity
 */
fun Fragment.navigateBackOrFinish() {
    // With no back stack entries there is nothing to pop, so the activity is finished instead.
    if (this.requireActivity().supportFragmentManager.backStackEntryCount > 0) {
        this.requireActivity().supportFragmentManager.popBackStack()
    } else {
        this.requireActivity().finish()
    }
}

/**
 * Returns the fragment's activity as [AppCompatActivity] or throws an exception.
 */
fun Fragment.requireAppCompatActivity(): AppCompatActivity {
    // Returns null-safe cast failure as an exception, so a detached fragment or a plain
    // FragmentActivity host both throw.
    return activity as? AppCompatActivity ?: throw IllegalStateException(
        "Fragment $this not attached to an AppCompatActivity.",
    )
}
