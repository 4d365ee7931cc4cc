package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import palette.contentSubtleColor

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField

@Immutable
object LVTextFieldInternal {

    private val defaultMinHeight = 56.dp
    private val outlineBorderWidth = 1.dp
    private val horizontalPadding = 16.dp
    private val inputEndPadding = 16.dp
    private val supportingTextTopPadding = 6.dp
    private val trailingIconPadding = 8.dp

    private val noPadding = 0.dp

    // Vertical input padding; the small one applies once the label is minified and compact padding is requested
    private const val LARGE_VERTICAL_PADDING = 16f
    /**
     * Example: with compact padding and content shown, the box gets 6dp top and, when end padding
     * applies, 6dp bottom, in place of 16dp.
     */
    private const val SMALL_VERTICAL_PADDING = 6f

    @Composable
    internal fun TrailingIcon(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        contentDescription: String,
        enabled: Boolean,
        onClick: (() -> Unit)? = null,
        configuration: ConfigurationTextField,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = modifier
                .withSemanticsId("dropdown_arrow_button")
                .clip(CircleShape)
                .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
                .padding(trailingIconPadding),
            tint = if (enabled) configuration.trailingIconTintEnabled else configuration.trailingIconTintDisabled,
        )
    }

    @Composable
    internal fun ClearButtonIcon(
        onClick: () -> Unit,
        id: String? = null,
        contentDescription: String,
    ) {
        // Without an id, no semantics id is attached.
        val modifierWithSemanticsId = if (id == null) Modifier else Modifier.withSemanticsId(id)

        val clearModifier = Modifier
            .clip(CircleShape)
            .semantics(mergeDescendants = false) {
                // Exposes the click as an accessibility action labelled with the content
                // description; returning true reports the action as handled.
                onClick(label = contentDescription) {
                    onClick()
                    true
                }
            }
            .clickable(onClick = onClick)
            .padding(trailingIconPadding)
            .then(modifierWithSemanticsId)

        Icon(
            painter = painterResource(LVAppDalteTiaTheme.icons.crossRoundFilled),
            contentDescription = contentDescription,
            modifier = clearModifier,
            tint = contentSubtleColor(LVAppDalteTiaTheme),
        )
    }

    @Composable
    internal fun LabelMagnified(
        configuration: ConfigurationTextField,
        label: String?,
        enabled: Boolean,
        isError: Boolean
    ) {
        Text(
            modifier = Modifier.withSemanticsId("dropdown_title_text"),
            text = label.orEmpty(),
            style = LVAppDalteTiaTheme.typography.labelMRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            color = when {
                // Disabled takes precedence over error for the label color.
                !enabled -> configuration.labelColorDisabled
                isError -> configuration.labelColorError
                else -> configuration.labelColorEnabled
            },
        )
    }

    @Composable
    internal fun LabelMinified(
        configuration: ConfigurationTextField,
        label: String?,
        enabled: Boolean,
        isError: Boolean
    ) {
        Text(
            modifier = Modifier.withSemanticsId("dropdown_title_text"),
            text = label.orEmpty(),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            color = when {
                // Same precedence as the magnified label: disabled first, then error.
                !enabled -> configuration.labelColorDisabled
                isError -> configuration.labelColorError
                else -> configuration.labelColorEnabled
            },
        )
    }

    @Composable
    internal fun DecorationBox(
        value: String,
        configuration: ConfigurationTextField,
        enabled: Boolean,
        label: String?,
        supportingText: String?,
        isError: Boolean,
        isFocused: Boolean,
        hasCompactPadding: Boolean,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        innerTextField: @Composable () -> Unit,
        hasEndPadding: Boolean,
    ) {

        // Disabled wins over error, and error wins over focus, so a disabled field in error still
        // draws the disabled border.
        val borderColor = when {
            !enabled -> configuration.borderColorDisabled
            isError -> configuration.borderColorError
            isFocused -> configuration.borderColorFocused
            else -> configuration.borderColorEnabled
        }

        // The label is minified and the input shown whenever the field has focus or holds text; an
        // unfocused empty field shows only the magnified label in place of the input.
        val showInnerTextField = remember(value, isFocused) {
            isFocused || value.isNotEmpty()
        }

        val transition = updateTransition(
            targetState = showInnerTextField,
            label = "showInnerTextField"
        )

        // Animates between the two paddings; when compact padding is off both states resolve to
        // the large value, so the padding stays at 16dp and only the label animates.
        val verticalPaddingInTextField by transition.animateFloat(
            transitionSpec = { stiffSpring },
            label = "Text field vertical padding",
            targetValueByState = { show ->
                if (show && hasCompactPadding) {
                    SMALL_VERTICAL_PADDING
                } else {
                    LARGE_VERTICAL_PADDING
                }
            }
        )

        val hasIcon = trailingIcon != null || leadingIcon != null

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row has a 56dp minimum height, and the 1dp border sits outside the horizontal
            // padding.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = defaultMinHeight)
                    .border(
                        width = outlineBorderWidth,
                        color = borderColor,
                        shape = LVAppDalteTiaTheme.shapes.radius4,
                    )
                    .padding(
                        start = horizontalPadding,
                        end = when {
                            // With any icon present the row's end padding drops to 8dp, because
                            // the icon already carries its own 8dp padding, which gives 16dp to
                            // its visible edge.
                            leadingIcon == null && trailingIcon == null -> horizontalPadding
                            else -> trailingIconPadding
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            top = verticalPaddingInTextField.dp,
                            end = when {
                                // Keeps 16dp between the input and the icons so typed text does
                                // not run under them.
                                hasIcon -> inputEndPadding
                                else -> noPadding
                            },
                            bottom = when {
                                // Bottom padding follows the same animated value as the top, but
                                // only when end padding is requested; otherwise the input sits
                                // flush with the bottom of the row.
                                hasEndPadding -> verticalPaddingInTextField.dp
                                else -> noPadding
                            },
                        )
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A null or blank label skips both label variants and renders the inner text
                    // field alone, so no empty label line takes vertical space.
                    label?.takeUnless(String::isBlank)?.let {
                        // The magnified label expands from and shrinks toward the top edge, so it
                        // collapses upward as the input appears.
                        AnimatedVisibility(
                            visible = !showInnerTextField,
                            enter = expandVertically(
                                expandFrom = Alignment.Top
                            ) + fadeIn(),
                            exit = shrinkVertically(
                                shrinkTowards = Alignment.Top
                            ) + fadeOut(),
                        ) {
                            LabelMagnified(
                                configuration = configuration,
                                label = label,
                                enabled = enabled,
                                isError = isError,
                            )
                        }

                        // The minified label is stacked above the input in a column, so the input
                        // moves down by the label's height once it is shown.
                        Column {
                            AnimatedVisibility(
                                visible = showInnerTextField,
                                enter = expandVertically() + fadeIn(),
                                exit = shrinkVertically() + fadeOut(),
                            ) {
                                LabelMinified(
                                    configuration = configuration,
                                    label = label,
                                    enabled = enabled,
                                    isError = isError,
                                )
                            }

                            innerTextField()
                        }
                    } ?: innerTextField()
                }

                // The trailing icon is placed before the leading icon, so both sit after the input
                // at the end of the row, trailing first.
                trailingIcon?.let {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        it()
                    }
                }

                leadingIcon?.let {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        it()
                    }
                }
            }

            SupportingText(
                configuration = configuration,
                enabled = enabled,
                isError = isError,
                supportingText = supportingText,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // In error, the supporting text is hidden from accessibility services
                        // while still drawn on screen.
                        if (isError) {
                            hideFromAccessibility()
                        }
                    },
            )
        }
    }

    @Composable
    internal fun SupportingText(
        modifier: Modifier = Modifier,
        configuration: ConfigurationTextField,
        enabled: Boolean,
        isError: Boolean,
        supportingText: String?,
    ) {
        // Null and empty supporting text render nothing, so no top padding is added under the
        // field.
        if (!supportingText.isNullOrEmpty()) {
            Text(
                text = supportingText,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                modifier = modifier
                    .withSemanticsId("dropdown_supporting_text")
                    .padding(top = supportingTextTopPadding),
                color = when {
                    // Disabled takes precedence over error for the supporting text color.
                    !enabled -> configuration.supportingTextColorDisabled
                    isError -> configuration.supportingTextColorError
                    else -> configuration.supportingTextColorEnabled
                },
            )
        }
    }
}
