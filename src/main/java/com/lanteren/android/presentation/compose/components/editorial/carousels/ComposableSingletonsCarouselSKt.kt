/*
 * Builds preview content for a last-viewed products carousel: a skeleton placeholder, the carousel
 * in the default and inverted schemes, and a lazy column that stacks both. Each private content
 * lambda is wrapped once in a ComposableLambda field. Typed accessors then cast those fields to
 * the function shapes callers invoke: first the LazyItemScope receiver or the (Int, Unit)
 * arguments, then a Composer and an Int of change flags. The column preview reaches the two
 * carousel lambdas only when it composes, so each wrapper field only needs its own content lambda
 * declared above it.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.sydavia.models.mockedLastProductList

import app.ui.remember.contentIntenseColor
internal object ComposableSingletonsCarouselSKt {
    /**
     * Skeleton placeholder for a single carousel entry.
     */
    private val skeletonItemContent: @Composable (Int, Unit) -> Unit = { _, _ ->
        ProductCarrouselSkeletonItem()
    }

    /**
     * Carousel with the default colour scheme.
     */
    private val lastViewedItemContent: @Composable LazyItemScope.() -> Unit = {
        CarouselS(
            Modifier,
            "Last Viewed Products",
            mockedLastProductList,
            false,
            false,
            LVColorScheme.DEFAULT,
            LVAppDalteTiaTheme.spacings.spacing16,
            0.dp,
            true,
            null,
            {},
            {}
        )
    }

    /**
     * Carousel with the inverted colour scheme on a contrasting background.
     */
    private val invertedLastViewedItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.background(LVAppDalteTiaTheme.contentIntenseColor())) {
            // This call differs from the default carousel in two places: the second Boolean is
            // true, and the scheme is INVERT. The title, list, spacings, 0.dp and null are the
            // same, so the two previews differ only there.
            CarouselS(
                Modifier,
                "Last Viewed Products",
                mockedLastProductList,
                false,
                true,
                LVColorScheme.INVERT,
                LVAppDalteTiaTheme.spacings.spacing16,
                0.dp,
                true,
                null,
                {},
                {}
            )
        }
    }

    /**
     * Both carousel variants stacked in a column.
     */
    private val lastViewedColumnPreviewContent: @Composable () -> Unit = {
        LazyColumn {
            // The order of the item calls sets the vertical order, with the default carousel above
            // the inverted one. Each content lambda is passed directly as that item's body.
            item(content = lastViewedItemContent)
            item(content = invertedLastViewedItemContent)
        }
    }

    /**
     * skeletonItemContent ignores both its Int and its Unit, so every index shows the same
     * placeholder. Its shape matches the Function4 accessor below.
     */
    @JvmField
    val skeletonItem: ComposableLambda = composableLambdaInstance(
        -536959409,
        false,
        skeletonItemContent
    )

    /**
     * Each wrapper has its own key literal and must stay below the content lambda it wraps, since
     * a lambda read before it is initialized would be null.
     */
    @JvmField
    val lastViewedItem: ComposableLambda = composableLambdaInstance(
        -864310421,
        false,
        lastViewedItemContent
    )

    @JvmField
    val invertedLastViewedItem: ComposableLambda = composableLambdaInstance(
        -1091118174,
        false,
        invertedLastViewedItemContent
    )

    /**
     * This wrapper is the only one whose content nests the others, and it does so through
     * LazyColumn items rather than through the wrapper fields.
     */
    @JvmField
    val lastViewedColumnPreview: ComposableLambda = composableLambdaInstance(
        -1082892138,
        false,
        lastViewedColumnPreviewContent
    )

    /**
     * ComposableLambda implements each of these Function shapes, so the casts in this group
     * resolve to the same stored instance on every read.
     */
    internal val lastViewedColumnPreviewLambda: Function2<Composer, Int, Unit>
        get() = lastViewedColumnPreview as Function2<Composer, Int, Unit>

    /**
     * The LazyItemScope receiver becomes the first parameter, which is why this needs Function3
     * rather than Function2.
     */
    internal val invertedLastViewedItemLambda: Function3<LazyItemScope, Composer, Int, Unit>
        get() = invertedLastViewedItem as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * The Int and Unit arguments come before the Composer and the change flags, which gives four
     * parameters.
     */
    internal val skeletonItemLambda: Function4<Int, Unit, Composer, Int, Unit>
        get() = skeletonItem as Function4<Int, Unit, Composer, Int, Unit>

    /**
     * This has the same shape as the inverted accessor, so callers can swap the two item variants
     * without changing the call site.
     */
    internal val lastViewedItemLambda: Function3<LazyItemScope, Composer, Int, Unit>
        get() = lastViewedItem as Function3<LazyItemScope, Composer, Int, Unit>
}
