/*
 * Holds a preview composable that shows the same mock product item twice in a row: once with the
 * default scheme, and once inverted inside a background box. The content lambda is wrapped once in
 * a ComposableLambda field. A typed accessor exposes that field as a plain function that takes a
 * Composer and an Int.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.sydavia.models.mockLastViewedProductItem

import app.ui.remember.contentIntenseColor
internal object ComposableSingletonsCarouselSItemKt {
    /**
     * Two items in a row: one with the default colour scheme, one with the inverted scheme
     * on a contrasting background.
     */
    private val itemRowPreviewContent: @Composable () -> Unit = {
        Row {
            // Width comes before padding, so the start spacing is taken out of the 120dp rather
            // than added to it. The empty lambda turns the item's callback into a no-op.
            CarouselSItem(
                Modifier.width(120.dp).padding(
                    start = LVAppDalteTiaTheme.spacings.spacing8,
                ),
                mockLastViewedProductItem,
                false,
                LVColorScheme.DEFAULT,
                {}
            )
            // Only the second item sits in the Box, so the background covers that item alone and
            // not the whole row.
            Box(Modifier.background(LVAppDalteTiaTheme.contentIntenseColor())) {
                CarouselSItem(
                    Modifier.width(120.dp).padding(
                        start = LVAppDalteTiaTheme.spacings.spacing8,
                    ),
                    mockLastViewedProductItem,
                    false,
                    LVColorScheme.INVERT,
                    {}
                )
            }
        }
    }

    /**
     * This field must stay below itemRowPreviewContent, because object properties initialize top
     * to bottom and an earlier reference would pass null. The integer is a fixed key for this
     * lambda and is passed to the runtime unchanged.
     */
    @JvmField
    val itemRowPreview: ComposableLambda = composableLambdaInstance(
        -1293438608,
        false,
        itemRowPreviewContent
    )

    /**
     * The cast works because ComposableLambda implements the Function2 form that takes a Composer
     * and an Int of change flags. Every read returns the same stored instance.
     */
    internal val itemRowPreviewLambda: Function2<Composer, Int, Unit>
        get() = itemRowPreview as Function2<Composer, Int, Unit>
}
