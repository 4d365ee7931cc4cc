package com.lanteren.android.presentation.chat

/**
 * What the contact-us sheet offers for the chat channel: chat is off for this user or country, an
 * advisor is available, none is available right now, or the user opted out of chat.
 */
sealed interface ChatContactUsUiModel {
    data object ChatDisabled : ChatContactUsUiModel
    data object Available : ChatContactUsUiModel
    data object AdvisorNotAvailable : ChatContactUsUiModel
    data object UserOptOut : ChatContactUsUiModel
}
