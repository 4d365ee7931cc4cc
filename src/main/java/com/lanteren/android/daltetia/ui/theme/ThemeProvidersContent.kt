/*
 * Wraps app content in two nested composition-local scopes. The outer scope installs the colour,
 * spacing, shape and typography tokens. The inner private composable installs one configuration
 * object per component kind, then composes the caller's content. Values flow one way, from the
 * outer scope into the inner one and down to content, which sees all nineteen provided values.
 * Keep this two-level order when adding a local.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVCheckboxes
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVColorDotIcons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVIconButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVLinks
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVRadioButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVSkeleton
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVSwitches
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVTagButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVTags
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeButtonsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeCheckboxesConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeDotIconsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeIconButtonsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeLinksConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeRadioButtonsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeSearchBarsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeSkeletonConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeSwitchesConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.makeTextFieldsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.makeTagButtonsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.makeTagsConfiguration
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LocalLVTextFields
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.makePushCardsConfiguration
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSearchBars
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSegmentedControls
import com.lanteren.android.daltetia.ui.theme.molecules.makeSegmentedControlsConfiguration
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSnackbars
import com.lanteren.android.daltetia.ui.theme.molecules.makeSnackbarConfigurations

/**
 * The design kit theme: provides the colours, spacings, shapes and typography tokens, then every
 * component configuration, to content.
 */
@Composable
fun LVAppDalteTiaTheme(content: @Composable () -> Unit) {
  // The token objects are built by plain constructor calls each time this function composes, with
  // no remember, so every pass supplies fresh instances.
  CompositionLocalProvider(
    LocalLvColors provides LVColor(),
    localLVSpacings provides LVSpacings(),
    localLVShapes provides LVShape(),
    localLVTypography provides LVTypography(),
  ) {
    // The configurations are built in a separate composable called here, so the make functions run
    // inside the token scope. Any composition-local read they perform resolves to the tokens
    // provided above. Had they been arguments of the outer provider call, they would be evaluated
    // in the caller's scope instead.
    ThemeProvidersContent(content)
  }
}

/**
 * Private so that component configurations are only provided beneath the token scope that the
 * theme function sets up.
 */
@Composable
private fun ThemeProvidersContent(content: @Composable () -> Unit) {
  // Each pairing binds a local to the result of its make function. For any local not listed here,
  // readers get whatever default its own declaration falls back to.
  CompositionLocalProvider(
    LocalLVTags provides makeTagsConfiguration(),
    LocalLVTagButtons provides makeTagButtonsConfiguration(),
    LocalLVButtons provides makeButtonsConfiguration(),
    LocalLVIconButtons provides makeIconButtonsConfiguration(),
    LocalLVLinks provides makeLinksConfiguration(),
    LocalLVSegmentedControls provides makeSegmentedControlsConfiguration(),
    LocalLVSnackbars provides makeSnackbarConfigurations(),
    LocalLVSearchBars provides makeSearchBarsConfiguration(),
    LocalLVSkeleton provides makeSkeletonConfiguration(),
    LocalLVSwitches provides makeSwitchesConfiguration(),
    LocalLVRadioButtons provides makeRadioButtonsConfiguration(),
    LocalLVPushCard provides makePushCardsConfiguration(),
    LocalLVTextFields provides makeTextFieldsConfiguration(),
    LocalLVColorDotIcons provides makeDotIconsConfiguration(),
    LocalLVCheckboxes provides makeCheckboxesConfiguration(),
  ) {
    // Content is composed once, in the innermost scope, so it and its descendants can read both
    // the tokens and every configuration.
    content()
  }
}
