/*
 * Checks that setupToolbar picks the up button's content description from the fragment manager's
 * back stack. With nothing to pop, the button reads as close; once an entry exists, it reads as
 * back. A bare activity hosts a headless fragment, and the same toolbar is set up twice, so the
 * second call replaces the first description.
 */
package com.lanteren.android.presentation.extensions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.lanteren.foundation.resources.phrase.CoreR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentExtTest {

    /**
     * The theme is set before super.onCreate so that AppCompat setup already sees an AppCompat
     * theme, which AppCompatActivity and Toolbar need.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun toolbarOutsideMainActivityClosesOrGoesBack() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val toolbar = Toolbar(activity)

        // nothing to pop: the up button closes the screen
        fragment.setupToolbar(toolbar)
        assertEquals(activity.getString(CoreR.string.content_description_up_close), toolbar.navigationContentDescription)

        // with a back stack entry it goes back instead
        activity.supportFragmentManager.beginTransaction().add(Fragment(), "g").addToBackStack(null).commit()
        // commitNow cannot be combined with addToBackStack, so the commit is queued and run here
        // before setupToolbar is called again.
        activity.supportFragmentManager.executePendingTransactions()
        fragment.setupToolbar(toolbar)
        assertEquals(activity.getString(CoreR.string.content_description_up_back), toolbar.navigationContentDescription)
    }
}
