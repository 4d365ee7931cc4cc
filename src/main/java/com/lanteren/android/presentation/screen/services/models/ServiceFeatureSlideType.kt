/*
 * Lists three kinds of services feature slide, in declaration order.
 */
package com.lanteren.android.presentation.screen.services.models

enum class ServiceFeatureSlideType {
    OSA,
    REPAIRS,
    STORE_LOCATOR,
}
