package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.webkit.WebView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.serialization.b_2
import app.sylalix.ui.ScreenEventHandler
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel
import com.lanteren.android.presentation.screen.sylalix.JavaScriptCallback
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import kotlinx.serialization.json.Json

@Composable
fun SylaLixWebView(
    modifier: Modifier = Modifier,
    engravingSku: String,
    viewModel: SylaLixViewModel,
    engravingUrl: String,
    engravingFragment: JavaScriptCallback,
    flags: Int,
    environmentProvider: EnvironmentProvider,
    json: Json,
    akamaiSecurityHelper: AkamaiSecurityHelper
) {
    // Collected as State so the updater below is rebuilt when the loading flow emits a new value.
    val isLoading = viewModel.getLoadingFlow().collectAsState()

    // Keys list every input the factory captures; a change to any of them rebuilds the factory,
    // while an unchanged set reuses it across recompositions.
    val viewFactory = remember(
        akamaiSecurityHelper,
        engravingUrl,
        engravingSku,
        engravingFragment,
        viewModel,
        environmentProvider
    ) {
        ScreenEventHandler(
            akamaiSecurityHelper,
            engravingUrl,
            engravingSku,
            engravingFragment,
            viewModel,
            environmentProvider,
            0
        )
    }
    // The updater closes over the loading state, flags and json, so it is recreated when any of
    // them changes and AndroidView reapplies it.
    val viewUpdater = remember(isLoading, flags, viewModel, json) {
        b_2(
            flags, 5, viewModel,
            json,isLoading
        )
    }
    // The factory builds the view once; the update block runs on later recompositions with the
    // current updater.
    AndroidView(
        factory = { context -> viewFactory(context) as WebView },
        modifier = modifier.fillMaxSize(),
        update = viewUpdater
    )
}
