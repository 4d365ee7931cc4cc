/*
 * Keeps one composable lambda, built once through composableLambdaInstance under a fixed key and
 * not tracked, that draws a countdown card with fixed sample text, sound on, the title inside the
 * mask and empty callbacks.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import java.time.Instant

/**
 * A single shared instance, so every caller gets the same lambda object.
 */
internal object ComposableSingletonsCountdownSydaViaCardKt {

    // Start of lambda expression that receives Composer and Int
    @JvmField
    val countdownLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        // key, tracked, composableLambda
        key = 1372103084,
        tracked = false,
        block = @Composable {
            // Read on each run of the block and not remembered, so a recomposition restarts the
            // countdown from a new current time.
            val nowInstant = Instant.now()
            // The content description is fixed text and does not follow the live countdown; the
            // remembered empty callbacks stay the same objects across recompositions.
            CountdownSydaViaCard(
                fromLive = false,
                aspectRatio = 9 / 16f,
                modifier = null,
                title = "Title",
                surtitle = "surtitle",
                contentDescription = "Surtitle, Title, 1 day, 2 hours, 2 minutes, 5 seconds ",
                hasTitleInsideMask = true,
                isMuted = false,
                countdownStartDate = nowInstant,
                onFinish = remember { {} },
                onImageLoadSuccess = remember { {} },
                onImageLoadFailed = remember { {} },
            )
        },
    ) as Function2<Composer, Int, Unit> // End of composableLambda
    // End of lambda expression that receives Composer and Int

}
