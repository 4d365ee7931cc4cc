/*
 * On every fragment attach, removes the fragment's tag from navigator.c and navigator.e, and
 * passes navigator.d to the fragment lifecycle's a only when the removal from c succeeds.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator

class DialogTagCleanupListener(val navigator: DialogFragmentNavigator) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (navigator.c.remove(fragment.tag)) {
            fragment.lifecycle.a(navigator.d)
        }
        navigator.e.remove(fragment.tag)
    }
}
