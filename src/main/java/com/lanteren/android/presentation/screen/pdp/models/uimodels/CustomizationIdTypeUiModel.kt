/*
 * Lists the two tags a customization identifier's id string can carry.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

enum class CustomizationIdTypeUiModel { THREEKIT, BASE64 }
