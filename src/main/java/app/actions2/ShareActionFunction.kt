/*
 * Packages three callbacks into one function object chosen by kind: unlocking a mutex for a stored
 * owner, reporting an undelivered element, or sharing a bitmap with a catalog-category app link.
 * The constructor supplies the target and context, and the call supplies the three arguments. The
 * argument names only fit kind 1.
 */
package app.actions2

import android.content.Context
import android.graphics.Bitmap
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.utils.shareBitmap
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.sync.MutexImpl

/**
 * The target type depends on kind: a mutex, a single-argument function, or a link builder.
 */
internal class ShareActionFunction(
    private val kind: Int,
    private val target: Any?,
    private val context: Any?
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(throwable: Any?, value: Any?, coroutineContext: Any?) {
        when (kind) {
            // The stored context is the lock owner, so the unlock matches the owner that acquired
            // it.
            0 -> {
                (target as MutexImpl).unlock(context)
            }

            // The stored context is the element passed on, and the third argument must be a
            // CoroutineContext.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit)
                    .callUndeliveredElement(context, coroutineContext as CoroutineContext)
            }

            else -> {
                // Here the three parameters are repurposed as bitmap, title and category key, and
                // context must be an Android Context.
                val bitmap = throwable as Bitmap
                val title = value as String
                val categoryKey = coroutineContext as String
                val ctx = context as Context
                val description = ctx.getString(
                    CoreR.string.native_share_pdp_text,
                    title,
                    (target as PassAppLinkBuilder).buildAppLink(
                        listOf(
                            DeepLink.CATALOG.host,
                            DeepLink.CATEGORY.host,
                            categoryKey
                        )
                    )
                )
                shareBitmap(
                    ctx, bitmap,
                    title,
                    description,
                    title
                )
            }
        }
    }
}
