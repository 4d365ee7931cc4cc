/*
 * Hands out kotlinx.serialization serializers on demand, as a Kotlin no-argument function whose
 * integer variant, fixed at construction, picks one factory from a single switch. Most cases
 * either wrap an element serializer in an ArrayListSerializer to get a list serializer, or return
 * a serializer from a companion. A few call static createSerializer helpers or build an enum
 * serializer. Each invoke that reaches an ArrayListSerializer case creates a new instance, so two
 * calls never return the same list serializer object.
 */
package app.serialization;

import com.lanteren.android.data.dto.address.twist.AddressCreationDto;
import com.lanteren.android.data.dto.address.twist.AddressDto;
import com.lanteren.android.data.dto.address.twist.AddressesResponseDto;
import com.lanteren.android.data.dto.common.AssetDto;
import com.lanteren.android.data.dto.telnetix.TelneTixAssetDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixAssetDto;
import com.lanteren.android.data.dto.telnetix.TelneTixCarouselDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixCtaDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixCtaDto;
import com.lanteren.android.data.dto.telnetix.TelneTixCtaListDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixExpansionDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixExpansionPanelDto;
import com.lanteren.android.data.dto.telnetix.TelneTixFontDto;
import com.lanteren.android.data.dto.telnetix.TelneTixLookCardDto;
import com.lanteren.android.data.dto.telnetix.TelneTixPageDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductDisplayStyleDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductImageStyleDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductListDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductModelDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductTabsDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductTabsDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductsDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixSectionsDtoSerializer;
import com.lanteren.android.data.dto.telnetix.TelneTixSizeCardDto;
import com.lanteren.android.data.dto.producttiny.ProductTinyDto;
import com.lanteren.android.data.dto.profile.PhoneNumberDto;
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard;
import com.lanteren.foundation.model.domain.model.privacy.Consent;
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class SerializerProvider implements Function0 {
    // selects which of the merged serializer factories runs
    public final int variant;

    public SerializerProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants run from 0 to 28, and 29 and every other value, negatives included, fall to the
        // default branch. Several numbers return the same kind of serializer; for example, 6, 7,
        // 12 and 13 all give the font serializer.
        switch (this.variant) {
            case 0:
                Consent.SocialConsent.Companion companion = Consent.SocialConsent.Companion;
                return ConsentValue.Companion.serializer();
            case 1:
                // Unlike variant 0, this gets the ConsentValue serializer through the static
                // createSerializer helper instead of the companion.
                return ConsentValue.createSerializer();
            case 2:
                return CharDirectionality.a();
            case 3:
                AddressCreationDto.Companion companion2 = AddressCreationDto.Companion;
                // Variants 3 and 4 return the same shape: a list serializer whose elements use the
                // generated PhoneNumberDto serializer.
                return new ArrayListSerializer(PhoneNumberDto.$serializer.INSTANCE);
            case 4:
                AddressDto.Companion companion3 = AddressDto.Companion;
                return new ArrayListSerializer(PhoneNumberDto.$serializer.INSTANCE);
            case 5:
                AddressesResponseDto.Companion companion4 = AddressesResponseDto.Companion;
                // Each list element is encoded with the same generated rules as a single
                // AddressDto.
                return new ArrayListSerializer(AddressDto.$serializer.INSTANCE);
            case 6:
                TelneTixAssetDataDto.Companion companion5 = TelneTixAssetDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 7:
                TelneTixAssetDataDto.Companion companion6 = TelneTixAssetDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 8:
                TelneTixAssetDataDto.Companion companion7 = TelneTixAssetDataDto.Companion;
                return TelneTixSizeCardDto.Companion.serializer();
            case 9:
                TelneTixAssetDto.Companion companion8 = TelneTixAssetDto.Companion;
                return TelneTixSizeCardDto.Companion.serializer();
            case 10:
                TelneTixCarouselDataDto.Companion companion9 = TelneTixCarouselDataDto.Companion;
                // Builds an enum serializer on each call. The string is its serial name, and the
                // values array fixes which TelneTixSizeCard entries it can read and write. Because
                // values() is read at invoke time, entries added to the enum are included.
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard", TelneTixSizeCard.values());
            case 11:
                TelneTixCarouselDataDto.Companion companion10 = TelneTixCarouselDataDto.Companion;
                return new ArrayListSerializer(TelneTixAssetDto.$serializer.INSTANCE);
            case 12:
                TelneTixCtaDataDto.Companion companion11 = TelneTixCtaDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 13:
                TelneTixCtaDataDto.Companion companion12 = TelneTixCtaDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 14:
                TelneTixCtaDataDto.Companion companion13 = TelneTixCtaDataDto.Companion;
                // Variants 8, 9 and 14 all return the size card serializer from the
                // TelneTixSizeCardDto companion.
                return TelneTixSizeCardDto.Companion.serializer();
            case 15:
                TelneTixCtaDataDto.Companion companion14 = TelneTixCtaDataDto.Companion;
                return new ArrayListSerializer(TelneTixLookCardDto.$serializer.INSTANCE);
            case 16:
                TelneTixCtaListDataDto.Companion companion15 = TelneTixCtaListDataDto.Companion;
                return new ArrayListSerializer(TelneTixCtaDto.$serializer.INSTANCE);
            case 17:
                TelneTixExpansionDataDto.Companion companion16 = TelneTixExpansionDataDto.Companion;
                return new ArrayListSerializer(TelneTixExpansionPanelDto.$serializer.INSTANCE);
            case 18:
                // Variant 18 builds the font serializer through the static helper, while 6, 7, 12
                // and 13 reach it through the TelneTixFontDto companion.
                return TelneTixFontDto.createSerializer();
            case 19:
                TelneTixLookCardDto.Companion companion17 = TelneTixLookCardDto.Companion;
                return new ArrayListSerializer(AssetDto.$serializer.INSTANCE);
            case 20:
                TelneTixPageDto.Companion companion18 = TelneTixPageDto.Companion;
                // Elements use TelneTixSectionsDtoSerializer, a serializer object rather than a
                // generated $serializer, so page sections are encoded by whatever rules that
                // object defines.
                return new ArrayListSerializer(TelneTixSectionsDtoSerializer.INSTANCE);
            case 21:
                // Variants 21 and 22 build the display style and image style serializers through
                // their static helpers. Variant 25 takes the display style one from its companion,
                // and 24 and the default take the image style one.
                return TelneTixProductDisplayStyleDto.createSerializer();
            case 22:
                return TelneTixProductImageStyleDto.createSerializer();
            case 23:
                TelneTixProductListDataDto.Companion companion19 = TelneTixProductListDataDto.Companion;
                // Variants 23 and 27 both yield a list serializer of ProductTinyDto elements.
                return new ArrayListSerializer(ProductTinyDto.$serializer.INSTANCE);
            case 24:
                TelneTixProductListDataDto.Companion companion20 = TelneTixProductListDataDto.Companion;
                return TelneTixProductImageStyleDto.Companion.serializer();
            case 25:
                TelneTixProductListDataDto.Companion companion21 = TelneTixProductListDataDto.Companion;
                return TelneTixProductDisplayStyleDto.Companion.serializer();
            case 26:
                TelneTixProductTabsDataDto.Companion companion22 = TelneTixProductTabsDataDto.Companion;
                return new ArrayListSerializer(TelneTixProductTabsDto.$serializer.INSTANCE);
            case 27:
                TelneTixProductTabsDto.Companion companion23 = TelneTixProductTabsDto.Companion;
                return new ArrayListSerializer(ProductTinyDto.$serializer.INSTANCE);
            case 28:
                TelneTixProductsDataDto.Companion companion24 = TelneTixProductsDataDto.Companion;
                return new ArrayListSerializer(TelneTixProductModelDto.$serializer.INSTANCE);
            default:
                TelneTixProductsDataDto.Companion companion25 = TelneTixProductsDataDto.Companion;
                return TelneTixProductImageStyleDto.Companion.serializer();
        }
    }
}
