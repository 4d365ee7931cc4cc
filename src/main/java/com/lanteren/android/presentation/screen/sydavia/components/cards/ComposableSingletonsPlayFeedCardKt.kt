package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember

/**
 * This object holds three sample lambdas, each with its own key. The keys must stay distinct so
 * the runtime can tell their groups apart.
 */
internal object ComposableSingletonsPlayFeedCardKt {

    // Start of lambda expression that receives Composer and Int
    @JvmField
    val liveLambda: Function2<Composer, Int, Unit> = (composableLambdaInstance(
        key = 2140136420,
        tracked = false,
    ) @Composable {
        // This is the live variant, with fromLive = true. It sets no hasTitleInsideMask, so that
        // parameter keeps its default.
        PlayFeedCard(
            fromLive = true,
            aspectRatio = 9 / 16f,
            modifier = null,
            title = "Title",
            surtitle = "Surtitle",
            contentDescription = "Live, Title",
            onMaskClick = remember { {} },
        )
    }) as Function2<Composer, Int, Unit>
    // End of lambda expression that receives Composer and Int

    // Start of lambda expression that receives Composer and Int
    @JvmField
    val titledLambda: Function2<Composer, Int, Unit> = (composableLambdaInstance(
        key = -1837540915,
        tracked = false,
    ) @Composable {
        // This is the non-live variant, with the title drawn inside the mask.
        PlayFeedCard(
            fromLive = false,
            aspectRatio = 9 / 16f,
            modifier = null,
            title = "Title",
            surtitle = "Surtitle",
            contentDescription = "Surtitle, Title",
            hasTitleInsideMask = true,
            onMaskClick = remember { {} },
        )
    }) as Function2<Composer, Int, Unit>
    // End of lambda expression that receives Composer and Int

    // Start of lambda expression that receives Composer and Int
    @JvmField
    val plainLambda: Function2<Composer, Int, Unit> = (composableLambdaInstance(
        key = 1955574754,
        tracked = false,
    ) @Composable {
        // This block only calls feedTagIsLiveDefault() and passes no arguments.
        feedTagIsLiveDefault()
    }) as Function2<Composer, Int, Unit>
    // End of lambda expression that receives Composer and Int

}
