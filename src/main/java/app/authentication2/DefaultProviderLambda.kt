/*
 * Returns a fixed value picked by the integer mode each time it is invoked: Unit, a new Compose
 * mutable Boolean state, the constant true, or a kotlinx.serialization serializer for one of the
 * cart or product-detail DTO types, alone or wrapped in a list serializer. Nothing is cached, so
 * every call builds a fresh state or serializer object.
 */
package app.authentication2

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.data.dto.cart.bff.AddToCartItemDto
import com.lanteren.android.data.dto.cart.bff.CartItemDto
import com.lanteren.android.data.dto.cart.bff.CartSampleItemDto
import com.lanteren.android.data.dto.cart.bff.ExchangeShippingTypeDto
import com.lanteren.android.data.dto.cart.bff.ImageUrlDto
import com.lanteren.android.data.dto.cart.bff.UpdateCartSampleItemDto
import com.lanteren.android.data.dto.cart.common.CartErrorDto
import com.lanteren.android.data.dto.pdp.CustomizationInformationDto
import com.lanteren.android.data.dto.pdp.CustomizationTypeDto
import com.lanteren.android.data.dto.pdp.WearingDto
import kotlinx.serialization.builtins.ListSerializer

/**
 * The mode is fixed at construction; any value outside 0 to 28, negative ones included, falls
 * through to the list serializer for WearingDto.
 */
class DefaultProviderLambda(
    private val mode: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (mode) {
            0 -> Unit
            // Modes 1 and 2 each start a new state at true and mode 3 starts one at false; the
            // caller must cast the Any result back.
            1 -> mutableStateOf(true)
            2 -> mutableStateOf(true)
            3 -> mutableStateOf(false)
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
            16 -> true
            17 -> ListSerializer(AddToCartItemDto.serializer())
            18 -> ListSerializer(CartItemDto.serializer())
            19 -> ListSerializer(CartItemDto.serializer())
            20 -> ListSerializer(ImageUrlDto.serializer())
            21 -> ListSerializer(CartErrorDto.serializer())
            22 -> ListSerializer(CartSampleItemDto.serializer())
            23 -> ExchangeShippingTypeDto.serializer()
            24 -> ExchangeShippingTypeDto.createSerializer()
            25 -> ListSerializer(UpdateCartSampleItemDto.serializer())
            26 -> CustomizationTypeDto.serializer()
            27 -> ListSerializer(CustomizationInformationDto.serializer())
            28 -> CustomizationTypeDto.createSerializer()
            else -> ListSerializer(WearingDto.serializer())
        }
    }
}
