/*
 * Serves as a zero-argument factory whose single output is fixed by caseId: sample wardrobing UI
 * models for cases 17 to 20, an okio Buffer for 21, and kotlinx.serialization serializers for 22
 * to 27. Every other value, including those below 0 or above 28, yields Unit. Objects constructed
 * here are built anew on each invoke, so one caller's changes do not reach later calls, except for
 * values that are only referenced, such as the dispatch mock in case 17.
 */
package app.composables2

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.TutorialDto
import com.lanteren.android.data.dto.product.stock.shared.AvailabilityTimeFormatDto
import com.lanteren.android.data.dto.product.stock.shared.SkuAvailabilityDto
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetScopeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardVisualUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import okio.Buffer

/** Provides mock models, buffers and serializers, selected by [caseId]. */
class MockDataProvider(val caseId: Int) : () -> Any? {
    /**
     * Cases 0 to 16 return Unit exactly as the fallback does, so a caller that receives Unit
     * cannot tell which of these cases was requested.
     */
    override fun invoke(): Any? = when (caseId) {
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
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        // The outer state gets a freshly allocated empty ArrayList, and only the first of its five
        // booleans is true. The inner wardrobing model gets two empty lists and a null final
        // argument.
        17 -> WardrobingDetailViewState(
            inAppDispatchMock,
            WardrobingUiModel(
                "wardrobing1", "09/03/2023", "Wardrobing Mock", "Alex Sample", "store1", "dede",
                "Sample Store Downtown", true, emptyList(), emptyList(), null
            ),
            ArrayList(), true, false, false, false, false
        )
        // Board product with a picture asset scoped to the user, an empty list argument and two
        // trailing integers passed as given.
        18 -> WardrobingBoardProductUiModel(
            WardrobingAssetTypeUiModel.PICTURE, "https://duckduckgo.com/?q=dolor", "Robin Example",
            WardrobingAssetScopeUiModel.USER, emptyList(), 426, 1004
        )
        // Same shape as case 18, without the list argument.
        19 -> WardrobingBoardVisualUiModel(
            WardrobingAssetTypeUiModel.PICTURE, "http://www.bing.com/search?q=volumus", "Casey Demo",
            WardrobingAssetScopeUiModel.USER, 431, 973
        )
        // Product sample whose image URLs keep their width and height template placeholders
        // unfilled and whose image dimensions are 0. Besides the main Caramel characteristic, it
        // lists two colour variations with their own SKUs. The price literal escapes the dollar
        // sign so Kotlin does not read it as a string template.
        20 -> WardrobingProductUiModel(
            "Locky BB",
            SkuIdUiModel("M44654"),
            "handbags",
            listOf(
                AssetUiModel(AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/PP_VP_L/locky-bb--M44654_PM2_Front view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}", 0, 0), null),
                AssetUiModel(AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/PP_VP_L/locky-bb--M44654_PM1_Worn view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}", 0, 0), null),
                AssetUiModel(AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/PP_VP_L/locky-bb--M44654_PM1_Interior view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}", 0, 0), null)
            ),
            ProductShortCharacteristicUiModel("Caramel", AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/SW/swatch--MKC-LG-925_caramel.jpg", 0, 0)),
            "nvprod1280179v",
            ProductShortPriceUiModel(false, "\$2,230.00"),
            listOf(
                ProductVariationUiModel(
                    SkuIdUiModel("M44141"),
                    ProductShortCharacteristicUiModel("Black", AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/SW/swatch--MKC-LG-980_noir.jpg", 0, 0)),
                    null
                ),
                ProductVariationUiModel(
                    SkuIdUiModel("M44080"),
                    ProductShortCharacteristicUiModel("Rose Poudre", AssetImageUiModel("https://media.shop.example/images/is/image/catalog/1/SW/swatch--MKC-LG-93Y_rose_poudre.jpg", 0, 0)),
                    null
                )
            ),
            false, null, "product", "", false
        )
        // A new empty Buffer on every call, so bytes written by one caller are not seen by the
        // next.
        21 -> Buffer()
        // ListSerializer wraps an element serializer so that the result encodes and decodes a
        // whole List. Cases 22, 23, 24 and 26 use this for FAQ categories, strings, tutorials and
        // SKU availability entries.
        22 -> ListSerializer(FaqCategoryDto.serializer())
        23 -> ListSerializer(String.serializer())
        24 -> ListSerializer(TutorialDto.serializer())
        // Cases 25 and 27 both target AvailabilityTimeFormatDto but obtain its serializer through
        // two different calls.
        25 -> AvailabilityTimeFormatDto.createSerializer()
        26 -> ListSerializer(SkuAvailabilityDto.serializer())
        27 -> AvailabilityTimeFormatDto.serializer()
        // Explicit Unit case with the same result as the fallback below it.
        28 -> Unit
        else -> Unit
    }
}
