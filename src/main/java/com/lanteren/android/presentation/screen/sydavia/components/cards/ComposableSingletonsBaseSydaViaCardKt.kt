package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember

/**
 * Each composable block below is created once and held in a field, so every caller shares the same
 * lambda instance instead of building a new one.
 */
internal object ComposableSingletonsBaseSydaViaCardKt {

    // Start of lambda expression that receives Composer and Int
    @JvmField
    val cardLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        // key, tracked, composableLambda
        key = 1497116184,
        tracked = false,
        block = @Composable {
            // 9 / 16f is float division, giving 0.5625. Integer 9 / 16 would be 0.
            BaseSydaViaCard(
                aspectRatio = 9 / 16f,
                modifier = null,
                title = "Title",
                surtitle = "Surtitle",
                hasTitleInsideMask = true,
                onMaskClick = remember { {} },
            )
        },
    ) as Function2<Composer, Int, Unit> // End of composableLambda
    // End of lambda expression that receives Composer and Int

}
