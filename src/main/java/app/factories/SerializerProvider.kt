/*
 * Produces, for a selector fixed at construction, either a kotlinx.serialization serializer, a
 * filled-in sample certificate model, or Unit. Kinds 0 to 2 wrap DTO element serializers in list
 * serializers; 5 to 8 build certificate models from fixed literals; 14, 15 and 18 construct object
 * and sealed-class serializers directly. Kinds 3, 4, 9 to 13 and 16 yield Unit. Kind 17, kinds 19
 * to 28 and every other value return ConsentValue.serializer(). No state is kept, so each invoke
 * constructs its list, object and sealed serializers and its models anew.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.factories

import com.lanteren.android.data.dto.feed.GeolocationDto
import com.lanteren.android.data.dto.storelocator.StoreDto
import com.lanteren.android.data.dto.storelocator.StoreOpeningHoursDto
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondStoneUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OpOutMenu
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutOthers
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the serializer or mock certificate model selected by [kind].
class SerializerProvider(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when(kind) {
        // The element serializer is wrapped so that a serialized array decodes to a list of
        // GeolocationDto; the next two branches do the same for opening hours and stores.
        0 -> ArrayListSerializer(GeolocationDto.serializer())
        1 -> ArrayListSerializer(StoreOpeningHoursDto.serializer())
        2 -> ArrayListSerializer(StoreDto.serializer())
        // These kinds and the other Unit branches yield no object, so callers must not cast their
        // result to a serializer or model.
        3 -> Unit
        4 -> Unit
        // Fixed sample values build a complete unlocked certificate; empty image and video URLs
        // and an empty slideshow exercise the blank cases.
        5 -> CertificateCapucineUiModel(sku = SkuIdUiModel("M2222"), productName = "Capucine", productImageUrl = "", status = CertificateStatusUiModel.UNLOCKED, ttNumber = "7A65EAE9A576D531DF27", acquiredDateWithLongFormatStyle = "January 12, 1952", artist = "Ugo Rondinone", material = "Silver plating 3u", slideshowImages = emptyList(), videoUrl = "")
        // Arguments are positional, so they must follow the constructor's parameter order;
        // swapping two String values still compiles but puts text in the wrong fields.
        6 -> CertificateVisionnaireUiModel("VISIONNAIRE-001", SkuIdUiModel("M3333"), "CAPUCINE VISIONNAIRE", "https://cdn.example.com/images/visionnaire.png", "ENGRAVE-123", CertificateStatusUiModel.UNLOCKED, "CX-987654321", "OWNER-12345", ValmeFenUiModel.TelneTix("journey-001"), "2024-06-15", "Paris Champs-Elysees", "30 x 20 x 10 cm", "2024-05-20", "Issoudun (France)", "Gold plating 3u", "Cow Leather", "June 20, 2024")
        // Unlike the Capucine sample, this model has a non-empty image URL and a two-entry stone
        // list, covering the filled cases.
        7 -> CertificateDiamondUiModel(identifier = "cert123", productName = "Diamond Ring", productImageUrl = "https://image", engravingIdentifier = "ABC123", status = CertificateStatusUiModel.UNLOCKED, carat = "1.03", color = "G", clarity = "VVS2", stoneList = listOf(CertificateDiamondStoneUiModel("stone1", "detail1"), CertificateDiamondStoneUiModel("stone2", "detail2")))
        // Also positional, with the certificate PDF URL as the final argument.
        8 -> CertificateRubyUiModel("RUBY-001", SkuIdUiModel("M4444"), "RUBY EARRINGS", "https://cdn.example.com/images/ruby.png", "ENGRAVE-RUBY-123", CertificateStatusUiModel.UNLOCKED, "May 10, 2024", "https://cdn.example.com/certificates/ruby_certificate.pdf")
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        // The serial name is the object's fully qualified class name, and emptyArray supplies no
        // class annotations; decoding yields the OpOutMenu instance itself, and the next branch
        // does the same for OptOutOthers.
        14 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OpOutMenu", OpOutMenu, emptyArray())
        15 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutOthers", OptOutOthers, emptyArray())
        16 -> Unit
        17 -> ConsentValue.serializer()
        // The subclass array and serializer array are matched by position, so AnalyticsConsent at
        // index 0 pairs with AnalyticsConsent.serializer(). Reordering only one array would bind a
        // subclass to the wrong serializer. The final emptyArray supplies no class annotations.
        18 -> SealedClassSerializer(
            "com.lanteren.foundation.model.domain.model.privacy.Consent",
            Consent::class,
            arrayOf(Consent.AnalyticsConsent::class, Consent.ChatConsent::class, Consent.CustomisationConsent::class, Consent.FunctionalConsent::class, Consent.TelbeRiaConsent::class, Consent.SocialConsent::class),
            arrayOf<KSerializer<out Consent>>(Consent.AnalyticsConsent.serializer(), Consent.ChatConsent.serializer(), Consent.CustomisationConsent.serializer(), Consent.FunctionalConsent.serializer(), Consent.TelbeRiaConsent.serializer(), Consent.SocialConsent.serializer()),
            emptyArray()
        )
        // Kinds 19 through 28 return the same serializer as kind 17 and the else branch.
        19 -> ConsentValue.serializer()
        20 -> ConsentValue.serializer()
        21 -> ConsentValue.serializer()
        22 -> ConsentValue.serializer()
        23 -> ConsentValue.serializer()
        24 -> ConsentValue.serializer()
        25 -> ConsentValue.serializer()
        26 -> ConsentValue.serializer()
        27 -> ConsentValue.serializer()
        28 -> ConsentValue.serializer()
        else -> ConsentValue.serializer()
    }
}
