package com.lanteren.android.presentation.chat

/** What the contact-us sheet shows for the chat channel. */
enum class ChatContactUsUiModel {
    Available,
    AdvisorNotAvailable,
    UserOptOut,
    ChatDisabled,
}
