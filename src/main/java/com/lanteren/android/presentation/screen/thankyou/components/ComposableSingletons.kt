/*
 * Builds fixed sample content for the thank-you screen from composable lambdas held as properties
 * of one object, so each lambda instance is created once and reused. One chain nests a
 * shared-transition layout, an animated-content host and the screen itself, all fed by
 * previewSuccessState. Another set renders three complimentary-option items and an order summary
 * from hard-coded or sample values.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds the composable lambdas shared by the thank-you screen and its sample content,
 * each created once.
 */
internal object ComposableSingletons {
    val `closeIconLambda`: @Composable (() -> Unit) =  { 
                Icon(
                    painter = painterResource(LVAppDalteTiaTheme.icons.close),
                    contentDescription = stringResource(CoreR.string.alt_close),
                    tint = LVAppDalteTiaTheme.contentIntenseColor(),
                )
            }

    /**
     * The AnimatedContentScope receiver lets this be passed as AnimatedContent content without
     * wrapping.
     */
    val `animatedContentLambda`: @Composable (AnimatedContentScope.(String) -> Unit) =  { state ->
                // Only the empty target state shows the screen.
                if (state.isEmpty()) {
                    ThankYouScreen(viewState = previewSuccessState)
                }
            }

    /**
     * The target state is the constant empty string, so no transition ever plays and the content
     * lambda always receives "" and takes its isEmpty branch.
     */
    val `sharedTransitionContentLambda`: @Composable (SharedTransitionScope.() -> Unit) =  {
                AnimatedContent(
                    targetState = "",
                    content = animatedContentLambda,
                )
            }

    /**
     * Entry point of the chain: SharedTransitionLayout, then AnimatedContent, then ThankYouScreen,
     * so the screen composes inside both scopes.
     */
    val `sharedTransitionLayoutLambda`: @Composable (() -> Unit) =  {
        SharedTransitionLayout(content = sharedTransitionContentLambda)
    }

    /**
     * Passes iconRes instead of a drawable id through icon, and gives no description, unlike the
     * other two items.
     */
    val `perfumeItemLambda`: @Composable (() -> Unit) =  {
                RenderComplimentaryOptionContent(
                    title = "Parfum Louis Vuitton",
                    iconRes = "",
                )
            }

    val `giftCardItemLambda`: @Composable (() -> Unit) =  {
                RenderComplimentaryOptionContent(
                    title = "Carte cadeau",
                    icon = R.drawable.packaging,
                    description = "Joyeux anniversaire !",
                )
            }

    val `shoppingBagItemLambda`: @Composable (() -> Unit) =  {
                RenderComplimentaryOptionContent(
                    title = "Sac shopping",
                    icon = R.drawable.ic_shopping_bag,
                    description = "Sélectionné",
                )
            }



    /**
     * Both the confirmation detail and the showEwallet flag come from previewSuccessState, so the
     * summary matches the sample screen state.
     */
    val `orderSummaryLambda`: @Composable (() -> Unit) = @Composable {
        ThankYouOrderSummaryContent(
            modifier = Modifier.fillMaxWidth(),
            checkoutConfirmationDetail = previewSuccessState.checkoutConfirmationDetail,
            showEwallet = previewSuccessState.featureFlags.showEwallet,
        )
    }

    /**
     * The three item lambdas are passed in the order perfume, gift card, shopping bag.
     */
    val `itemListLambda`: @Composable (() -> Unit) = @Composable {
        PreviewComplimentarySection(items = listOf(perfumeItemLambda, giftCardItemLambda, shoppingBagItemLambda))
    }
}
