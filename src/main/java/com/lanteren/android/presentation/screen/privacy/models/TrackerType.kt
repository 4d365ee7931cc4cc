/*
 * Six tracker kinds matching the ConsentUiModel subclasses by name and order.
 */
package com.lanteren.android.presentation.screen.privacy.models

enum class TrackerType {
    FUNCTIONAL,
    ANALYTICS,
    CUSTOMISATION,
    SOCIAL,
    CHAT,
    TELBERIA,
    ;
}
