/*
 * Draws an icon button whose icon and animation repeat count follow a wallpaper download state. On
 * each recomposition the icon is picked from the state flags in a fixed order: success, then
 * error, then downloading, else idle. The repeat count is one only on success, so the check
 * animation plays once. The color scheme picks between two button styles. Four previews show the
 * idle and loading states in each scheme.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

@Composable
fun DownloadIndicator(
    modifier: Modifier = Modifier,
    downloadState: WallpaperDownloadStateUiModel,
    @DrawableRes iconRes: Int = LVAppDalteTiaTheme.icons.download,
    @DrawableRes animationRes: Int = LVAppDalteTiaTheme.animations.download,
    onClick: () -> Unit,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT
) {
    // Both remembered holders are overwritten on every recomposition below, so what they show
    // always comes from the current download state.
    val icon = remember { mutableIntStateOf(iconRes) }
    val repeatCount = remember { mutableIntStateOf(Int.MAX_VALUE) }

    // When flags overlap, the first match wins; for example, downloadSuccess=true with
    // isDownloading=true shows the check animation, not the loading one.
    icon.intValue = when {
        downloadState.downloadSuccess -> LVAppDalteTiaTheme.animations.check
        downloadState.downloadError -> R.drawable.ic_lv_refresh
        downloadState.isDownloading -> animationRes
        else -> iconRes
    }

    // Int.MAX_VALUE keeps the error, loading and idle animations looping, while success stops
    // after one pass.
    repeatCount.intValue = when {
        downloadState.downloadSuccess -> 1
        else -> Int.MAX_VALUE
    }

    val style = if (colorScheme == LVColorScheme.DEFAULT) {
        LVAppDalteTiaTheme.iconButtons.primary
    } else {
        LVAppDalteTiaTheme.iconButtons.primaryInvert
    }

    LVIconButton(
        modifier = modifier,
        configuration = style,
        iconRes = icon.intValue,
        iterations = repeatCount.intValue,
        onClick = onClick
    )
}

@Preview
@Composable
private fun DownloadIndicatorIdleLightPreview() = LVAppDalteTiaTheme() { DownloadIndicator(downloadState = WallpaperDownloadStateUiModel(), onClick = { }) }

@Preview
@Composable
private fun DownloadIndicatorLoadingLightPreview() = LVAppDalteTiaTheme() { DownloadIndicator(downloadState = WallpaperDownloadStateUiModel(isDownloading = true), onClick = { }) }

@Preview
@Composable
private fun DownloadIndicatorIdleDarkPreview() = LVAppDalteTiaTheme() { DownloadIndicator(downloadState = WallpaperDownloadStateUiModel(), onClick = { }, colorScheme = LVColorScheme.INVERT) }

@Preview
@Composable
private fun DownloadIndicatorLoadingDarkPreview() = LVAppDalteTiaTheme() { DownloadIndicator(downloadState = WallpaperDownloadStateUiModel(isDownloading = true), onClick = { }, colorScheme = LVColorScheme.INVERT) }
