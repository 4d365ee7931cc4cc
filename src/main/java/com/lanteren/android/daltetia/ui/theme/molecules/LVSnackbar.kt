/*
 * Shows snackbars from a SnackbarHostState and builds the color and icon sets they are drawn with.
 * LVSnackbar and LVSnackbarInternal add padding and hand the host state to LVSnackbarHost.
 * LVSnackbarHost times out and crossfades the current SnackbarData, and draws each message with
 * LVSnackbarLayout using the chat entry read from LocalLVSnackbars. makeSnackbarConfigurations
 * derives six LVSnackbars entries from a default base and an inverted base. LocalLVSnackbars must
 * be provided above the host before any message is shown, because reading it without a provider
 * throws.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.theme.ColorPrimitive
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.daltetia.ui.theme.atoms.AtomsSemanticsFunction
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor
import kotlinx.coroutines.delay

/**
 * Has no usable default: reading it without a provider calls error() and throws
 * IllegalStateException. Being static, changing the provided value recomposes the whole subtree
 * below the provider.
 */
val LocalLVSnackbars: ProvidableCompositionLocal<LVSnackbars> =
    staticCompositionLocalOf { error("No LVSnackbars provided") }

/**
 * Public entry point. The padding adds up across the layers: 16dp bottom here, 16dp horizontal in
 * LVSnackbarInternal and 24dp top in LVSnackbarHost.
 */
@Composable
fun LVSnackbar(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState
) {
    LVSnackbarInternal(
        modifier = modifier
            .padding(bottom = 16.dp),
        state = snackbarHostState
    )
}

@Composable
private fun LVSnackbarHost(
    state: SnackbarHostState,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) {
    // Snapshot state, so this composable recomposes whenever a new message is shown or the current
    // one is cleared.
    val currentSnackbarData = state.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current

    // Dismisses the shown snackbar once its (accessibility adjusted) duration has elapsed
    LaunchedEffect(currentSnackbarData) {
        // Null while nothing is shown. The effect is keyed on the data, so a new message cancels
        // the pending delay for the old one and starts a fresh timer.
        currentSnackbarData?.let { data ->
            val duration = data.visuals.duration
            val actionLabel = data.visuals.actionLabel
            // Tells the accessibility manager that the snackbar holds a control only when there is
            // a real action label. For example, "Undo" gives true, while null or "  " gives false.
            val accessibilityLabel = if (actionLabel == null || actionLabel.isBlank()) false else true
            // With Indefinite, Long.MAX_VALUE means the delay never ends in practice. The snackbar
            // then stays until the action or the close button dismisses it.
            val durationMillis = when (duration) {
                SnackbarDuration.Short -> 4000L
                SnackbarDuration.Long -> 10000L
                SnackbarDuration.Indefinite -> Long.MAX_VALUE
            }
            // The accessibility manager may return a longer timeout than requested; without a
            // manager, the raw duration is used. For example, a Short message waits 4000 ms unless
            // the manager recommends more.
            val timeoutMillis = accessibilityManager?.calculateRecommendedTimeoutMillis(
                originalTimeoutMillis = durationMillis,
                containsIcons = true,
                containsText = true,
                containsControls = accessibilityLabel
            ) ?: durationMillis
            delay(timeoutMillis)
            // Resumes the suspended showSnackbar caller with Dismissed, which clears
            // currentSnackbarData and makes the Crossfade below fade the card out.
            data.dismiss()
        }
    }

    // Animates between the old and new data. When the target is null, the old card fades out to
    // nothing instead of vanishing.
    Crossfade(
        targetState = currentSnackbarData,
        label = ""
    ) { data ->
        if (data != null) {
            Box(
                modifier = modifier
                    .padding(top = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                content(data)
            }
        }
    }
}

@Composable
private fun LVSnackbarInternal(
    modifier: Modifier = Modifier,
    state: SnackbarHostState
) {
    LVSnackbarHost(
        state = state,
        modifier = modifier.padding(horizontal = 16.dp),
        content = { data -> LVSnackbarLayout(data, LocalLVSnackbars.current.chat) }
    )
}

@Preview
@Composable
private fun LVSnackbarInternalPreview() {
    // The fresh host state has no current data, so the preview draws nothing and never reads
    // LocalLVSnackbars, which is not provided here.
    LVAppDalteTiaTheme {
        LVSnackbar(
            modifier = Modifier.fillMaxWidth(),
            snackbarHostState = SnackbarHostState()
        )
    }
}

@Composable
internal fun LVSnackbarLayout(
    snackbarData: SnackbarData,
    snackbarConfiguration: SnackbarConfiguration
) {
    val theme = LVAppDalteTiaTheme
    val actionLabel = snackbarData.visuals.actionLabel
    val hasAction = if (actionLabel == null || actionLabel.isBlank()) false else true
    // Remembered, so the semantics builder is recreated only when the action flag or the message
    // changes. It is applied below as the merged node's properties.
    val description = remember(hasAction, snackbarData) { AtomsSemanticsFunction(hasAction, snackbarData, 1) }

    // With an action, the whole card becomes tappable without a ripple. performAction resumes
    // showSnackbar with ActionPerformed.
    val target = if (!hasAction) Modifier else Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { snackbarData.performAction() }
    )

    Row(
        modifier = theme.clipRadius8(
            Modifier
                .fillMaxWidth()
                .then(target)
                .shadowTop()
        )
            .background(snackbarConfiguration.surfaceColor)
            .border(
                BorderStroke(1.dp, snackbarConfiguration.borderColor),
                theme.shapes.radius8
            )
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Merges the icon, message and link into one accessibility node. weight(1f) gives this row
        // all the width that the dismiss button does not need.
        Row(
            modifier = Modifier
                .semantics(
                    mergeDescendants = true,
                    properties = { description(this) }
                )
                .padding(start = 16.dp)
                .padding(vertical = 16.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            androidx.compose.material3.Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(
                    id = snackbarConfiguration.leadingIcon
                ),
                contentDescription = null,
                tint = snackbarConfiguration.leadingIconTint
            )

            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BasicText(
                    text = snackbarData.visuals.message,
                    style = theme.typography.labelSRegular.copy(color = snackbarConfiguration.contentColor),
                    overflow = TextOverflow.Ellipsis
                )
                if (hasAction) {
                    LVLinkPrimary(
                        text = actionLabel ?: "",
                        scheme = snackbarConfiguration.colorScheme
                    )
                }
            }
        }

        val dismissLabel = stringResource(CoreR.string.close)
        // Rebuilt only when the localized close label or the message changes.
        val description = remember(dismissLabel, snackbarData) {
            SnackbarActionSemantics(
                label = dismissLabel,
                snackbarData = snackbarData
            )
        }

        // Replaces the semantics of everything inside with the dismiss description, since the icon
        // itself has no content description.
        Box(
            modifier = Modifier
                .then(
                    Modifier.clearAndSetSemanticsById(
                        properties = description
                    )
                )
                .fillMaxHeight()
                .padding(end = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // Clipping comes before clickable so the ripple is circular. The 8dp padding lies
            // inside the click area, which makes the touch target bigger than IconSize.m.
            // dismiss() resumes showSnackbar with Dismissed.
            androidx.compose.material3.Icon(
                modifier = Modifier
                    .clip(
                        shape = CircleShape
                    )
                    .clickable(
                        onClick = { snackbarData.dismiss() }
                    )
                    .padding(8.dp)
                    .size(IconSize.m),
                painter = painterResource(theme.icons.clear),
                contentDescription = null,
                tint = snackbarConfiguration.dismissIconTint
            )
        }
    }
}

