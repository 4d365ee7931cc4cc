package com.lanteren.android.presentation.screen.options.appinfo.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState

/**
 * Preview content showing [AppInfoScreen] with sample token entries.
 */
internal val appInfoScreenPreviewContent: @Composable () -> Unit = {
    AppInfoScreen(
        viewState = AppInfoViewState(
            appInfoList = listOf(
                AppInfo(
                    title = "Fake token 1",
                    body = "940e9121-1273-4902-9ff3-2b52b03e4c3e",
                ),
                AppInfo(
                    title = "Fake token 2",
                    body = "fWNTiHE_QoGNDaxJdOa0Xu:APA91bFIuou_rlB2hI0w_vaTQuY0h_eexK2lY7Vn^VrURR0PUvhiie_mdjxfgiWVDI",
                ),
                AppInfo(
                    title = "Fake token 3",
                    body = "fOgev76bBu3blW_lQFByyyjQaWAzSs5ckIlcG2v5ZtzseBAR3khjU6T0kaa12eXBuxlFNMkweSt",
                ),
            )
        ),
        onBackPressed = {},
        onInfoClick = {},
    )
}
