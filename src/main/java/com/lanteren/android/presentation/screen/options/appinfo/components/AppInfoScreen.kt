/*
 * Renders the app information screen: a top bar with a back action over a lazy list of AppInfo
 * entries, each showing a title and a body. AppInfoScreen holds no state of its own; it takes the
 * view state and callbacks from AppInfoComposable. It hands each entry to AppInfoItem, which
 * reports a tap by passing the tapped AppInfo to onInfoClick. Spacings, typography and colours all
 * come from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.options.appinfo.components

import app.ui.remember.surfaceLightColor
import app.ui.remember.borderThinColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState

@Composable
fun AppInfoScreen(
    viewState: AppInfoViewState,
    onBackPressed: () -> Unit,
    onInfoClick: (AppInfo) -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // Content window insets are zeroed, so the Scaffold padding covers only the top bar. The list
    // applies its background before navigationBarsPadding, so the background also fills the area
    // behind the navigation bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(R.string.title_app_info),
                onBackClick = onBackPressed,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = { emptyPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(emptyPadding)
                    .background(color = theme.surfaceLightColor())
                    .navigationBarsPadding(),
                content = {
                    itemsIndexed(viewState.appInfoList) { index, info ->
                        AppInfoItem(
                            modifier = Modifier
                                .padding(horizontal = theme.spacings.spacing16)
                                .padding(top = theme.spacings.spacing16),
                            info = info,
                            showDivider = index < viewState.appInfoList.size - 1,
                            onInfoClick = onInfoClick
                        )
                    }
                }
            )
        },
    )
}

/**
 * The caller sets showDivider for every item except the last. With three entries, indices 0 and 1
 * get a divider and index 2 does not. An empty list renders no items.
 */
@Composable
internal fun AppInfoItem(
    modifier: Modifier = Modifier,
    info: AppInfo,
    showDivider: Boolean = false,
    onInfoClick: (AppInfo) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // The click modifier comes before the caller's modifier, so the padding passed in from the
    // list is part of the clickable area.
    Column(
        modifier = Modifier.clickableOnce { onInfoClick(info) }.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = info.title,
            style = theme.typography.labelMRegular
        )

        // The larger end padding keeps the body text narrower than the title above it.
        Text(
            modifier = Modifier.padding(
                top = theme.spacings.spacing16,
                bottom = theme.spacings.spacing16,
                end = theme.spacings.spacing56
            ),
            text = info.body,
            style = theme.typography.bodyS
        )

        // The divider sits below the body text, inside the clickable column.
        if (showDivider) {
            HorizontalDivider(
                color = theme.borderThinColor()
            )
        }

    }
}

/**
 * Both sample entries have a null deeplink and the same body text, so the preview shows one
 * divider between two items.
 */
@Preview(showBackground = true)
@Composable
private fun AppInfoScreenPreview() {
    LVAppDalteTiaTheme {
        AppInfoScreen(
            viewState = AppInfoViewState(
                appInfoList = listOf(
                    AppInfo(
                        title = "Review",
                        body = "Discover how you look with our new Foundation shade finder",
                        deeplink = null
                    ),
                    AppInfo(
                        title = "Privacy Policy",
                        body = "Discover how you look with our new Foundation shade finder",
                        deeplink = null
                    )
                )
            ),
            onBackPressed = {},
            onInfoClick = {},
        )
    }
}
