/*
 * Hosts the product detail screen in one of two modes chosen by the launching intent. The try-on
 * intent carries a TryOn extra that onCreate hands to ProductDetailPresenter.showTryOn. The
 * tracked intent instead carries the referring page name, client adviser and exclusive-sale flag
 * for ProductDetailPresenter.load. Both factories store the identifier under the same key, read
 * once through the lazy skuOrProductId. Before leaving by either back path, the activity reports
 * an exit for that identifier to ProductTracker.
 */
package com.lanteren.android.presentation.screen.products.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.ProductDetailPresenter
import unnamed.ProductTracker
import unnamed.TryOn

/**
 * Activity that hosts the product detail screen
 */
class ProductDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_SKU_OR_PRODUCT_ID = "SKU_OR_PRODUCT_ID"
        private const val KEY_TRY_ON = "TRY_ON"
        private const val KEY_PREVIOUS_TRACKING_PAGE_NAME = "PREVIOUS_TRACKING_PAGE_NAME"
        private const val KEY_CLIENT_ADVISER = "CLIENT_ADVISER"
        private const val KEY_IS_EXCLUSIVE_SALE = "IS_EXCLUSIVE_SALE"

        /**
         * Creates the intent to launch the [ProductDetailActivity] with tracking information
         */
        fun createTrackedIntent(
            context: Context,
            skuOrProductId: String,
            previousTrackingPageName: String?,
            clientAdviser: String?,
            isExclusiveSale: Boolean = false
        ): Intent {
            return Intent(context, ProductDetailActivity::class.java)
                .putExtra(KEY_SKU_OR_PRODUCT_ID, skuOrProductId)
                .putExtra(KEY_PREVIOUS_TRACKING_PAGE_NAME, previousTrackingPageName)
                .putExtra(KEY_CLIENT_ADVISER, clientAdviser)
                .putExtra(KEY_IS_EXCLUSIVE_SALE, isExclusiveSale)
        }

        /**
         * Creates the intent to launch the [ProductDetailActivity] for a try-on
         */
        fun createTryOnIntent(
            context: Context,
            sku: String,
            tryOn: TryOn
        ): Intent {
            return Intent(context, ProductDetailActivity::class.java)
                .putExtra(KEY_SKU_OR_PRODUCT_ID, sku)
                .putExtra(KEY_TRY_ON, tryOn)
        }
    }

    /**
     * Read on first use, which is in onCreate after the intent is set; a missing extra yields an
     * empty string, so tracking and loading always receive a non-null id.
     */
    private val skuOrProductId by lazy { intent.getStringExtra(KEY_SKU_OR_PRODUCT_ID) ?: "" }

    override fun onBackNavigation(): Boolean {
        // The exit is reported before deciding what to do, so it is recorded on every back press,
        // including one that only pops an inner fragment and leaves the activity open.
        ProductTracker.trackExit(applicationContext, skuOrProductId)
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    override fun onBackPressed() {
        ProductTracker.trackExit(applicationContext, skuOrProductId)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // The mere presence of the TryOn extra selects the mode; of the two factories, only
        // createTryOnIntent sets it.
        if (intent.hasExtra(KEY_TRY_ON)) {
            // The cast throws if the extra holds null or anything other than a TryOn.
            val tryOn = intent.getSerializableExtra(KEY_TRY_ON) as TryOn
            ProductDetailPresenter(this).showTryOn(skuOrProductId, tryOn)
        } else {
            // A missing page name or adviser reaches the presenter as null, and the sale flag
            // defaults to false.
            ProductDetailPresenter(this).load(
                skuOrProductId = skuOrProductId,
                previousTrackingPageName = intent.getStringExtra(KEY_PREVIOUS_TRACKING_PAGE_NAME),
                clientAdviser = intent.getStringExtra(KEY_CLIENT_ADVISER),
                isExclusiveSale = intent.getBooleanExtra(KEY_IS_EXCLUSIVE_SALE, false)
            )
        }
    }
}
