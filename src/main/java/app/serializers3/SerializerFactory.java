/*
 * Returns, by an integer kind, either a kotlinx serializer for a product or storage DTO or a
 * dependency object. Cases 0 to 22 give serializers, cases 23 and 24 give a DAO and a preferences
 * repository, and every other kind gives Unit. One instance serves one kind, since invoke takes no
 * arguments.
 */
package app.serializers3;

import app.dispatch.storage.EncryptedPrefsLazy;

import com.lanteren.android.data.di.DataModule;
import com.lanteren.android.data.dto.pdp.DigitalAssetProductDto;
import com.lanteren.android.data.dto.pdp.EditorialContentDto;
import com.lanteren.android.data.dto.pdp.FinishVariationDto;
import com.lanteren.android.data.dto.pdp.HighlightDto;
import com.lanteren.android.data.dto.pdp.MediaDto;
import com.lanteren.android.data.dto.pdp.ModelSizeVariationDto;
import com.lanteren.android.data.dto.pdp.NotSellableReasonDto;
import com.lanteren.android.data.dto.pdp.PackagingVariationDto;
import com.lanteren.android.data.dto.pdp.PanelInformationDto;
import com.lanteren.android.data.dto.pdp.ProductAGECCategoryListDto;
import com.lanteren.android.data.dto.pdp.ProductAGECDataDto;
import com.lanteren.android.data.dto.pdp.ProductAGECDto;
import com.lanteren.android.data.dto.pdp.ProductAGECValueDto;
import com.lanteren.android.data.dto.pdp.ProductBackgroundDto;
import com.lanteren.android.data.dto.pdp.ProductDetailDto;
import com.lanteren.android.data.dto.pdp.ProductDetailSectionDto;
import com.lanteren.android.data.dto.pdp.ProductDto;
import com.lanteren.android.data.dto.pdp.ProductSkuModelDto;
import com.lanteren.android.data.dto.pdp.SellableStatusDto;
import com.lanteren.android.data.dto.pdp.ThreeKitCustomizationDto;
import com.lanteren.android.data.dto.pdp.ThreeKitFeatureDto;
import com.lanteren.android.data.repository.CalendarEventsListData;
import com.lanteren.android.data.repository.LastViewedProductData;
import com.lanteren.android.data.repository.LastViewedProductListData;
import com.lanteren.android.data.repository.SharedPreferencesRepositoryImpl;
import com.lanteren.android.presentation.di.CoreModule;
import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

// Supplies a serializer or dependency chosen by kind.
public final class SerializerFactory implements Function0 {
    /**
     * Set once in the constructor, it decides the single value every invoke call returns.
     */
    public final int kind;

