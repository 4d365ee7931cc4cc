/*
 * Picks the PaymentMethod subtype for each JSON entry by checking which keys it contains, so the
 * payload needs no class discriminator field.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

public object PaymentMethodSerializer : JsonContentPolymorphicSerializer<NativeCartConfig.PaymentMethod>(NativeCartConfig.PaymentMethod::class) {
    // Entries without a PayPal client id are read as Unknown.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NativeCartConfig.PaymentMethod> =
        when {
            "paypalClientId" in element.jsonObject -> NativeCartConfig.PaymentMethod.PaypalExpress.serializer()
            else -> NativeCartConfig.PaymentMethod.Unknown.serializer()
        }
}
