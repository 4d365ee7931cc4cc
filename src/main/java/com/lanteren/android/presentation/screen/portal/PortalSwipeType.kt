/*
 * Gives the two swipe directions, previous and next, for the portal slider.
 */
package com.lanteren.android.presentation.screen.portal

enum class PortalSwipeType {
    PREVIOUS,
    NEXT
}
