/*
 * Builds sample feed and search UI models on demand, choosing one by the integer mode fixed at
 * construction. Modes 10 to 15 return carousel, curation, archive, slideshow and banner samples,
 * some of them as lists. Modes 0 to 9 and 16 to 28 return Unit. Every other value, including
 * negatives, falls through to a history product. Nothing is cached, so each call creates fresh
 * objects.
 */
package app.screens

import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedBannerItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockLastViewedProductItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import java.time.LocalDateTime

class FeedMockSupplier(

    val mode: Int

) : () -> Any {

    /**
     * The declared return type is Any, so callers must cast to the model they expect for their
     * mode. A wrong mode gives Unit or a different model, and that cast then fails.
     */
    override fun invoke(): Any =
        when (mode) {
            // Modes 0 through 9 carry no sample and yield Unit.
            0 -> Unit

            1 -> Unit

            2 -> Unit

            3 -> Unit

            4 -> Unit

            5 -> Unit

            6 -> Unit

            7 -> Unit

            8 -> Unit

            9 -> Unit

            10 -> {
                // Builds a single carousel item with a placeholder SKU, title and image text, the
                // default background drawable and a preformatted price string.
                CarouselSItemUiModel(
                    SkuIdUiModel("skuId"), "Lorem Ipsum", "image url",
                    R.drawable.background_product_default, "1000.00 $"
                )
            }

            11 -> {
                val model = CarouselSItemUiModel(
                    SkuIdUiModel("M40995"), "Lorem Ipsum",
                    "https://images.shop.example/images/N41358_front.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    R.drawable.background_product_default, "1000.00 $"
                )
                // The list mixes two locally built carousel items, the second with a longer name,
                // with the shared mockLastViewedProductItem repeated twice. It therefore has four
                // entries, and the last two are the same instance.
                listOf(
                    model,
                    CarouselSItemUiModel(
                        SkuIdUiModel("skuId"), "Lorem Ipsum with a very long name ",
                        "https://images.shop.example/images/M45686_front.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                        R.drawable.background_product_default, "1000.00 $"
                    ),
                    mockLastViewedProductItem,
                    mockLastViewedProductItem
                )
            }

            12 -> {
                val view = ValmeFenUiModel.WebView("")
                // The curation item wraps a WebView content model and passes null as its final
                // argument.
                FeedCurationItemUiModel(
                    "Id", "Type of Content",
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nunc mollis at nulla in porta.",
                    view, null
                )
            }

            13 -> {
                // Builds an archive item with two identical image strings and three null
                // arguments; the trailing float is passed through unchanged.
                FeedArchiveItemUiModel(
                    "Title 1 Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nunc mollis at nulla in porta ",
                    null,
                    "https://media.shop.example/media/app-bo/30a41366-98a6-4713-b645-658664f00708.png",
                    null, null,
                    "https://media.shop.example/media/app-bo/30a41366-98a6-4713-b645-658664f00708.png",
                    0.6666667f
                )
            }

            14 -> {
                // Builds a slideshow item whose last two arguments are null.
                SlideShowItemUiModel("SlideShowId", "SlideShow Title", "SlideShow Surtitle", null, null)
            }

            15 -> {
                // The three banners differ only in their numbered title and description, and all
                // of them pass null for both trailing arguments.
                listOf(
                    FeedBannerItemUiModel("Title 1", "Description 1", null, null),
                    FeedBannerItemUiModel("Title 2", "Description 2", null, null),
                    FeedBannerItemUiModel("Title 3", "Description 3", null, null)
                )
            }

            // Modes 16 through 28 also yield Unit.
            16 -> Unit

            17 -> Unit

            18 -> Unit

            19 -> Unit

            20 -> Unit

            21 -> Unit

            22 -> Unit

            23 -> Unit

            24 -> Unit

            25 -> Unit

            26 -> Unit

            27 -> Unit

            28 -> Unit

            else -> {
                // The timestamp is read at call time, so two calls to this branch produce models
                // with different times.
                val time = LocalDateTime.now()
                HistoryItemUiModel.HistoryProductUiModel(
                    SkuIdUiModel("M45985"), "Diane",
                    "https://images.shop.example/images/diane-handbag--M45985_front.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    R.drawable.background_product_default, time, null
                )
            }
        }
}
