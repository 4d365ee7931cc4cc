package com.lanteren.android.presentation.chat

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Hosts an activity's Compose content; the chat attaches over it through [ChatLifecycleObserver].
 */
class ChatComposeContainer(private val activity: ComponentActivity) {
    fun attachContent(content: @Composable () -> Unit) {
        activity.setContent(content = content)
    }
}
