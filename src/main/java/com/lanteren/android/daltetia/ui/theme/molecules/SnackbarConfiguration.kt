/*
 * Describes a snackbar's colors, leading icon and color scheme. copyWithLeadingIcon builds a
 * variant with a different icon and tint. The hand-written equals, hashCode and toString give the
 * class value semantics like a data class, except that the color scheme is compared by reference.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

class SnackbarConfiguration(
    val leadingIcon: Int,
    val leadingIconTint: Color,
    val dismissIconTint: Color,
    val surfaceColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val colorScheme: LVColorScheme,
) {
    companion object {
        /**
         * Every other field is carried over unchanged, and the copy holds the same colorScheme
         * instance, so the reference check in equals still matches the source's scheme.
         */
        fun copyWithLeadingIcon(config: SnackbarConfiguration, icon: Int, tint: Color) = SnackbarConfiguration(
            leadingIcon = icon,
            leadingIconTint = tint,
            dismissIconTint = config.dismissIconTint,
            surfaceColor = config.surfaceColor,
            contentColor = config.contentColor,
            borderColor = config.borderColor,
            colorScheme = config.colorScheme,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarConfiguration) return false

        if (leadingIcon != other.leadingIcon) return false
        if (leadingIconTint != other.leadingIconTint) return false
        if (dismissIconTint != other.dismissIconTint) return false
        if (surfaceColor != other.surfaceColor) return false
        if (contentColor != other.contentColor) return false
        if (borderColor != other.borderColor) return false
        // This compares identity, not equals, so two configs built from separate but equal
        // LVColorScheme objects are unequal.
        return (colorScheme === other.colorScheme)
    }

    override fun hashCode(): Int {
        // Combines the same seven fields that equals checks, multiplying by 31 at each step.
        var result = leadingIcon.hashCode()
        result = 31 * result + leadingIconTint.hashCode()
        result = 31 * result + dismissIconTint.hashCode()
        result = 31 * result + surfaceColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        // Using colorScheme.hashCode() stays consistent with the identity check in equals, because
        // the same instance always gives the same hash.
        result = 31 * result + colorScheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnackbarConfiguration(" +
            "leadingIcon=$leadingIcon, " +
            "leadingIconTint=$leadingIconTint, " +
            "dismissIconTint=$dismissIconTint, " +
            "surfaceColor=$surfaceColor, " +
            "contentColor=$contentColor, " +
            "borderColor=$borderColor, " +
            "colorScheme=$colorScheme)"
    }
}
