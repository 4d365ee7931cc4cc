package com.lanteren.android.presentation.screen.telnetix

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

/**
 * An immersive article to open: given by its key, or read from an explore deep link whose path is
 * immersive_article/<article key>.
 */
data class TelneTixDeepLink(
    val articleKey: String,
    val articleType: String = TelneTixType.IMMERSIVE_ARTICLE.type,
)

/**
 * Null when neither the key nor the link's second path segment gives an article key.
 */
fun fromDeepLink(uri: Uri? = null, articleKey: String? = null): TelneTixDeepLink? =
    (articleKey ?: uri?.pathSegments?.getOrNull(1))
        ?.takeIf { it.isNotBlank() }
        ?.let { TelneTixDeepLink(it) }

fun TelneTixDeepLink.toIntent(context: Context): Intent =
    TelneTixActivity.createIntent(context, articleKey, articleType)
