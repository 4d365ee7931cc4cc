/*
 * Gives composable code one entry point to the app's design tokens and component style configs.
 * Each property except instance reads the current value of a CompositionLocal, so the result comes
 * from the nearest provider above the caller in the composition tree, not from state held in this
 * object. Because the getters are composable, they can only be read during composition; code in a
 * click handler or coroutine must capture the value beforehand. Nothing is cached, so each access
 * does a fresh lookup.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonConfigs
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckboxes
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIconConfigs
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinks
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeleton
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitches
import com.lanteren.android.daltetia.ui.theme.atoms.LVTagButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LVTagConfigs
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVCheckboxes
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVColorDotIcons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVRadioButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVSkeleton
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVSwitches
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVIconButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVLinks
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVTagButtons
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVTags
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFields
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LocalLVTextFields
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContentConfigs
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBars
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControls
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbars
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSearchBars
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSnackbars
import com.lanteren.android.daltetia.ui.theme.molecules.LocalLVSegmentedControls

/**
 * A stateless singleton: theme values change only when different locals are provided higher in the
 * tree, never by assigning anything here.
 */
object LVAppDalteTiaTheme {
    /** The object itself, for callers that reach it as `instance`. */
    val instance get() = this

    val colors: LVColor
        @ReadOnlyComposable
        @Composable
        get() = LocalLvColors.current

    val spacings: LVSpacings
        @ReadOnlyComposable
        @Composable
        get() = localLVSpacings.current

    val dimens: LVDimens
        @ReadOnlyComposable
        @Composable
        get() = LocalLVDimens.current

    val shapes: LVShape
        @ReadOnlyComposable
        @Composable
        get() = localLVShapes.current

    /**
     * Returns whichever LvTheme value the nearest provider supplies, so two subtrees may see
     * different values.
     */
    val theme: LvTheme
        @ReadOnlyComposable
        @Composable
        get() = localLVTheme.current

    val icons: LVIcon
        @ReadOnlyComposable
        @Composable
        get() = LocalLVIcons.current

    val opacity: LVOpacity
        @ReadOnlyComposable
        @Composable
        get() = localLVOpacity.current

    val typography: LVTypography
        @ReadOnlyComposable
        @Composable
        get() = localLVTypography.current

    val animations: LVAnimation
        @ReadOnlyComposable
        @Composable
        get() = LocalLVAnimations.current

    /**
     * From here down the getters return per-component config objects rather than raw tokens, and
     * each reads its own local, so overriding one component's style in a subtree leaves the others
     * unchanged.
     */
    val buttons: LVButtonConfigs
        @ReadOnlyComposable
        @Composable
        get() = LocalLVButtons.current

    val iconButtons: LVIconButtons
        @ReadOnlyComposable
        @Composable
        get() = LocalLVIconButtons.current

    /**
     * This config comes from the molecules package, while checkboxes and switches come from atoms;
     * both kinds are read the same way.
     */
    val segmentedControls: LVSegmentedControls
        @ReadOnlyComposable
        @Composable
        get() = LocalLVSegmentedControls.current

    val checkboxes: LVCheckboxes
        @ReadOnlyComposable
        @Composable
        get() = LocalLVCheckboxes.current

    val switches: LVSwitches
        @ReadOnlyComposable
        @Composable
        get() = LocalLVSwitches.current

    val tags: LVTagConfigs
        @ReadOnlyComposable
        @Composable
        get() = LocalLVTags.current

    val radioButtons: LVRadioButtons
        @ReadOnlyComposable
        @Composable
        get() = LocalLVRadioButtons.current

    val dots: LVColorDotIconConfigs
        @ReadOnlyComposable
        @Composable
        get() = LocalLVColorDotIcons.current

    val links: LVLinks
        @ReadOnlyComposable
        @Composable
        get() = LocalLVLinks.current

    /**
     * Same read as the other getters; the order of the two annotations makes no difference.
     */
    val pushCardsContent: LVPushCardContentConfigs
        @Composable
        @ReadOnlyComposable
        get() = LocalLVPushCard.current

    val tagButtons: LVTagButtons
        @ReadOnlyComposable
        @Composable
        get() = LocalLVTagButtons.current

    val textFields: LVTextFields
        @ReadOnlyComposable
        @Composable
        get() = LocalLVTextFields.current

    val skeleton: LVSkeleton
        @ReadOnlyComposable
        @Composable
        get() = LocalLVSkeleton.current

    val searchBar: LVSearchBars
        @ReadOnlyComposable
        @Composable
        get() = LocalLVSearchBars.current

    /**
     * Like every getter here, this does a lookup on each call, so code that reads it many times
     * may keep it in a local val.
     */
    val snackbars: LVSnackbars
        @ReadOnlyComposable
        @Composable
        get() = LocalLVSnackbars.current
}
