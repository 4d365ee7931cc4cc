/*
 * Turns each order destination into the intent that opens its screen. The when is exhaustive over
 * the sealed interface, so a new destination will not compile until it has a branch here. The
 * image viewer gets a copy of the list as an ArrayList, plus tracking extras that tag the launch
 * with this order screen.
 */
package com.lanteren.android.presentation.screen.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.webview.WebViewActivity

fun OrderDestinations.toIntent(context: Context): Intent {
    return when (this) {
        is OrderDestinations.ToImageViewerPage -> ImageViewerActivity.createIntent(
            context = context,
            imageList = ArrayList(images),
            extras = Bundle().apply {
                putString("TRACKING_SCREEN_NAME", "my_order_details")
                putString("TRACKING_EVENT_CATEGORY", "my_orders")
            },
        )

        is OrderDestinations.ToWebViewPage -> WebViewActivity.createIntent(context, url)
        // The catalog branch opens the main screen on its catalog tab rather than a separate
        // activity.
        OrderDestinations.ToCatalogPage -> MainActivity.createIntent(context, MainTopLevelDestination.CATALOG)
    }
}