/**
 * Composable because it reads theme values. The two bases differ in text, surface and border
 * colors and in color scheme, with border alpha opacity10 for default and opacity25 for invert.
 * Each entry replaces the base's crossRoundFilled icon and black tint through copyWithLeadingIcon.
 * The chat entries use Color.Unspecified, so the icon is drawn in its own colors with no tint.
 */
@Composable
fun makeSnackbarConfigurations(): LVSnackbars {
    val theme = LVAppDalteTiaTheme
    val colorPrimitive = ColorPrimitive
    val default = SnackbarConfiguration(
        leadingIcon = theme.icons.crossRoundFilled,
        leadingIconTint = colorPrimitive.black,
        contentColor = theme.contentIntenseColor(),
        surfaceColor = theme.surfaceExtraLightColor(),
        dismissIconTint = theme.contentIntenseColor(),
        borderColor = theme.accentColor().copy(alpha = theme.opacity.opacity10),
        colorScheme = LVColorScheme.DEFAULT
    )
    val invert = SnackbarConfiguration(
        leadingIcon = theme.icons.crossRoundFilled,
        leadingIconTint = colorPrimitive.black,
        contentColor = theme.invertContentIntenseColor(),
        surfaceColor = theme.colors.sem.invertSurfaceExtraLight,
        dismissIconTint = theme.invertContentIntenseColor(),
        borderColor = theme.invertAccentColor().copy(alpha = theme.opacity.opacity25),
        colorScheme = LVColorScheme.INVERT
    )
    return LVSnackbars(
        success = SnackbarConfiguration.copyWithLeadingIcon(
            config = default,
            icon = theme.icons.checkRoundFilled,
            tint = theme.colors.sem.success
        ),
        successInvert = SnackbarConfiguration.copyWithLeadingIcon(
            config = invert,
            icon = theme.icons.checkRoundFilled,
            tint = theme.colors.sem.invertSuccess
        ),
        error = SnackbarConfiguration.copyWithLeadingIcon(
            config = default,
            icon = theme.icons.errorFilled,
            tint = theme.colors.sem.error
        ),
        errorInvert = SnackbarConfiguration.copyWithLeadingIcon(
            config = invert,
            icon = theme.icons.errorFilled,
            tint = theme.colors.sem.invertError
        ),
        chat = SnackbarConfiguration.copyWithLeadingIcon(
            config = default,
            icon = theme.icons.contactChatUnread,
            tint = Color.Unspecified
        ),
        chatInvert = SnackbarConfiguration.copyWithLeadingIcon(
            config = invert,
            icon = theme.icons.contactChatUnreadInvert,
            tint = Color.Unspecified
        )
    )
}
