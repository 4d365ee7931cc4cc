/*
 * Enumerates five customization kinds as plain constants with no attached data.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

enum class CustomizationType { MONOGRAM, ENGRAVING, HOTSTAMPING, PERFUME_ENGRAVING, NO_CUSTOMIZATION }
