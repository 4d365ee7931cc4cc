package com.lanteren.android.presentation.screen.pdp.ar

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * AR view of a product, opened from the product page with the product's SKU under "SKU". The AR
 * session pieces of this package (runAr, startUx and their collectors) need the AR engine and its
 * renderer, which this build does not have; without them the page has nothing to show and closes.
 */
@AndroidEntryPoint
class ProductArActivity : Hilt_ProductArActivity() {

    /** The product shown, as the product page passed it. */
    internal var sku: SkuIdUiModel? = null

    /** Posted on each AR frame in which a tracked plane was updated. */
    internal val planeTrackedEvent = MutableLiveData<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        sku = intent.getParcelableExtra("SKU")
        finish()
    }
}
