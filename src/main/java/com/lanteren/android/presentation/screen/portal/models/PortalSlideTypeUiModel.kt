/*
 * Lists slide kinds for PortalUiModel.SlideUiModel; CONTENT is the only constant.
 */
package com.lanteren.android.presentation.screen.portal.models

enum class PortalSlideTypeUiModel {
    CONTENT
}
