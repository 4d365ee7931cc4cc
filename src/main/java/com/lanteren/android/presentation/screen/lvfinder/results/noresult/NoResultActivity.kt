/*
 * Shows a no-result screen from an image File and a product list passed as Serializable extras.
 * createIntent writes both under fixed keys, and showNoResultFragment reads them back by the same
 * keys and passes them to NoResultFragment, on first creation only.
 */
package com.lanteren.android.presentation.screen.lvfinder.results.noresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import java.io.File
import unnamed.BaseActivity
import unnamed.NoResultFragment
import unnamed.ProductShort

class NoResultActivity : BaseActivity() {

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_result_activity)
        showNoResultFragment(savedInstanceState)
    }

    private fun showNoResultFragment(savedInstanceState: Bundle?) {
        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            // Both casts are to non-null types, so a missing extra throws here.
            val file = intent.getSerializableExtra(IMAGE_FILE) as File
            val productList = intent.getSerializableExtra(PRODUCT_LIST) as ArrayList<ProductShort>
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, NoResultFragment.createInstance(file, productList))
                .commit()
        }
    }

    companion object {

        private const val IMAGE_FILE = "IMAGE_FILE"

        private const val PRODUCT_LIST = "PRODUCT_LIST"

        /**
         * File and ArrayList are both Serializable, so each extra goes through putExtra(String,
         * Serializable), and the chained calls return the same intent.
         */
        fun createIntent(context: Context, imageFile: File, products: ArrayList<ProductShort>): Intent {
            return Intent(context, NoResultActivity::class.java)
                .putExtra(IMAGE_FILE, imageFile)
                .putExtra(PRODUCT_LIST, products)
        }
    }
}
