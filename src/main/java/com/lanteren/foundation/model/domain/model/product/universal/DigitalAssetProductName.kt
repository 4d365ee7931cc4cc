/*
 * Fixed set of names for digital asset variants, plus an UNKNOWN constant.
 */
package com.lanteren.foundation.model.domain.model.product.universal

/**
 * Reordering constants changes their ordinals and compareTo results.
 */
enum class DigitalAssetProductName {
    DROP_3D,
    LD_R,
    BACKGROUND_3D,
    FRONT_VIEW_3D,
    BOTTOM_FRONT_VIEW_3D,
    BACK_VIEW_3D,
    BOTTOM_VIEW_3D,
    BOTTOM_BACK_VIEW_3D,
    SIDE_VIEW_3D,
    CLOSE_UP_VIEW_3D,
    DETAIL_VIEW_3D,
    DROP_VIDEO_3D,
    UNKNOWN;
}
