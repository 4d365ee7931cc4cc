/*
 * Returns a value picked by the constructor index. Indices 0–7 give kotlinx serializers for the
 * certificate and care DTOs, two of them list serializers. The other indices give Unit, a launcher
 * type or mock carousel data, and index 9 throws instead.
 */
package mock

import com.lanteren.android.R
import com.lanteren.android.data.dto.certificate.CertificateDiamondStoneDto
import com.lanteren.android.data.dto.certificate.CertificateStatusDto
import com.lanteren.android.data.dto.product.care.CareChapterDto
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.telnetix.models.mockProductTabsProductItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.serialization.builtins.ListSerializer

// Supplies a value chosen by [index]; most entries are no-op callbacks.
class DefaultValueSupplier(
    private val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            // Indices 0, 2, 3, 5 and 6 all go through the same CertificateStatusDto.serializer()
            // call.
            0 -> CertificateStatusDto.serializer()
            // Wraps the element serializer so that a whole List<CertificateDiamondStoneDto> is
            // handled.
            1 -> ListSerializer(CertificateDiamondStoneDto.serializer())
            2 -> CertificateStatusDto.serializer()
            3 -> CertificateStatusDto.serializer()
            4 -> CertificateStatusDto.createSerializer()
            5 -> CertificateStatusDto.serializer()
            6 -> CertificateStatusDto.serializer()
            7 -> ListSerializer(CareChapterDto.serializer())
            8 -> Unit
            // Index 9 never returns; it always throws IllegalStateException with this message.
            9 -> error("no local LV textFields provided")
            10 -> Unit
            11 -> IconLauncherType.CLASSIC
            12 -> Unit
            // The positional arguments are a SkuIdUiModel, two strings, the default product
            // drawable resource and a price string.
            13 -> CarouselSItemUiModel(
                SkuIdUiModel("skuId"),
                "Lorem Ipsum",
                "",
                R.drawable.background_product_default,
                "1000.00 $",
            )
            // Both list entries are the same mockProductTabsProductItem reference, so the list
            // holds two identical elements. The annotation on second requires that item to be a
            // CarouselSItemUiModel.
            14 -> mockProductTabsProductItem.let { first ->
                val second: CarouselSItemUiModel =
                    mockProductTabsProductItem
                listOf(first, second)
            }
            // Index 15 and above, including anything past 28, gives Unit, and so does any negative
            // index.
            15 -> Unit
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
            else -> Unit
        }
    }
}
