package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenTypeUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetRatio
import com.lanteren.android.presentation.model.common.MediaAssetUiModel
import com.lanteren.android.presentation.model.product.AvailabilityUiModel
import com.lanteren.android.presentation.model.product.ProductIdUiModel

// region product views

public val mockLastViewedProductItem: CarouselSItemUiModel by lazy {
  // Built once on first access because of lazy, so every reader shares this same instance.
  CarouselSItemUiModel(
    id = "123",
    productId = ProductIdUiModel(
      "PRODUCT_ID",
      "VARIANT_ID"
    ),
    sku = "sku",
    imageUrl = "https://static-stg.example/aor_mock_images/aor_mocks_v2/aor_lost_prods/prod_starred_back.jpg",
    title = "Speedy P9 Bandouliere 25",
    availability = AvailabilityUiModel.IN_STOCK,
    currency = "USD",
    displayPrice = "$2000",
    description = "Color description",
  )
}

/**
 * Lazy and built once; each call site gets the same list of ten items.
 */
public val mockedLastProductList: List<CarouselSItemUiModel> by lazy {
  // Only id differs between items, taking the index 0 to 9, so each item keeps a distinct id.
  List(10) {
    CarouselSItemUiModel(
      id = "$it",
      productId = ProductIdUiModel(
        "PRODUCT_ID",
        "VARIANT_ID"
      ),
      sku = "",
      imageUrl = "not null",
      title = "The VIP Cable",
      availability = AvailabilityUiModel.IN_STOCK,
      currency = "EUR",
      displayPrice = "€100",
      description = "Cloud White",
    )
  }
}

// end region

// region curation

public val mockCurationItem: FeedCurationItemUiModel by lazy {
  // The asset holds one image whose two string arguments are empty.
  FeedCurationItemUiModel(
    valmeFen = null,
    id = "1",
    surtitle = "SURTITLE",
    title = "THE VIP CABLE",
    asset = MediaAssetUiModel(
      id = "id",
      type = AssetRatio.STANDARD,
      mediaList = listOf(AssetImageUiModel("", ""))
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
    // Asset is null, so this slide carries text fields only.
    SlideShowItemUiModel(
      asset = null,
      id = "id",
      surtitle = "surtitle",
      title = "title",
      description = "description",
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
        valmeFen = ValmeFenUiModel(
          ValmeFenTypeUiModel.INTERNAL,
          "link"
        )
      )
    )
  }

// end region