    public SerializerFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each branch builds or fetches its value on every call, so list serializers and the
        // repository are new objects each time.
        switch (this.kind) {
            case 0: {
                // Kinds 0, 1, 4 and 20 call each DTO's own createSerializer accessor rather than
                // its companion's serializer() method.
                return NotSellableReasonDto.access$createSerializer();
            }
            case 1: {
                return PackagingVariationDto.access$createSerializer();
            }
            case 2: {
                final ProductAGECCategoryListDto.Companion companion3 = ProductAGECCategoryListDto.Companion;
                // ArrayListSerializer wraps an element serializer to handle a whole list; here the
                // elements are ProductAGECValueDto, and the ProductAGECCategoryListDto companion
                // is only read.
                return new ArrayListSerializer(ProductAGECValueDto.$serializer.INSTANCE);
            }
            case 3: {
                final ProductAGECDto.Companion companion4 = ProductAGECDto.Companion;
                return new ArrayListSerializer(ProductAGECDataDto.$serializer.INSTANCE);
            }
            case 4: {
                return ProductBackgroundDto.access$createSerializer();
            }
            case 5: {
                final ProductDetailDto.Companion companion5 = ProductDetailDto.Companion;
                return new ArrayListSerializer(ProductDetailSectionDto.$serializer.INSTANCE);
            }
            case 6: {
                final ProductDto.Companion companion6 = ProductDto.Companion;
                // Unlike kind 4, this goes through the ProductBackgroundDto companion's
                // serializer(), so both kinds yield a serializer for the same DTO.
                return ProductBackgroundDto.Companion.serializer();
            }
            case 7: {
                final ProductDto.Companion companion7 = ProductDto.Companion;
                return new ArrayListSerializer(ProductDetailDto.$serializer.INSTANCE);
            }
            case 8: {
                final ProductDto.Companion companion8 = ProductDto.Companion;
                return new ArrayListSerializer(HighlightDto.$serializer.INSTANCE);
            }
            case 9: {
                final ProductDto.Companion companion9 = ProductDto.Companion;
                return new ArrayListSerializer(EditorialContentDto.$serializer.INSTANCE);
            }
            case 10: {
                final ProductDto.Companion companion10 = ProductDto.Companion;
                return new ArrayListSerializer(FinishVariationDto.$serializer.INSTANCE);
            }
            case 11: {
                final ProductDto.Companion companion11 = ProductDto.Companion;
                return new ArrayListSerializer(MediaDto.$serializer.INSTANCE);
            }
            case 12: {
                final ProductDto.Companion companion12 = ProductDto.Companion;
                // Kinds 12, 13 and 14 return equal lists of ProductSkuModelDto, so any of the
                // three gives the same result.
                return new ArrayListSerializer(ProductSkuModelDto.$serializer.INSTANCE);
            }
            case 13: {
                final ProductDto.Companion companion13 = ProductDto.Companion;
                return new ArrayListSerializer(ProductSkuModelDto.$serializer.INSTANCE);
            }
            case 14: {
                final ProductDto.Companion companion14 = ProductDto.Companion;
                return new ArrayListSerializer(ProductSkuModelDto.$serializer.INSTANCE);
            }
            case 15: {
                final ProductDto.Companion companion15 = ProductDto.Companion;
                return new ArrayListSerializer(ModelSizeVariationDto.$serializer.INSTANCE);
            }
            case 16: {
                final ProductDto.Companion companion16 = ProductDto.Companion;
                return new ArrayListSerializer(PanelInformationDto.$serializer.INSTANCE);
            }
            case 17: {
                final ProductDto.Companion companion17 = ProductDto.Companion;
                return new ArrayListSerializer(DigitalAssetProductDto.$serializer.INSTANCE);
            }
            case 18: {
                final SellableStatusDto.Companion companion18 = SellableStatusDto.Companion;
                // Kind 18 gives the NotSellableReasonDto serializer through its companion, which
                // kind 0 reaches through the DTO's accessor.
                return NotSellableReasonDto.Companion.serializer();
            }
            case 19: {
                final ThreeKitCustomizationDto.Companion companion19 = ThreeKitCustomizationDto.Companion;
                // Kinds 19 and 20 both give a ThreeKitFeatureDto serializer, by the companion and
                // by the accessor respectively.
                return ThreeKitFeatureDto.Companion.serializer();
            }
            case 20: {
                return ThreeKitFeatureDto.access$createSerializer();
            }
            case 21: {
                final CalendarEventsListData.Companion companion20 = CalendarEventsListData.Companion;
                // Kinds 21 and 22 give list serializers for calendar events and last-viewed
                // products in the repository data layer.
                return new ArrayListSerializer(CalendarEvent.$serializer.INSTANCE);
            }
            case 22: {
                final LastViewedProductListData.Companion companion21 = LastViewedProductListData.Companion;
                return new ArrayListSerializer(LastViewedProductData.$serializer.INSTANCE);
            }
            case 23: {
                // The DAO comes from the DataModule singleton, so whether it is shared or new
                // depends on that module.
                return DataModule.INSTANCE.getLightUpProductDao();
            }
            case 24: {
                final CoreModule coreModule = CoreModule.INSTANCE;
                // A new repository is made on each call, wrapping a new EncryptedPrefsLazy created
                // with kind 0.
                return new SharedPreferencesRepositoryImpl(new EncryptedPrefsLazy(0));
            }
            case 25: {
                // Kinds 25 through 28 return Unit with no side effect, as the default does.
                return Unit.INSTANCE;
            }
            case 26: {
                return Unit.INSTANCE;
            }
            case 27: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            default:
                // Any kind not listed, negatives included, falls here and returns Unit instead of
                // throwing.
                return Unit.INSTANCE;
        }
    }
}
