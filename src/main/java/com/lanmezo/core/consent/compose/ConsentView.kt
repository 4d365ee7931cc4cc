/*
 * Builds a consent screen with an optional logo, a title, a divider, a scrollable rich-text body
 * with a drawn scrollbar, and accept and decline buttons at the bottom. ConstraintLayout chains
 * these elements from the top down, while the buttons are anchored from the bottom up and the body
 * box stretches into the space left between them. Layout callbacks store the measured heights of
 * the body container and its content, and each recomposition turns these and the scroll position
 * into a thumb size and offset. Taps on body text that carries a "URL" annotation go to the view
 * model; the buttons call the caller's lambdas.
 */
package com.lanmezo.core.consent.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanmezo.core.R
import com.lanmezo.core.consent.ConsentViewModel
import com.lanmezo.graphik.LocalVisionAppColors
import com.lanmezo.graphik.R as GraphikR
import com.lanmezo.graphik.VisionTheme
import com.lanmezo.graphik.composent.LargeConfirmButton
import com.lanmezo.graphik.composent.VisionDivider
import com.lanmezo.graphik.composent.VisionTextButton

/**
 * Holds no state of its own beyond the remembered heights and scroll state, so the caller decides
 * what accept and decline do, and the view model handles link taps.
 */
@Composable
fun ConsentView(
    context: Context,
    consentTitle: String,
    consentBody: AnnotatedString,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    viewModel: ConsentViewModel

) {
    VisionTheme {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (logoRef, consentTitleRef, consentBodyRef, dividerRef, acceptBtnRef, declineBtnRef) = createRefs()

            // State for calculating scroll progression
            var contentHeightPx by remember { mutableFloatStateOf(0f) }
            // Both heights start at 0, so the first frame draws no scrollbar; once
            // onGloballyPositioned writes the measured sizes, the state change recomposes the view
            // and the thumb can appear.
            var containerHeightPx by remember { mutableFloatStateOf(0f) }
            val scrollState = rememberScrollState()

            // The logo is composed only when this resource flag is true; the title is still
            // constrained to logoRef's bottom either way.
            if (context.resources.getBoolean(GraphikR.bool.universal_feature_universal_logo)) {
                // The 1.5 scale in graphicsLayer only enlarges the drawing, so constraints and the
                // title's position still use the logo's unscaled measured size.
                Image(
                    painter = painterResource(id = GraphikR.drawable.universal_consent_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(logoRef) {
                            top.linkTo(parent.top, margin = 16.dp)
                            start.linkTo(parent.start, margin = 16.dp)
                        }
                        .padding(bottom = 16.dp)
                        .graphicsLayer(
                            scaleX = 1.5f,
                            scaleY = 1.5f
                        )
                )
            }

            Text(
                text = consentTitle,
                style = MaterialTheme.typography.titleLarge.copy(color = LocalVisionAppColors.current.consentTitleTextColor),
                modifier = Modifier.constrainAs(consentTitleRef) {
                    // Title sits 16dp below the logo and is start-aligned to the parent.
                    top.linkTo(logoRef.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                }
            )

            VisionDivider(
                modifier = Modifier.constrainAs(dividerRef) {
                    top.linkTo(consentTitleRef.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            )

            // Container for the scrollable content and custom scrollbar
            Box(
                modifier = Modifier
                    .constrainAs(consentBodyRef) {
                        top.linkTo(dividerRef.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(acceptBtnRef.top, margin = 24.dp)
                        // fillToConstraints sets the body height to the gap between 16dp below the
                        // divider and 24dp above the accept button, which is the container height
                        // the scrollbar math uses.
                        height = Dimension.fillToConstraints
                    }
                    .onGloballyPositioned { coordinates ->
                        containerHeightPx = coordinates.size.height.toFloat()
                    }
                    .fillMaxWidth()
            ) {
                // Scrollable content
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .onGloballyPositioned { coordinates ->
                            contentHeightPx = coordinates.size.height.toFloat()
                        }
                        .padding(end = 16.dp), // Add padding so text doesn't overlap with scrollbar
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Any span tagged "URL" at the tapped offset sends the same call to
                    // onPrivacyLinkClick; the annotation's own value is not used, and taps outside
                    // tagged spans do nothing.
                    ClickableText(
                        text = consentBody,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = LocalVisionAppColors.current.consentBodyTextColor
                        ),
                        onClick = { offset ->
                            consentBody.getStringAnnotations("URL", offset, offset)
                                .firstOrNull()?.let { stringAnnotation ->
                                    viewModel.onPrivacyLinkClick(context)
                                }
                        }
                    )
                }

                // Scrollbar عمودي with custom thumb
                val scrollbarWidth = 4.dp
                // A transparent track means only the thumb is visible.
                val scrollbarColor = Color.Transparent
                val thumbColor = Color.LightGray

                // Calculate scrollbar thumb height and position
                val scrollbarProgress = if (contentHeightPx > containerHeightPx) {
                    // Progress is scroll position over the scrollable range; with content 3000px,
                    // container 1000px and scroll value 500, the result is 500 / 2000 = 0.25.
                    scrollState.value.toFloat() / (contentHeightPx - containerHeightPx).toFloat()
                } else {
                    0f
                }

                // Thumb length scales with the visible fraction: 1000 / 3000 × 1000 ≈ 333px. A
                // content height of 0 gives Infinity here, and NaN when both heights are 0, but
                // these values are only drawn inside the guarded branch below.
                val thumbHeight = (containerHeightPx / contentHeightPx) *
                        containerHeightPx
                // Caps the thumb at the container height for the case where the visible fraction
                // exceeds 1.
                val thumbHeightClamped = thumbHeight.coerceAtMost(containerHeightPx)

                // The thumb travels along the track length that remains beyond its own size; for
                // the example above, (1000 − 333) × 0.25 ≈ 167px.
                val thumbOffset = (containerHeightPx - thumbHeightClamped) *
                        scrollbarProgress

                // Density converts the pixel results into the dp units that height and offset
                // expect.
                val density = LocalDensity.current

                // The scrollbar is drawn only after both heights are measured and the content
                // overflows the container.
                if (containerHeightPx > 0 && contentHeightPx > 0 && contentHeightPx > containerHeightPx) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .width(scrollbarWidth)
                            .fillMaxHeight()
                            .background(scrollbarColor)
                    ) {
                        // Dynamic scrollbar thumb
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(with(density) { thumbHeightClamped.toDp() })
                                .offset(y = with(density) { thumbOffset.toDp() })
                                .background(thumbColor, RoundedCornerShape(2.dp))
                        )
                    }
                }
            }

            // The accept button is pinned directly above the decline button, and the body's bottom
            // constraint hangs from the accept button's top.
            LargeConfirmButton(
                text = context.getString(R.string.consent_button_accept),
                onClick = onAccept,
                modifier = Modifier.constrainAs(acceptBtnRef) {
                    bottom.linkTo(declineBtnRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            VisionTextButton(
                text = context.getString(R.string.consent_button_decline),
                onClick = onDecline,
                modifier = Modifier.constrainAs(declineBtnRef) {
                    // The decline button anchors the whole bottom stack 32dp above the parent's
                    // bottom edge.
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}
