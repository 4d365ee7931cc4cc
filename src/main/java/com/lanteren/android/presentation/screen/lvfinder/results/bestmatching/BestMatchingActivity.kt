/*
 * Shows a list of ProductShort items, received through the launch intent, inside a fragment.
 * createIntent stores the list as a Serializable extra, and showResultsFragment casts it back and
 * creates the fragment on first creation only.
 */
package com.lanteren.android.presentation.screen.lvfinder.results.bestmatching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.BestMatchingFragment
import unnamed.ProductShort

/**
 * Activity used to show a list of products.
 */
class BestMatchingActivity : BaseActivity() {

    /**
     * Assigned only when savedInstanceState is null. After recreation it stays uninitialized, and
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: BestMatchingFragment

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        showResultsFragment(savedInstanceState)
    }

    private fun showResultsFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // The cast is unchecked on the element type. If the extra is absent, casting null to
            // this non-null type throws.
            val productList = intent?.getSerializableExtra(PRODUCT_LIST) as ArrayList<ProductShort>
            fragment = BestMatchingFragment.createInstance(productList)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {

        private const val PRODUCT_LIST = "PRODUCT_LIST"

        /**
         * @param context android context [Context].
         * @param productList list of [ProductShort].
         * @return returns an intent for launching a [BestMatchingActivity].
         */
        fun createIntent(context: Context, productList: ArrayList<ProductShort>): Intent {
            // Because ArrayList is Serializable, the putExtra(String, Serializable) overload is
            // used. It returns the same intent, so the call can be returned directly.
            return Intent(context, BestMatchingActivity::class.java).putExtra(PRODUCT_LIST, productList)
        }
    }
}
