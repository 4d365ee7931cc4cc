/*
 * Builds a scrollable certificate screen for a Capucine product. It shows a cropped hero image,
 * then artist, acquisition date and material details, then an optional looping video with
 * play-pause and sound buttons, an optional story and an optional image slideshow. The public
 * composable stacks the private sections in one vertically scrolling column inside a scaffold
 * whose top bar calls the back callback. The details and story sections both look up the model's
 * sku in the CertificateCapucineData entries. Details fall back to the model's own material, while
 * the story is left out entirely when no entry matches.
 */
package com.lanteren.android.presentation.screen.certificates.components.capucine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LVSoundButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.toggleSound
import com.lanteren.android.presentation.compose.togglePlayPause
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.LVSlideShow
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateProductRow
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineData
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The modifier order matters: background comes before padding, so the surface colour also fills
 * the inset area. The scaffold's innerPadding comes before verticalScroll, so the scroll viewport
 * starts below the top bar.
 */
@Composable
fun CertificateCapucineScreen(certificate: CertificateCapucineUiModel, onBackPressed: () -> Unit) {
    // The context is read here, in composable scope, because the remember calculation below cannot
    // read composition locals.
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier,
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.my_certificate_title),
                onBackClick = onBackPressed
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two Dp arguments to RoundedCornerShape set only the top-start and top-end corners,
            // so the bottom edge stays square. A ratio of 0.8 makes the height 1.25 times the
            // width, e.g. 360dp wide gives 450dp tall.
            ImageLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            LVAppDalteTiaTheme.dimens.dimens16,
                            LVAppDalteTiaTheme.dimens.dimens16
                        )
                    )
                    .aspectRatio(0.8f, true),
                data = ImageData(certificate.productImageUrl),
                scale = ContentScale.Crop,
            )

            // The details section always follows the hero image, whether or not a video, story or
            // slideshow exists.
            CapucineDetails(model = certificate)

            // Because remember sits inside this branch, the player is created the first time the
            // branch composes. It is kept across recompositions only while videoUrl stays
            // non-empty.
            if (certificate.videoUrl.isNotEmpty()) {
                val videoPlayer = remember { LvExoPlayer(context) }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A 9/16 ratio gives a portrait frame, e.g. 360dp wide becomes 640dp tall. The
                    // video loops, so the play-pause button is the only way it stops.
                    LvVideoPlayer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(9f / 16f)
                            .withMediumScrim(),
                        player = videoPlayer.player,
                        url = certificate.videoUrl,
                        loop = true,
                        resizeMode = 4
                    )
                    // Later children of a Box draw above earlier ones, so both buttons overlay the
                    // video at its bottom corners. Their icons follow the player's isPlaying and
                    // hasSound values.
                    LVPlayPauseButton(
                        modifier = Modifier.align(Alignment.BottomStart),
                        isPlaying = videoPlayer.isPlaying.value,
                        onClick = { videoPlayer.togglePlayPause() }
                    )
                    LVSoundButton(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        isSoundOn = videoPlayer.hasSound.value,
                        onClick = { videoPlayer.toggleSound() }
                    )
                }
            }

            // This call emits nothing when the sku has no matching description, so no empty story
            // block appears.
            CapucineStory(model = certificate)

            // This check only skips an empty list. URLs are filtered further inside, so a list
            // holding only invalid URLs still reaches a pager with zero pages.
            if (certificate.slideshowImages.isNotEmpty()) {
                CapucineSlideShow(model = certificate)
            }
        }
    }
}

/**
 * The padding is 24 on the start, top and end, with a larger 32 below to separate the details from
 * the video or story.
 */
@Composable
private fun CapucineDetails(model: CertificateCapucineUiModel) {
    Column(
        modifier = Modifier.padding(
            start = LVAppDalteTiaTheme.spacings.spacing24,
            top = LVAppDalteTiaTheme.spacings.spacing24,
            end = LVAppDalteTiaTheme.spacings.spacing24,
            bottom = LVAppDalteTiaTheme.spacings.spacing32
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The artist value is passed as a format argument to the localized name string.
        Text(
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
            text = stringResource(CoreR.string.arty_capucines_name, model.artist),
            style = LVAppDalteTiaTheme.typography.headingS,
            color = LVAppDalteTiaTheme.contentIntenseColor()
        )
        CertificateProductRow(
            title = stringResource(CoreR.string.arty_capucines_acquired_date),
            value = model.acquiredDateWithLongFormatStyle
        )

        // This label heads the material value that follows, which is either localized or raw.
        Text(
            text = stringResource(CoreR.string.product_detail_materials),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.contentSubtleColor(),
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16)
        )
        // Localized material for known SKUs, otherwise the raw material from the model
        Text(
            text = CertificateCapucineData.entries.firstOrNull { it.sku == model.sku }
                ?.materialStringId
                ?.let { stringResource(it) } ?: model.material,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing4)

        )
    }
}

/**
 * firstOrNull takes the first entry whose sku equals the model's. A missing entry, or a null
 * description id, ends the chain before any layout is emitted.
 */
@Composable
private fun CapucineStory(model: CertificateCapucineUiModel) {
    // The story is only shown for SKUs that have a known description
    CertificateCapucineData.entries.firstOrNull { it.sku == model.sku }
        ?.descriptionStringId
        ?.let { stringResource(it) }
        ?.let { description ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is centred through align inside the column, while the body text below
                // keeps start alignment with 24 of horizontal padding.
                Text(
                    text = stringResource(CoreR.string.story_capucines_title),
                    style = LVAppDalteTiaTheme.typography.headingL,
                    color = LVAppDalteTiaTheme.contentIntenseColor(),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing24
                    ),
                    style = LVAppDalteTiaTheme.typography.bodyM,
                    color = LVAppDalteTiaTheme.contentIntenseColor()
                )
            }
        }
}

/**
 * This section is shown only for non-empty image lists, and it pages through the URLs that pass
 * validation.
 */
@Composable
private fun CapucineSlideShow(
    model: CertificateCapucineUiModel
) {
    // Keying remember on the list reruns the filter only when the list changes. Pages are then
    // indexed against the filtered list, so invalid or blank URLs never reach the image loader.
    val safeSlideshowImages: List<String> =
        remember(model.slideshowImages) {
            model.slideshowImages.filter { it.isValidNonBlankUrl() }
        }

    // The page count is read lazily from the filtered list. For example, three URLs with one
    // invalid yield two pages, indexed 0 and 1.
    val pagerState =
        rememberPagerState(pageCount = { safeSlideshowImages.size })

    Box(contentAlignment = Alignment.TopStart) {
        // The page index passed to the content lambda lies within the filtered list's bounds,
        // because the pager's count comes from that same list.
        LVSlideShow(
            pagerState = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.8f),
        ) { page ->
            ImageLoader(
                modifier = Modifier.aspectRatio(0.8f, true),
                data = ImageData(safeSlideshowImages[page]),
                scale = ContentScale.Crop
            )
        }

        // The page indicator appears only with two or more images, since a single page has nothing
        // to switch between.
        if (safeSlideshowImages.size > 1) {
            LVCapsulePageControl(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                pagerState = pagerState
            )
        }
    }
}

/**
 * The preview only applies the theme around empty content, so it renders no part of the screen.
 */
@Preview
@Composable
private fun CertificateCapucineScreenPreview() {
    LVAppDalteTiaTheme {
    }
}
