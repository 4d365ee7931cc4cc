/*
 * Draws the frame of a search-style text field. DecorationBox lays out a fixed-height rounded row
 * from a ConfigurationSearchBar, with a leading slot, the editable text with a hint overlay, and a
 * trailing slot. The caller passes the slot contents as composable lambdas, usually LeadingIcon
 * and TrailingIcon, which are circular click targets. The caller also passes the innerTextField
 * that draws the actual text. DecorationBox reads value only to decide whether the hint appears.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar
import app.ui.remember.contentSubtleColor
@Immutable
object LVTextFieldInternal {
    /**
     * This is applied through height rather than as a minimum, so the row is always exactly 48dp
     * tall and any taller slot content is constrained to it.
     */
    private val defaultMinHeight = 48.dp

    /**
     * Composes innerTextField before the hint in the same Box, so when the hint is shown it is
     * drawn over the empty text field.
     */
    @Composable
    internal fun DecorationBox(
        value: String,
        hint: String,
        leadingIcon: @Composable () -> Unit,
        trailingIcon: @Composable () -> Unit,
        innerTextField: @Composable () -> Unit,
        configuration: ConfigurationSearchBar
    ) {
        val theme = LVAppDalteTiaTheme

        // The background and the optional border share radius8, so the outline follows the filled
        // shape. When borderColor is null, then() receives a bare Modifier and no border is drawn.
        // The row's Top alignment is overridden by each child's CenterVertically.
        Row(
            modifier = Modifier
                .height(defaultMinHeight)
                .background(
                    color = configuration.backgroundColor,
                    shape = theme.shapes.radius8
                )
                .then(
                    configuration.borderColor?.let { borderColor ->
                        Modifier.border(
                            width = 1.dp,
                            color = borderColor,
                            shape = theme.shapes.radius8
                        )
                    } ?: Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This slot adds 4dp on each side of its content. With LeadingIcon inside it, the slot
            // is IconSize.m plus 16dp of icon padding plus 8dp here.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                leadingIcon()
            }

            // weight(1f) gives the text slot whatever width is left after both icon boxes are
            // measured, so the trailing slot stays at the right edge.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                innerTextField()

                // Hint is shown only while the field is empty
                if (value.isEmpty()) {
                    Text(
                        text = hint,
                        color = configuration.hintTextColor,
                        style = theme.typography.labelMRegular
                    )
                }
            }

            // With TrailingIcon inside it, this slot is IconSize.m plus 24dp of icon padding plus
            // 8dp here.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                trailingIcon()
            }
        }
    }

    /**
     * The content description is always "Back", whatever drawable is passed; only the tint comes
     * from the configuration.
     */
    @Composable
    internal fun LeadingIcon(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        configuration: ConfigurationSearchBar,
        onClick: () -> Unit
    ) {
        // clip comes before clickableOnce so the press feedback is bounded by the circle. The
        // padding comes after it, so the 8dp on each side is part of the touch area: IconSize.m
        // plus 16dp in total.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Back",
            modifier = modifier
                .clip(CircleShape)
                .clickableOnce(onClick = onClick)
                .padding(8.dp)
                .size(IconSize.m),
            tint = configuration.leadIconColor
        )
    }

    /**
     * The drawable and tint come from the theme, not from a ConfigurationSearchBar, so the clear
     * button looks the same under every configuration.
     */
    @Composable
    internal fun TrailingIcon(modifier: Modifier = Modifier, onClick: () -> Unit) {
        val theme = LVAppDalteTiaTheme
        // Same order as LeadingIcon, but with 12dp padding: the clear target is IconSize.m plus
        // 24dp, larger than the leading icon's.
        Icon(
            painter = painterResource(id = theme.icons.clear),
            contentDescription = "Clear",
            modifier = modifier
                .clip(CircleShape)
                .clickableOnce(onClick = onClick)
                .padding(12.dp)
                .size(IconSize.m),
            tint = theme.contentSubtleColor()
        )
    }
}
