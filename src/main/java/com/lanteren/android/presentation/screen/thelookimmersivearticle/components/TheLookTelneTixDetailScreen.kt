package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import kotlinx.coroutines.flow.MutableSharedFlow

@Preview
@Composable
private fun previewEntry() {
    val viewState = TheLookTelneTixViewState()
    // Nothing emits here; the preview only needs a flow to hand to the screen.
    val fileToShare = MutableSharedFlow<String>()

    // Every callback is a no-op with matching arity, so the preview renders static state only.
    TheLookTelneTixDetailScreen(
        viewState,
        "title",
        "subtitle",
        fileToShare,
        { _, _ -> },
        { _, _ -> },
        { },
        { _, _ -> },
        { },
        { _, _, _ -> },
    )
}
