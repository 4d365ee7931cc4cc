package com.lanteren.android.daltetia.ui.theme

import androidx.annotation.RawRes

/**
 * Raw resource ids of the Lottie animations used by the design kit; each
 * defaults to the bundled `R.raw.*` asset.
 */
data class LVAnimation(
    @param:RawRes val addList: Int = com.lanteren.android.daltetia.R.raw.animation_add_list,
    @param:RawRes val arrowScroll: Int = com.lanteren.android.daltetia.R.raw.animation_arrow_scroll,
    @Deprecated("Deprecated")
    @param:RawRes val filtersOpen: Int = com.lanteren.android.daltetia.R.raw.animation_filters_open,
    @Deprecated("Deprecated")
    @param:RawRes val filtersClose: Int = com.lanteren.android.daltetia.R.raw.animation_filters_close,
    @param:RawRes val flowerOpen: Int = com.lanteren.android.daltetia.R.raw.animation_flower_open,
    @param:RawRes val flowerClose: Int = com.lanteren.android.daltetia.R.raw.animation_flower_close,
    @param:RawRes val flowerFull: Int = com.lanteren.android.daltetia.R.raw.animation_flower_full,
    @param:RawRes val lessList: Int = com.lanteren.android.daltetia.R.raw.animation_less_list,
    @param:RawRes val list: Int = com.lanteren.android.daltetia.R.raw.animation_list,
    @param:RawRes val roseOpen: Int = com.lanteren.android.daltetia.R.raw.animation_rose_open,
    @param:RawRes val roseClose: Int = com.lanteren.android.daltetia.R.raw.animation_rose_close,
    @param:RawRes val roseFull: Int = com.lanteren.android.daltetia.R.raw.animation_rose_full,
    @param:RawRes val share: Int = com.lanteren.android.daltetia.R.raw.animation_share,
    @param:RawRes val settingsOpen: Int = com.lanteren.android.daltetia.R.raw.animation_settings_open,
    @param:RawRes val settingsClose: Int = com.lanteren.android.daltetia.R.raw.animation_settings_close,
    @param:RawRes val loaderBrand: Int = com.lanteren.android.daltetia.R.raw.animation_loader_brand,
    @param:RawRes val bookmarkOpen: Int = com.lanteren.android.daltetia.R.raw.animation_bookmark_open,
    @param:RawRes val bookmarkClose: Int = com.lanteren.android.daltetia.R.raw.animation_bookmark_close,
    @param:RawRes val chevronDownToUp: Int = com.lanteren.android.daltetia.R.raw.animation_chevron_down_to_up,
    @param:RawRes val download: Int = com.lanteren.android.daltetia.R.raw.animation_download,
    @param:RawRes val check: Int = com.lanteren.android.daltetia.R.raw.animation_check,
    @param:RawRes val error: Int = com.lanteren.android.daltetia.R.raw.animation_error,
    @param:RawRes val likeByVIC: Int = com.lanteren.android.daltetia.R.raw.animation_like_by_vic,
    @param:RawRes val unlikeByVIC: Int = com.lanteren.android.daltetia.R.raw.animation_unlike_by_vic,
    @param:RawRes val loaderDefault: Int = com.lanteren.android.daltetia.R.raw.animation_loader_default,
    @param:RawRes val hotspotLight: Int = com.lanteren.android.daltetia.R.raw.animation_hotspot_light,
    @param:RawRes val hotspotDark: Int = com.lanteren.android.daltetia.R.raw.animation_hotspot_dark,
    @param:RawRes val refresh: Int = com.lanteren.android.daltetia.R.raw.animation_refresh,
    @param:RawRes val activateNotification: Int = com.lanteren.android.daltetia.R.raw.animation_active_notification,
    @param:RawRes val desactiveNotification: Int = com.lanteren.android.daltetia.R.raw.animation_desactive_notification,
    @param:RawRes val wishlistHeart: Int = com.lanteren.android.daltetia.R.raw.animation_wishlist_heart,
    @param:RawRes val swipe: Int = com.lanteren.android.daltetia.R.raw.animation_swipe,
    @Deprecated("Deprecated")
    @param:RawRes val arrowOpen: Int = com.lanteren.android.daltetia.R.raw.animation_arrow_open,
    @Deprecated("Deprecated")
    @param:RawRes val arrowClose: Int = com.lanteren.android.daltetia.R.raw.animation_arrow_close,
    @Deprecated("Deprecated")
    @param:RawRes val arrowInstigate: Int = com.lanteren.android.daltetia.R.raw.animation_arrow_instigate,
    @Deprecated("Deprecated")
    @param:RawRes val close: Int = com.lanteren.android.daltetia.R.raw.animation_close,
    @Deprecated("Deprecated")
    @param:RawRes val like: Int = com.lanteren.android.daltetia.R.raw.animation_like,
)
