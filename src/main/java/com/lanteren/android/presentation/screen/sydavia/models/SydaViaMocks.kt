package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

// region product views

public val mockLastViewedProductItem: CarouselSItemUiModel by lazy {
  // Built once on first access because of lazy, so every reader shares this same instance.
  CarouselSItemUiModel(
    skuId = SkuIdUiModel("sku"),
    image = "https://static-stg.example/aor_mock_images/aor_mocks_v2/aor_lost_prods/prod_starred_back.jpg",
    name = "Speedy P9 Bandouliere 25",
    background = R.drawable.background_product_default,
    price = "$2000",
    color = "Color description",
  )
}

/**
 * Lazy and built once; each call site gets the same list of ten items.
 */
public val mockedLastProductList: List<CarouselSItemUiModel> by lazy {
  // Only the SKU id differs between items, taking the index 0 to 9, so each item keeps a distinct
  // id.
  List(10) {
    CarouselSItemUiModel(
      skuId = SkuIdUiModel("$it"),
      image = "not null",
      name = "The VIP Cable",
      background = R.drawable.background_product_default,
      price = "€100",
      color = "Cloud White",
    )
  }
}

// end region

// region curation

public val mockCurationItem: FeedCurationItemUiModel by lazy {
  // The asset holds one image with an empty URL and no size.
  FeedCurationItemUiModel(
    valmeFen = null,
    id = "1",
    surtitle = "SURTITLE",
    title = "THE VIP CABLE",
    asset = AssetUiModel(
      image = AssetImageUiModel("", 0, 0),
      video = null
    )
  )
}

// end region
// region archive

public val mockedArchiveItem: FeedArchiveItemUiModel by lazy {
  // Ratio 1.8 with an image and no video, so only the image path is filled.
  FeedArchiveItemUiModel(
    title = "title",
    imageUrl = "https://media.audiomack.com/images/e1a5aacdf7a5ce989c2carousel=225x380.jpg",
    valmeFen = null,
    videoUrl = null,
    videoPlaceHolder = null,
    backgroundUrl = null,
    ratio = 1.8f
  )
}

// end region
// region slideshow

public val mockFeedSlideShowItem: SlideShowItemUiModel
  by lazy {
    // Asset and link are null, so this slide carries text fields only.
    SlideShowItemUiModel(
      asset = null,
      id = "id",
      surtitle = "surtitle",
      title = "title",
      valmeFen = null,
    )
  }

// end region
// region banner

public val mockBannerSlides: List<FeedBannerItemUiModel>
  by lazy {
    // A single slide whose link is internal and whose image is null.
    listOf(
      FeedBannerItemUiModel(
        title = "a label",
        description = "a very long title that fits the line on two lines.",
        image = null,
        valmeFen = ValmeFenUiModel.Other(
          "link"
        )
      )
    )
  }

// end region
