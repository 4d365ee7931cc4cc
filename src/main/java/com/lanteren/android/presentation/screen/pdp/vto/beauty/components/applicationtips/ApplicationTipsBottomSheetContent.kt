/*
 * Renders the content of the how-to-apply bottom sheet for a beauty virtual try-on product. The
 * screen tracking callback fires once when the composable enters composition. After that, either a
 * centred loader fills the sheet or a scrollable column shows the shade header, tutorial,
 * step-by-step guide and recommended products. As the column scrolls, its scroll state goes to a
 * progress tracker that reports scroll percentages through the supplied callback. When nothing is
 * loading and the model is null, the sheet shows no content.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.fillWidthOfParent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ApplicationTipsUiModel

/**
 * All tracking is handed in as callbacks, so this composable holds no state other than the
 * column's scroll position.
 */
@Composable
fun ApplicationTipsBottomSheetContent(
    applicationTipsUiModel: ApplicationTipsUiModel?,
    isRecommendedLoading: Boolean,
    screenHeight: Dp,
    onRecommendedProductClicked: (SkuIdUiModel) -> Unit,
    trackHowToApplyScreen: () -> Unit,
    trackScrollPercentageReached: (Int) -> Unit,
    trackRecommendedSwipe: () -> Unit,
) {
    // Keying on Unit runs the effect only when the composable enters composition, so
    // recompositions caused by new data or the loading flag do not track the screen again.
    LaunchedEffect(Unit) {
        trackHowToApplyScreen()
    }
    when {
        // The loading flag is checked first, so the loader replaces the whole sheet even when a
        // model is already present. The minimum height of screenHeight keeps the sheet tall while
        // loading.
        isRecommendedLoading ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .heightIn(min = screenHeight),
                contentAlignment = Alignment.Center,
            ) {
                LVFlowerLoader()
            }
        applicationTipsUiModel != null -> {
            // The scroll state is remembered only inside this branch, so it starts again at the
            // top whenever the loading branch has replaced it.
            val scrollState = rememberScrollState()
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(all = LVAppDalteTiaTheme.spacings.spacing24),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The tracker reads the same scroll state that drives verticalScroll, so the
                // percentages it reports match what the user has scrolled.
                ScrollProgressTracker(
                    scrollState = scrollState,
                    onScrollStepReached = trackScrollPercentageReached,
                )
                // Joins the shade number and name with a dash; for example, number 12 and name
                // "Rose" give "12 - Rose". The test tag lets UI tests find this label.
                Text(
                    text = "${applicationTipsUiModel.number} - ${applicationTipsUiModel.name}",
                    modifier =
                    Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                        .semantics { testTag = "pdp-beauty-vto-how-to-apply-colour-sku-label" },
                    textAlign = TextAlign.Center,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.labelSMedium,
                )
                Text(
                    text = applicationTipsUiModel.productName,
                    textAlign = TextAlign.Center,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.headingM,
                )
                Text(
                    text = applicationTipsUiModel.colorName,
                    modifier =
                    Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                    textAlign = TextAlign.Center,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.headingM,
                )
                // The bottom paddings on the tutorial, step-by-step and recommended blocks set the
                // vertical gaps between sections, since the column adds no spacing of its own.
                ApplicationTipsTutorial(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing48),
                    tutorial = applicationTipsUiModel.tutorial,
                )
                ApplicationTipsStepByStep(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
                    stepByStep = applicationTipsUiModel.stepByStep,
                )
                // The loader here follows the model's own isRecommendedLoading, not the function
                // parameter of the same name. fillWidthOfParent receives the same spacing24 as the
                // column's padding.
                ApplicationTipsRecommended(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillWidthOfParent(horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
                    productList =
                    applicationTipsUiModel.recommendedProducts,
                    isLoading = applicationTipsUiModel.isRecommendedLoading,
                    onProductItemClicked = onRecommendedProductClicked,
                    trackRecommendedSwipe = trackRecommendedSwipe,
                )
            }
        }
    }
}

@Preview
@Composable
private fun BeautyApplicationTipsBottomSheetContentPreview() {
    // The theme wrapper supplies the spacings, colours and typography that the content reads from
    // LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
    }
}
