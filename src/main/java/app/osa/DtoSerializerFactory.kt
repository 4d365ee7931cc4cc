/*
 * Returns a value chosen by kind, building a new one on every invoke: kotlinx.serialization list
 * serializers for kinds 2 through 9, a filled MyInfoUiModel for 11, the CatalogRoutes.L1
 * serializer for 12, and Unit for every other kind, including 0, 1 and 10. Callers must cast the
 * Any result to the type they expect.
 */
package app.osa

import com.lanteren.android.data.dto.connectivity.common.FaqItemDto
import com.lanteren.android.data.dto.connectivity.lightup.LightUpFaqPdfDto
import com.lanteren.android.data.dto.product.sizeguide.MediaCategoryDto
import com.lanteren.android.data.dto.product.sizeguide.SizeGuideDropDownDto
import com.lanteren.android.data.dto.product.sizeguide.SizeGuideRowDto
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Lazily evaluated values: list serializers, mock data and an object serializer.
 * [kind] selects the value; kinds without one of their own yield [Unit].
 */
class DtoSerializerFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> ListSerializer(FaqItemDto.serializer())
        3 -> ListSerializer(LightUpFaqPdfDto.serializer())
        4 -> ListSerializer(SizeGuideRowDto.serializer())
        5 -> ListSerializer(String.serializer())
        6 -> ListSerializer(String.serializer())
        7 -> ListSerializer(MediaCategoryDto.serializer())
        8 -> ListSerializer(SizeGuideDropDownDto.serializer())
        9 -> ListSerializer(SizeGuideDropDownDto.serializer())
        // Copies every MyInfoUiModel.EMPTY field except four name strings, which are set from
        // literals; the arguments follow the constructor's positional order.
        11 -> MyInfoUiModel.EMPTY.let { empty ->
            MyInfoUiModel(
                empty.civility, "John", "Doe",
                empty.taxId, empty.branchId,
                empty.email, empty.phoneNumberUiModel,
                "Jane",
                "Doe", empty.login
            )
        }
        12 -> CatalogRoutes.L1.serializer()
        else -> Unit
    }
}
