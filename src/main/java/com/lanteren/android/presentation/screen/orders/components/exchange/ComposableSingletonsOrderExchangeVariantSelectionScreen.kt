/*
 * Holds three prebuilt composable lambdas: a shimmer list item, a list item with a trailing
 * call-to-action icon, and a full-width clear-filters button. Each is created once through
 * composableLambdaInstance when the object initializes, so every caller receives the same
 * instance. Each body first runs a skip check on its changed flags and returns early when the
 * check passes. The two item lambdas ignore their LazyItemScope.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * UNCHECKED_CAST covers the casts that narrow each lambda instance back to its FunctionN type.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object ComposableSingletonsOrderExchangeVariantSelectionScreen {
    internal val shimmerItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            687355874,
            false
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0b10001 == 0b10000 &&
                composer.skipping
            ) {
                // Reached only when the flags have bit 4 set and bit 0 clear and the composer
                // allows skipping. For example, changed = 16 gives 16 and 17 = 16 and skips, while
                // changed = 17 does not.
                composer.skipToGroupEnd()

                return@composableLambdaInstance
            }
            ShimmerView(
                composer,
                0
            )
        } as Function3<LazyItemScope, Composer, Int, Unit>
    internal val ctaIconItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            595030171,
            false
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (changed and 0b10001 == 0b10000 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()

                return@composableLambdaInstance
            }
            // Padding is 16 dp on start, end and top but none at the bottom, and CenterEnd puts
            // the icon at the trailing edge.
            Box(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services do not announce it.
                Image(
                    painter = painterResource(
                        CoreR.drawable.ic_cta
                    ),
                    contentDescription = null
                )
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
    internal val clearFiltersButton: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            980263955,
            false
        ) { composer: Composer, changed: Int ->
            if (changed and 0b0011 == 0b0010 &&
                composer.skipping
            ) {
                // With no scope argument the mask here is 0b0011. Changed = 2 gives 2 and 3 = 2
                // and skips when the composer allows it, while changed = 3 recomposes.
                composer.skipToGroupEnd()

                return@composableLambdaInstance
            }
            // The button is full width, with a 1 dp border, square corners from a zero radius, and
            // inner padding of 16 dp horizontally and 24 dp vertically. The theme colors are
            // looked up whenever this body runs.
            TextButton(
                onClick = { },
                colors =
                    ButtonDefaults
                        .textButtonColors(
                            containerColor =
                                textButtonBackgroundColor(
                                    LVAppDalteTiaTheme
                                )
                        ),
                border =
                    BorderStroke(
                        1.dp,
                        buttonTextButtonBorderColor(LVAppDalteTiaTheme)
                    ),
                shape = RoundedCornerShape(0.dp),
                contentPadding =
                    PaddingValues(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(
                        CoreR.string.clear_filters_button
                    ),
                    style = materialTextStyleButton(
                        LVAppDalteTiaTheme
                    ),
                    color =
                        textPrimaryColor(
                            LVAppDalteTiaTheme
                        )
                )
            }
        } as Function2<Composer, Int, Unit>
}
