/*
 * Publishes and removes one dynamic launcher shortcut that opens the my-orders deep link through
 * the system ShortcutManager. The link URI is the environment scheme followed by the my-orders
 * host, and the intent carries a TRACK_SHORTCUT extra. Both methods build the same shortcut with
 * id "myOrders".
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import com.lanteren.android.R
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ShortcutRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    environmentProvider: EnvironmentProvider
) : ShortcutRepository {

    /**
     * Read lazily when a shortcut is first built, so the provider is queried once and the value is
     * kept for the life of this instance.
     */
    private val scheme: String by lazy { environmentProvider.environmentScheme }

    override fun addShortcuts() {
        // Assigning dynamicShortcuts replaces every dynamic shortcut the app has published with
        // this single one; if the ShortcutManager lookup returns null, nothing happens.
        ShortcutInfo.Builder(context, "myOrders")
            .setShortLabel(context.getString(CoreR.string.my_orders_home_long_press_access))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_lv_package))
            .setIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(scheme + DeepLink.MY_ORDERS.host))
                    .putExtra("TRACK_SHORTCUT", true)
            )
            .build()
            .let { shortcut ->
                context.getSystemService(ShortcutManager::class.java)
                    ?.dynamicShortcuts = listOf(shortcut)
            }
    }

    override fun removeShortcuts() {
        // Only the built shortcut's id is used, so it must stay "myOrders" to match the added one;
        // the label, icon and intent have no effect on removal.
        ShortcutInfo.Builder(context, "myOrders")
            .setShortLabel(context.getString(CoreR.string.my_orders_home_long_press_access))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_lv_package))
            .setIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(scheme + DeepLink.MY_ORDERS.host))
                    .putExtra("TRACK_SHORTCUT", true)
            )
            .build()
            .let { shortcut ->
                context.getSystemService(ShortcutManager::class.java)
                    ?.removeDynamicShortcuts(listOf(shortcut.id))
            }
    }
}
