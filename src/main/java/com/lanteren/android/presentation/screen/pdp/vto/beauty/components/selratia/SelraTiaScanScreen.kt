/*
 * Draws a camera-scan overlay that switches on viewState.isLoading between a tinted loading screen
 * and a checklist of three scan conditions. The caller owns all state: it passes in the
 * SelraTiaViewState, the snackbar host state and a back callback, and the screen only reads them,
 * calling onBackPressed from the close button in the floating top bar. Each checklist entry is
 * drawn by SelraTiaCheckRow, which shows either a step number or a check icon and builds one
 * merged accessibility description for the row. Spacing, sizes, colors and typography come from
 * LVAppDalteTiaTheme through with-blocks, and the preview renders the loading state.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.clearAndSetSemanticsWithId
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Screen guiding the user through the shade finder scan.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun SelraTiaScanScreen(
    viewState: SelraTiaViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
) {
    // The Context is read once during composition so the loading branch can resolve a plain string
    // with getString and hand both to AccessibilityUtils.announce, which takes a Context rather
    // than running inside composition.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                onNavigationClick = onBackPressed,
                navigationIconContentDescription = stringResource(id = CoreR.string.alt_close),
            )
        },
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier.navigationBarsPadding(),
                snackbarHostState = snackbarHostState,
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { screenPadding ->
        with(LVAppDalteTiaTheme) {
            // The two branches are exclusive, so the checklist is not composed while loading and
            // its check states appear only once isLoading becomes false.
            if (viewState.isLoading) {
                val loadingStatusText = context.getString(CoreR.string.alt_loading_status)
                // The broadcast runs once each time loading starts, so a recomposition of this
                // branch does not repeat the announcement.
                LaunchedEffect(Unit) {
                    AccessibilityUtils.announce(context, loadingStatusText)
                }
                // The Scaffold container is transparent, so this overlay tints whatever is drawn
                // behind the screen with the accent color at opacity50 alpha instead of hiding it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(accentColor.copy(alpha = opacity.opacity50)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The column is aligned to the bottom centre and inset by the Scaffold padding
                    // plus spacing80, so the loader and its caption sit above the bottom edge and
                    // below the top bar area.
                    Column(
                        modifier = Modifier
                            .padding(screenPadding)
                            .padding(bottom = spacings.spacing80)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        LVFlowerLoader(
                            modifier = Modifier.size(dimens.dimens42),
                        )
                        Text(
                            modifier = Modifier.padding(top = spacings.spacing24),
                            text = stringResource(id = CoreR.string.shade_finder_scanning_loading_page_title),
                            color = invertContentIntenseColor,
                            style = typography.bodyS,
                        )
                    }
                }
            } else {
                // Box stacks its children in order, so the full-screen scrim is drawn first and
                // the checklist column is drawn on top of it.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Box(modifier = Modifier.fillMaxSize().withMediumScrim())
                    // navigationBarsPadding keeps the checklist above the system navigation bar,
                    // and the horizontal spacing24 keeps long detail texts away from the screen
                    // edges.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .padding(horizontal = spacings.spacing24),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(
                            modifier = Modifier.padding(bottom = spacings.spacing24),
                            text = stringResource(id = CoreR.string.shade_finder_scanning_title),
                            color = invertContentIntenseColor,
                            style = typography.bodyS,
                        )

                        // Each row takes its checked flag from one field of selraTiaScanState, and
                        // its label is numbered_list formatted with the row's position, so the
                        // lighting row shows the formatted 1 until isLightingValid turns true.
                        SelraTiaCheckRow(
                            checked = viewState.selraTiaScanState.isLightingValid,
                            label = stringResource(CoreR.string.numbered_list, 1),
                            detail = stringResource(id = CoreR.string.shade_finder_lighting),
                        )
                        SelraTiaCheckRow(
                            checked = viewState.selraTiaScanState.isStraightLookValid,
                            label = stringResource(CoreR.string.numbered_list, 2),
                            detail = stringResource(id = CoreR.string.shade_finder_straight_look),
                        )
                        SelraTiaCheckRow(
                            checked = viewState.selraTiaScanState.isFacePositionValid,
                            label = stringResource(CoreR.string.numbered_list, 3),
                            detail = stringResource(id = CoreR.string.shade_finder_face_position),
                        )
                        // The spacer adds spacing72 below the third row, lifting the whole list
                        // further from the bottom of the screen.
                        Spacer(modifier = Modifier.height(spacings.spacing72))
                    }
                }
            }
        }
    }
}

/**
 * Renders one checklist step as a marker followed by the detail text, merged into a single
 * accessibility node whose description depends on checked.
 */
@Composable
private fun SelraTiaCheckRow(
    checked: Boolean,
    label: String,
    detail: String,
) {
    val context = LocalContext.current
    with(LVAppDalteTiaTheme) {
        Row(
            modifier = Modifier
                .padding(vertical = spacings.spacing8)
                .semantics(mergeDescendants = true) {
                    // Reads the row as a single element, announcing whether the step is done
                    contentDescription = if (checked) {
                        // For a passed step the description is alt_checked formatted with the
                        // detail, so a valid lighting row reads the check phrase built around the
                        // lighting text, while an unchecked row reads only the detail and never
                        // the number.
                        context.getString(CoreR.string.alt_checked, detail)
                    } else {
                        detail
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A passed step swaps its number for a check icon sized dimens12; the icon's
            // contentDescription is null because the row's merged description already states that
            // the step is done.
            if (checked) {
                Icon(
                    modifier = Modifier.size(dimens.dimens12),
                    painter = painterResource(icons.check),
                    contentDescription = null,
                    tint = invertContentIntenseColor,
                )
            } else {
                // The number is shown only for steps that have not passed yet and is left out of
                // the spoken description built above.
                Text(
                    modifier = Modifier.clearAndSetSemanticsWithId(),
                    text = label,
                    color = invertContentIntenseColor,
                    style = typography.bodyS,
                )
            }
            // The detail text is drawn for both states, after the marker with a spacing4 gap, so
            // the row keeps the same text whether or not it is checked.
            Text(
                modifier = Modifier
                    .padding(start = spacings.spacing4)
                    .clearAndSetSemanticsWithId(),
                text = detail,
                color = invertContentIntenseColor,
                style = typography.bodyS,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SelraTiaScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview passes isLoading = true, so it shows the loader overlay; every other
        // SelraTiaViewState field takes its default value.
        SelraTiaScanScreen(
            viewState = SelraTiaViewState(isLoading = true),
            onBackPressed = {},
            snackbarHostState = remember { SnackbarHostState() },
        )
    }
}
