/*
 * Draws a top-level category screen: a full-bleed background image or video, a translucent scrim
 * over it, and a centered scrolling list of category titles with an optional contact-us button.
 * CatalogL1Screen reads CatalogViewState and shows a progress indicator while loading; otherwise
 * it stacks the asset, the scrim and then the list and contact controls. Category taps, scroll
 * progress and contact choices all leave through callbacks, so the screen holds no business state.
 * The two bottom sheet states are remembered once and shared by the contact button and
 * ContactUsBottomSheet. A custom ripple configuration is supplied to everything inside.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.fadingEdges
import com.lanteren.android.daltetia.components.components.ResizableText
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.pxToDp
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import java.util.Locale

/**
 * The screen is stateless apart from remembered UI state, so every user action goes out through
 * one of the five callbacks.
 */
@Composable
internal fun CatalogL1Screen(
    viewState: CatalogViewState,
    onCategoryClick: (CategoryL1UiModel) -> Unit,
    trackScrollPercentageReached: (Int) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // Providing the configuration around the whole subtree gives every clickable category row the
    // theme's surfaceExtraLight ripple instead of the default one.
    val rippleConfiguration = rememberCatalogL1RippleConfiguration()
    CompositionLocalProvider(value = LocalRippleConfiguration provides rippleConfiguration) {
        // The same listState instance drives the scroll tracker, the fading edges and the
        // LazyColumn, so all three see one scroll position.
        val listState = rememberLazyListState()

        // Both sheet states are hoisted here so the contact button can open the contact sheet and
        // ContactUsBottomSheet can also drive the terms sheet.
        val contactUsSheetState = rememberLVModalBottomSheetState()
        val termsAndConditionsSheetState = rememberLVModalBottomSheetState()

        // The tracker is composed even while loading, when no list is on screen, and it reports
        // through trackScrollPercentageReached.
        com.lanteren.android.presentation.compose.components.ScrollProgressTracker(listState, trackScrollPercentageReached)

        Scaffold(
            containerColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceLight,
        ) { padding ->
            if (viewState.isLoading) {
                // While loading, only the progress view is composed, so the asset, the list and
                // both sheets are absent.
                ProgressView(
                    modifier = Modifier.fillMaxSize(),
                    color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                )
            } else {
                // When not loading and catalog is null, nothing is drawn beyond the scaffold's
                // container color, and the contact button and sheets are not composed either.
                viewState.catalog?.let { catalog ->
                    CategoryL1Asset(
                        modifier = Modifier
                            .fillMaxSize()
                            .clipToBounds(),
                        model = catalog.asset,
                    )

                    // Scaffold content children overlap, and later siblings draw over earlier
                    // ones, so this scrim at opacity75 sits over the asset and under the list.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight.copy(
                                    alpha = LVAppDalteTiaTheme.opacity.opacity75,
                                ),
                            ),
                    )

                    // This box applies the scaffold's top padding and hosts both the list and the
                    // contact button, which is aligned TopEnd over the list area.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = padding.calculateTopPadding()),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Arranging with spacedBy and CenterVertically centers the items
                        // vertically when the list is shorter than the viewport. The fading edges
                        // read listState to decide where to fade.
                        LazyColumn(
                            modifier = Modifier
                                .statusBarsPadding()
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                                .fadingEdges(listState, LVAppDalteTiaTheme.dimens.dimens48),
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(
                                space = LVAppDalteTiaTheme.spacings.spacing2,
                                alignment = Alignment.CenterVertically,
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // With key = null, items are keyed by position. Remembering onClick
                            // per callback and model keeps the lambda stable across
                            // recompositions, so CategoryL1Item is not handed a new lambda each
                            // time.
                            items(
                                items = catalog.categoryList,
                                key = null,
                                itemContent = { model ->
                                    val onClick = remember(onCategoryClick, model) {
                                        { onCategoryClick(model) }
                                    }
                                    CategoryL1Item(
                                        model = model,
                                        onClick = onClick,
                                    )
                                },
                            )
                        }

                        // Only the button depends on canOpenContactUs; the bottom sheet below is
                        // composed whenever a catalog is present.
                        if (viewState.contactUsUiModel.canOpenContactUs) {
                            // Tapping the button shows the contact sheet, while the notification
                            // tap skips the sheet and reports ContactUsMethod.Chat directly.
                            ContactUsIcon(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(
                                        top = LVAppDalteTiaTheme.spacings.spacing12,
                                        end = LVAppDalteTiaTheme.spacings.spacing24,
                                    )
                                    .withSemanticsId("contactUs_contact_button"),
                                contactUsUiModel = viewState.contactUsUiModel,
                                onClick = remember(contactUsSheetState) {
                                    { contactUsSheetState.show() }
                                },
                                onNotificationClick = remember(onContactUsSelected) {
                                    { onContactUsSelected(ContactUsMethod.Chat) }
                                },
                                inverted = true,
                            )
                        }

                        // Whether it is shown is driven by the two sheet states, not by the
                        // button's condition above.
                        ContactUsBottomSheet(
                            contactUsUiModel = viewState.contactUsUiModel,
                            contactUsBottomSheetState = contactUsSheetState,
                            termsAndConditionsBottomSheetState = termsAndConditionsSheetState,
                            onContactUsSelected = onContactUsSelected,
                            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview renders a default CatalogViewState, and all of its callbacks are no-ops.
 */
@Preview
@Composable
private fun CatalogL1ScreenPreview() {
    LVAppDalteTiaTheme {
        CatalogL1Screen(
            viewState = CatalogViewState(),
            onCategoryClick = {},
            trackScrollPercentageReached = {},
            onContactUsSelected = {},
            onAcceptTermsAndConditionsClicked = {},
        )
    }
}

/**
 * The image branch is checked first, so when both the image URL and the video URL pass
 * isValidNonBlankUrl, the image wins. When neither passes, or model is null, nothing is drawn.
 */
@Composable
private fun CategoryL1Asset(
    modifier: Modifier = Modifier,
    model: AssetUiModel? = null,
) {
    val context = LocalContext.current

    when {
        // Comparing with true turns a null anywhere in the safe-call chain into false, so a null
        // model falls through to the next branch.
        model?.image?.url?.isValidNonBlankUrl() == true -> {
            // Both the placeholder and the error drawable are transparent, so a slow or failed
            // load leaves the scrim over the container color.
            ImageLoader(
                modifier = Modifier.fillMaxSize(),
                data = ImageData(model.image?.url.orEmpty()),
                scale = ContentScale.Crop,
                placeholder = R.drawable.placeholder_transparent,
                errorRes = R.drawable.placeholder_transparent,
            )
        }

        model?.video?.url?.isValidNonBlankUrl() == true -> {
            // The player is remembered without keys, so it is created once when this branch enters
            // composition and is then reused across recompositions. A changed URL is passed to the
            // same player rather than to a new one.
            val player = remember {
                LvExoPlayer(context).player
            }
            // The video autoplays with its controls hidden and is cropped to fill, and its
            // placeholder comes from the model.
            LvVideoPlayer(
                modifier = modifier,
                player = player,
                url = model.video?.url,
                autoPlay = true,
                showControls = false,
                placeholder = model.video?.placeholder,
                contentScale = ContentScale.Crop,
                resizeMode = 4,
            )
        }
    }
}

/**
 * The row places the title first and the optional tag after it. When a tag exists, the title gets
 * start padding equal to spacing4 plus the tag's measured width, which balances the centered title
 * against the tag on its right.
 */
@Composable
private fun CategoryL1Item(
    model: CategoryL1UiModel,
    onClick: () -> Unit,
) {
    // Measured size of the tag label; the title is offset by its width.
    var labelWidth by remember { mutableStateOf(Size.Zero) }

    // The row is clipped before clickable, so the ripple stays inside the radius8 shape, and the
    // padding comes after it, so the touch area includes the padding.
    Row(
        modifier = Modifier
            .clip(shape = LVAppDalteTiaTheme.shapes.radius8)
            .clickable(onClick = onClick)
            .padding(all = LVAppDalteTiaTheme.spacings.spacing8),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        verticalAlignment = Alignment.Top,
    ) {
        // A weight of 1f with fill = false lets the title shrink to leave room for the tag but not
        // stretch past its own width.
        ResizableText(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .padding(
                    start = if (model.tag != null) {
                        // On the first pass labelWidth is Size.Zero, so the padding is only
                        // spacing4. Once the tag is measured, say at 60 px wide, the padding
                        // becomes spacing4 plus pxToDp(60f), and the item recomposes once.
                        LVAppDalteTiaTheme.spacings.spacing4 + pxToDp(labelWidth.width)
                    } else {
                        // Without a tag no width is measured, so the title gets zero start padding
                        // and stays truly centered.
                        LVAppDalteTiaTheme.dimens.dimens0
                    },
                )
                .withSemanticsId("shop_category_text"),
            text = model.title,
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = LVAppDalteTiaTheme.typography.headingM,
        )

        // The tag is uppercased with Locale.ROOT so the result does not follow device-specific
        // casing rules, such as the Turkish dotted i. Because onSizeChanged comes before the top
        // padding, the measured size includes that padding, while the width is unaffected.
        model.tag?.let { tag ->
            Text(
                modifier = Modifier
                    .onSizeChanged {
                        // The whole size is stored, but only its width is read for the title
                        // padding.
                        labelWidth = it.toSize()
                    }
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing2),
                text = tag.title.uppercase(Locale.ROOT),
                color = LVAppDalteTiaTheme.colors.sem.highlight,
                style = LVAppDalteTiaTheme.typography.overline,
            )
        }
    }
}

/**
 * Keying remember on the color rebuilds the configuration only when the theme color changes;
 * otherwise the same instance is provided across recompositions.
 */
@Composable
private fun rememberCatalogL1RippleConfiguration(): RippleConfiguration {
    val rippleColor = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    return remember(rippleColor) {
        RippleConfiguration(color = rippleColor, rippleAlpha = RippleDefaults.RippleAlpha)
    }
}
