/*
 * Enumerates asset media kinds, with separate 3D entries for Android and iOS.
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class DigitalAssetProductType {
    IMAGE,
    VIDEO,
    ASSET_ANDROID_3D,
    ASSET_IOS_3D,
    UNKNOWN;
}
