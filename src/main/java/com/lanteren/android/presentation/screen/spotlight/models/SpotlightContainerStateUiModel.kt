/*
 * Collects the spotlight container's visibility and interaction flags in one immutable value. The
 * defaults describe the starting stage: intro player selected, videos hidden, stepper, exit
 * button, background and hotspots shown, interaction enabled. SpotlightVideoScreen reads the
 * intro, focus and outro flags in that priority order.
 */
package com.lanteren.android.presentation.screen.spotlight.models

data class SpotlightContainerStateUiModel(
    val shouldShowSkuList: Boolean = false,
    val shouldShowStepper: Boolean = true,
    val shouldShowExitButton: Boolean = true,
    val shouldShowBackButton: Boolean = false,
    val shouldShowVideos: Boolean = false,
    val shouldShowBackground: Boolean = true,
    val shouldShowIntroPlayer: Boolean = true,
    val shouldShowFocusPlayer: Boolean = false,
    val shouldShowOutroPlayer: Boolean = false,
    val shouldShowWhiteScreen: Boolean = false,
    val canDisplayHotspot: Boolean = true,
    val shouldShowHotspots: Boolean = true,
    val isTransitionRunning: Boolean = false,
    val isInteractionEnabled: Boolean = true,
)
