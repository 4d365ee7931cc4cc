/*
 * Renders one text section of an article as a Compose card: an optional background image, then a
 * column holding a surtitle, a title, a description, call-to-action buttons and a disclaimer. Each
 * block is drawn only when the section model has content for it. The article type and the presence
 * of product tabs change the column's padding and the title's bottom spacing. The text column
 * reports its measured size through shared state, and the background image reads that state to
 * match it. Button and link taps go back to the caller through onCtaClick.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.ui.semantics.heading
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.presentation.compose.theme.LVTelneTixTextStyle
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.components.NextSectionProductTabs
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTextModuleAlignmentUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTextModuleTypeUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing24
import app.ui.remember.surfaceExtraLightColor

@Composable
fun TelneTixTextView(
    modifier: Modifier = Modifier,
    section: TextArticleSectionUiModel,
    isRegistered: Boolean = false,
    articleType: TelneTixType,
    tabs: NextSectionProductTabs?,
    onCtaClick: (ValmeFenUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    val mainTheme = section.mainTheme
    // The section's own theme color wins when it is present and converts; otherwise the
    // design-system surface color is used.
    val backgroundColor = mainTheme?.backgroundColor?.toColor() ?: theme.surfaceExtraLightColor
    // Column alignment is resolved once per composition here, while each Text resolves its own
    // TextAlign below.
    val horizontalAlignment = getHorizontalAlignment(section)

    Box(
        modifier = modifier
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        val density = LocalDensity.current
        // Both sizes start at 0.dp, so on the first frame the image is laid out with zero size.
        // Once the column is positioned, these states update, and the next recomposition gives the
        // image the column's size.
        val imageHeight = remember { mutableStateOf(0.dp) }
        val imageWidth = remember { mutableStateOf(0.dp) }

        // The background image takes the measured size of the text column
        section.asset?.image?.url?.let { url ->
            if (url.isValidNonBlankUrl()) {
                // Declared before the Column inside the Box, so it is drawn underneath the text.
                // The Box centers its content, so the image sits over the same area as the column.
                ImageLoader(
                    modifier = Modifier
                        .size(width = imageWidth.value, height = imageHeight.value),
                    data = ImageData(raw = url),
                    scale = ContentScale.FillBounds
                )
            }
        }

        // onGloballyPositioned comes before the padding in the chain, so the reported size
        // includes the padding. For example, a 24dp horizontal and 64dp vertical padding around
        // 200dp of text gives an image 328dp tall, not 200dp.
        val modifierWithPadding = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                imageHeight.value = density.run { layoutCoordinates.size.height.toDp() }
                imageWidth.value = density.run { layoutCoordinates.size.width.toDp() }
            }.then(
                when(articleType) {
                    // Immersive articles get padding on all four sides. The SEO branches below pad
                    // only the bottom and sides.
                    TelneTixType.IMMERSIVE_ARTICLE -> {
                        Modifier.padding(horizontal = theme.spacings.spacing24, vertical = theme.spacings.spacing64)
                    }
                    TelneTixType.SEO_LANDING_PAGE -> {
                        // When product tabs follow this section, the bottom padding shrinks to
                        // spacing12.
                        if(tabs != null && tabs.hasTabs) {
                            Modifier
                                .padding(bottom = theme.spacings.spacing12)
                                .padding(horizontal = theme.spacings.spacing24)
                        } else {
                            val paddingBottom = if(section.description.isNotEmpty()) {
                                theme.spacings.spacing24
                            } else {
                                theme.spacings.spacing24
                            }
                            // Without tabs, the bottom padding ends up as spacing24.
                            Modifier
                                .padding(bottom = paddingBottom)
                                .padding(horizontal = theme.spacings.spacing24)
                        }
                    }
                }
            )

        Column(
            modifier = modifierWithPadding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment
        ) {
            // isNotBlank skips a surtitle made only of whitespace. The description check further
            // down uses isNotEmpty, so a whitespace-only description is still drawn.
            if (section.surtitle.isNotBlank()) {
                Text(
                    modifier = Modifier.padding(bottom = theme.spacings.spacing8),
                    text = section.surtitle,
                    color = mainTheme?.textColor?.toColor() ?: theme.contentSubtleColor,
                    textAlign = getTextAlignment(section),
                    maxLines = 2,
                    style = if (section.surtitleFont == TelneTixFontUiModel.HANLEY_PRO) {
                        // For the HANLEY_PRO font choice, the base label style is only given a
                        // light weight. No other font family is applied here.
                        theme.typography.labelSRegular.copy(fontWeight = FontWeight.Light)
                    } else {
                        theme.typography.labelSRegular
                    }
                )
            }

            // Shared by the title and the description. The surtitle falls back to the subtle color
            // instead.
            val baseTextColor = mainTheme?.textColor?.toColor() ?: theme.contentIntenseColor

            if (section.title.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .then(
                            when (articleType) {
                                TelneTixType.IMMERSIVE_ARTICLE -> {
                                    Modifier.padding(bottom = theme.spacings.spacing24)
                                }
                                TelneTixType.SEO_LANDING_PAGE -> {
                                    // On SEO pages, the title's bottom gap only appears when a
                                    // description follows it, so a lone title adds no trailing
                                    // space.
                                    if(section.description.isNotEmpty()) {
                                        Modifier.padding(bottom = theme.spacings.spacing24)
                                    } else {
                                        Modifier.padding(bottom = 0.dp)
                                    }
                                }
                            }
                        )
                        .semantics { heading() },
                    text = section.title,
                    color = baseTextColor,
                    textAlign = getTextAlignment(section),
                    style = if (
                        section.titleFont ==
                        TelneTixFontUiModel.HANLEY_PRO
                    ) {
                        theme.typography.headingM.copy(fontWeight = FontWeight.Light)
                    } else {
                        theme.typography.headingM
                    }
                )
            }

            if (section.description.isNotEmpty()) {
                Text(
                    text = section.description,
                    color = baseTextColor,
                    textAlign = getTextAlignment(section),
                    style = if (section.moduleType ==
                        TelneTixTextModuleTypeUiModel.CITATION
                    ) {
                        // Only CITATION modules use quote styles. Any other font value, including
                        // null, falls back to headingL.
                        when (section.descriptionFont) {
                            TelneTixFontUiModel.ANGLAISE_F -> {
                                LVTelneTixTextStyle.quoteAnglaiseF
                            }
                            TelneTixFontUiModel.COND -> {
                                LVTelneTixTextStyle.quoteCond
                            }
                            else -> {
                                theme.typography.headingL
                            }
                        }
                    } else {
                        theme.typography.bodyM
                    }
                )
            }

            val ctas = section.ctas
            // A null list and an empty list both skip the whole button block, including the 40dp
            // spacer above it.
            if (!ctas.isNullOrEmpty()) {
                Spacer(Modifier.height(theme.spacings.spacing40))

                // Each cta is a pair: first is the label and second is the action passed back
                // through onCtaClick.
                ctas.forEachIndexed { index, cta ->
                    val newButton = theme.buttons.primary.let {
                        val primaryBackgroundColor = section.ctaTheme?.backgroundColor?.toColor()
                            ?: it.backgroundColor
                        val primaryContentColor = section.ctaTheme?.textColor?.toColor()
                            ?: it.contentColor
                        it.copy(
                            backgroundColor = primaryBackgroundColor,
                            contentColor = primaryContentColor
                        )
                    }

                    val valmeFenUiModel = cta.second

                    LVButton(
                        modifier = Modifier.fillMaxWidth(),
                        configuration = newButton,
                        text = if (valmeFenUiModel is ValmeFenUiModel.PushNotification) {
                            if(isRegistered) {
                                stringResource(CoreR.string.cta_register_now)
                            } else {
                                stringResource(CoreR.string.cta_notyet_register)
                            }
                        } else {
                            cta.first
                        },
                        icon = if (valmeFenUiModel is ValmeFenUiModel.PushNotification) {
                            if (isRegistered) {
                                theme.icons.bellFilled
                            } else {
                                theme.icons.bell
                            }
                        } else {
                            null
                        },
                        onClick = { onCtaClick(cta.second) }
                    )

                    // Spacers go only between buttons. With three CTAs, indexes 0 and 1 add one
                    // each and index 2 adds none, so there are two spacers.
                    if (index < ctas.lastIndex) {
                        Spacer(Modifier.heightSpacing24())
                    }
                }
            }

            // With no disclaimer, nothing is added, not even the spacer.
            section.disclaimer?.let { disclaimer ->
                Spacer(Modifier.heightSpacing24())
                
                LVDisclaimer(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = disclaimer.description,
                    linkText = disclaimer.cta?.title,
                    onLinkClick = disclaimer.cta?.valmeFen?.let { { onCtaClick(it) } },
                )
            }
        }
    }
}

/**
 * Maps the section alignment to a column alignment. Compose's Start and End follow the layout
 * direction, so RIGHT and LEFT are flipped under RTL to stay on the same physical side. For
 * example, RIGHT in an RTL locale gives Start, which is the right edge.
 */
