/*
 * Defines two module-internal constants, START and END, for choosing the icon's orientation.
 */
package com.lanteren.android.presentation.screen.pdp.components.variations

internal enum class VariationAvailabilityIconOrientation {
    START,
    END,
}
