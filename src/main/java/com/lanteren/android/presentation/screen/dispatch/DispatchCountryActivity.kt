/*
 * Hosts DispatchCountryFragment in fragment_container and handles the up action. onCreate swaps
 * the fragment in with no-animation transitions and without adding that step to the back stack. Up
 * therefore finishes the activity unless other fragment transactions have been pushed since.
 */
package com.lanteren.android.presentation.screen.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.DispatchCountryFragment

class DispatchCountryActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DispatchCountryActivity::class.java)
    }

    override fun onSupportNavigateUp(): Boolean {
        // With an empty back stack the first fragment is showing, so there is nothing to pop.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch)
        // A replace that is not on the back stack cannot be undone by popBackStack.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.no_animation, R.anim.no_animation, R.anim.no_animation, R.anim.no_animation)
                .replace(R.id.fragment_container, DispatchCountryFragment.newInstance(), DispatchCountryFragment.tag())
                .commit()
    }
}