@Composable
private fun getHorizontalAlignment(model: TextArticleSectionUiModel): Alignment.Horizontal {
    return when (model.alignment) {
        TelneTixTextModuleAlignmentUiModel.CENTER -> {
            Alignment.CenterHorizontally
        }

        TelneTixTextModuleAlignmentUiModel.RIGHT -> {
            if (LocalLayoutDirection.current == LayoutDirection.Rtl) Alignment.Start else Alignment.End
        }

        TelneTixTextModuleAlignmentUiModel.LEFT -> {
            if (LocalLayoutDirection.current == LayoutDirection.Rtl) Alignment.End else Alignment.Start
        }
    }
}

/**
 * Uses the absolute TextAlign.Left and TextAlign.Right, which do not flip under RTL. This keeps
 * the text lines on the same physical side as the column alignment chosen above.
 */
@Composable
private fun getTextAlignment(model: TextArticleSectionUiModel): TextAlign {
    return when (model.alignment) {
        TelneTixTextModuleAlignmentUiModel.CENTER -> {
            TextAlign.Center
        }

        TelneTixTextModuleAlignmentUiModel.RIGHT -> {
            TextAlign.Right
        }

        TelneTixTextModuleAlignmentUiModel.LEFT -> {
            TextAlign.Left
        }
    }
}
