/*
 * Holds nine composable lambdas, each drawing one FeedCard with fixed mock content in a different
 * configuration of aspect ratio, card type, asset layout, color scheme and accessibility flags.
 * Every variant reuses assetWithImageMock and the same description, so renders differ only in the
 * arguments that vary. The lambdas share no mutable state and are all built once when the object
 * is first initialized. Two variants read their card type out of feedDiscoverMock instead of
 * constructing it inline.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.models.assetWithImageMock
import com.lanteren.android.presentation.screen.feed.models.feedDiscoverMock
import com.lanteren.android.presentation.screen.feed.models.uimodels.AssetLayoutUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.RatioUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import java.time.Instant

@Suppress("TestFunctionName")
internal object ComposableSingletonsFeedCard {
    /**
     * Each field wraps its body with composableLambdaInstance, passing a fixed integer key that
     * the Compose runtime uses to identify the lambda and false as its tracked argument; every
     * field below follows the same pattern.
     */
    @JvmField
    val eventContrastLambda = composableLambdaInstance(
        -1056216648,
        false
    ) @Composable {
        // Instant.now() is read each time this body composes, so the event time changes between
        // renders; only enhanced contrast is set, leaving the other A11ySettings flags at their
        // defaults.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_2X3,
            title = "Event with enhanced contrast for A11Y",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Event(Instant.now(), false),
            a11ySettings = A11ySettings(
                isEnhancedContrast = true
            ),
        )
    }

    @JvmField
    val simple9x16Lambda = composableLambdaInstance(
        -1085996606,
        false
    ) @Composable {
        // Portrait 9:16 card with Simple() default arguments; favorite, enhanced contrast and read
        // aloud are switched off explicitly rather than left to the A11ySettings defaults.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_9X16,
            title = "Simple 9:16",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Simple(),
            a11ySettings = A11ySettings(
                isFavoriteEnabled = false,
                isEnhancedContrast = false,
                isReadAloudEnabled = false
            ),
        )
    }

    @JvmField
    val simple16x9Lambda = composableLambdaInstance(
        -1334464988,
        false
    ) @Composable {
        // Identical to the 9:16 variant except for the landscape 16:9 ratio, so the two can be
        // compared directly.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_16X9,
            title = "Simple 16:9",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Simple(),
            a11ySettings = A11ySettings(
                isFavoriteEnabled = false,
                isEnhancedContrast = false,
                isReadAloudEnabled = false
            ),
        )
    }

    @JvmField
    val liveLambda = composableLambdaInstance(
        -1538934274,
        false
    ) @Composable {
        // The type is taken from the first FeedCardUiModel in feedDiscoverMock.sections whose type
        // is Live; first throws NoSuchElementException if the mock holds no such card, so this
        // variant depends on that mock keeping one.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_2X3,
            title = "Live",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = feedDiscoverMock.sections.filterIsInstance<FeedSectionUiModel.FeedCardUiModel>()
                .first { it.type is FeedCardTypeUiModel.Live }.type,
            a11ySettings = A11ySettings(),
        )
    }

    @JvmField
    val simple2x3Lambda = composableLambdaInstance(
        -1608940488,
        false
    ) @Composable {
        // Baseline variant: 2:3 ratio, Simple() with its default layout and A11ySettings with all
        // defaults.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_2X3,
            title = "Simple",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Simple(),
            a11ySettings = A11ySettings(),
        )
    }

    @JvmField
    val marieLouiseCenteredLambda = composableLambdaInstance(
        -353467695,
        false
    ) @Composable {
        // Passing MARIELOUISE_CENTERED to Simple changes the asset layout, here with a 4:5 ratio
        // and all three accessibility flags off.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_4X5,
            title = "Simple with centered Marie-Louise",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Simple(AssetLayoutUiModel.MARIELOUISE_CENTERED),
            a11ySettings = A11ySettings(
                isFavoriteEnabled = false,
                isEnhancedContrast = false,
                isReadAloudEnabled = false
            ),
        )
    }

    @JvmField
    val marieLouiseLeftLambda = composableLambdaInstance(
        -638052877,
        false
    ) @Composable {
        // Identical to the centered variant except for the MARIELOUISE_LEFT layout passed to
        // Simple.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_4X5,
            title = "Simple with right Marie-Louise",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = FeedCardTypeUiModel.Simple(AssetLayoutUiModel.MARIELOUISE_LEFT),
            a11ySettings = A11ySettings(
                isFavoriteEnabled = false,
                isEnhancedContrast = false,
                isReadAloudEnabled = false
            ),
        )
    }

    @JvmField
    val eventLambda = composableLambdaInstance(
        1404861846,
        false
    ) @Composable {
        // Same lookup as the live variant but for the first Event card, so the time comes from the
        // mock data rather than from Instant.now() as in eventContrastLambda.
        FeedCard(
            asset = assetWithImageMock,
            ratio = RatioUiModel.RATIO_2X3,
            title = "Event",
            description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
            type = feedDiscoverMock.sections.filterIsInstance<FeedSectionUiModel.FeedCardUiModel>()
                .first { it.type is FeedCardTypeUiModel.Event }.type,
            a11ySettings = A11ySettings(),
        )
    }

    @JvmField
    val invertLiveLambda = composableLambdaInstance(
        1996895398,
        false
    ) @Composable {
        // The Box paints invertSurfaceExtraLightColor behind the card so the INVERT color scheme
        // is shown against a matching background instead of the default surface.
        Box(modifier = Modifier.background(LVAppDalteTiaTheme.invertSurfaceExtraLightColor)) {
            // The Live type is built inline: live info with id "1234", LIVE status and null for
            // the other five arguments, then LANDSCAPE format and false.
            FeedCard(
                colorScheme = LVColorScheme.INVERT,
                asset = assetWithImageMock,
                ratio = RatioUiModel.RATIO_2X3,
                title = "Live",
                description = "Drawing inspiration from Example Maison’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
                type = FeedCardTypeUiModel.Live(
                    LiveInfoUiModel("1234", LiveVideoStatusUiModel.LIVE, null, null, null, null, null),
                    LiveFormatUiModel.LANDSCAPE,
                    false
                ),
                a11ySettings = A11ySettings(),
            )
        }
    }
}
