/*
 * Decodes the certificates of the BFF polymorphically by content. `CertificateDtoSerializer` reads
 * the raw "type" string of each JSON object and hands the whole object to the matching subclass
 * serializer, so no class discriminator is involved. The "type" key is then read again as an
 * ordinary property of that subclass. Each subclass repeats the shared abstract fields with
 * defaults: status is LOCKED and type is its own `CertificateType` value. Each of the four known
 * subclasses adds its own data block.
 */
package com.lanteren.android.data.dto.certificate

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A certificate of the BFF list; its `type` ([CertificateType]) picks the subtype, and a type this
 * app does not know reads as [UnknownCertificateDto].
 */
@Serializable(with = CertificateDtoSerializer::class)
sealed class CertificateDto {
    /**
     * Every subclass overrides these as constructor properties with defaults. A missing key
     * therefore decodes to null, or to LOCKED for status.
     */
    abstract val identifier: String?
    abstract val type: String?
    abstract val status: CertificateStatusDto
    abstract val product: CertificateProductDto?
    abstract val asset: AssetDto?
    abstract val acquiredDate: String?
}

@Serializable
data class CertificateProductDto(
    val sku: SkuId? = null,
    val name: String? = null,
)

@Serializable
enum class CertificateStatusDto {
    /**
     * The payload carries lowercase names, such as "unlocked", which these names map to the
     * constants.
     */
    @SerialName("locked") LOCKED,
    @SerialName("pending") PENDING,
    @SerialName("unlocked") UNLOCKED,
}

/**
 * Not serializable itself. Its strings are what the serializer compares "type" against, and what
 * each known subclass's type defaults to.
 */
enum class CertificateType(val value: String) {
    /**
     * Matching is exact and case-sensitive. "Ruby" would not match and would decode as
     * `UnknownCertificateDto`.
     */
    RUBY("ruby"),
    DIAMOND("diamond"),
    CAPUCINE("capucine"),
    VISIONNAIRE("visionnaire"),
}

/**
 * A ruby certificate. Its type-specific content sits in an optional data block.
 */
@Serializable
data class CertificateRubyDto(
    override val identifier: String? = null,
    override val type: String? = CertificateType.RUBY.value,
    override val status: CertificateStatusDto = CertificateStatusDto.LOCKED,
    override val product: CertificateProductDto? = null,
    override val asset: AssetDto? = null,
    override val acquiredDate: String? = null,
    val data: CertificateRubyDataDto? = null,
) : CertificateDto()

/**
 * A diamond certificate. It adds `detailId` next to its data block, both optional.
 */
@Serializable
data class CertificateDiamondDto(
    override val identifier: String? = null,
    override val type: String? = CertificateType.DIAMOND.value,
    override val status: CertificateStatusDto = CertificateStatusDto.LOCKED,
    override val product: CertificateProductDto? = null,
    override val asset: AssetDto? = null,
    override val acquiredDate: String? = null,
    val detailId: String? = null,
    val data: CertificateDiamondDataDto? = null,
) : CertificateDto()

@Serializable
data class CertificateCapucineDto(
    override val identifier: String? = null,
    override val type: String? = CertificateType.CAPUCINE.value,
    override val status: CertificateStatusDto = CertificateStatusDto.LOCKED,
    override val product: CertificateProductDto? = null,
    override val asset: AssetDto? = null,
    override val acquiredDate: String? = null,
    val data: CertificateCapucineDataDto? = null,
) : CertificateDto()

@Serializable
data class CertificateVisionnaireDto(
    override val identifier: String? = null,
    override val type: String? = CertificateType.VISIONNAIRE.value,
    override val status: CertificateStatusDto = CertificateStatusDto.LOCKED,
    override val product: CertificateProductDto? = null,
    override val asset: AssetDto? = null,
    override val acquiredDate: String? = null,
    val data: CertificateVisionnaireDataDto? = null,
) : CertificateDto()

/**
 * The fallback for any other or missing type. It keeps whatever type string the payload held, has
 * no data field, and so drops any type-specific content.
 */
@Serializable
data class UnknownCertificateDto(
    override val identifier: String? = null,
    override val type: String? = null,
    override val status: CertificateStatusDto = CertificateStatusDto.LOCKED,
    override val product: CertificateProductDto? = null,
    override val asset: AssetDto? = null,
    override val acquiredDate: String? = null,
) : CertificateDto()

/**
 * Picks a deserializer from the JSON content itself rather than from a discriminator.
 */
object CertificateDtoSerializer : JsonContentPolymorphicSerializer<CertificateDto>(CertificateDto::class) {
    // `jsonObject` throws when the element is not a JSON object, and `jsonPrimitive` throws when
    // "type" is an object or array. With a missing "type" the `when` gets null. With a JSON null
    // it gets the text "null". Both fall to the else branch.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CertificateDto> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            // For example, {"type":"diamond", …} goes to the diamond serializer, while
            // {"type":"gold"} becomes `UnknownCertificateDto` with type "gold".
            CertificateType.RUBY.value -> CertificateRubyDto.serializer()
            CertificateType.DIAMOND.value -> CertificateDiamondDto.serializer()
            CertificateType.CAPUCINE.value -> CertificateCapucineDto.serializer()
            CertificateType.VISIONNAIRE.value -> CertificateVisionnaireDto.serializer()
            else -> UnknownCertificateDto.serializer()
        }
}
