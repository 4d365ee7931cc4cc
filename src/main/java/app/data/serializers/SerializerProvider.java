/*
 * Supplies, on each invoke, a value chosen by the index fixed at construction: a
 * kotlinx.serialization serializer for product-filter, product-list or section DTOs, the CLASSIC
 * launcher icon type, or Unit. Serializer branches build a fresh instance with new on every call,
 * so a caller that wants one shared instance has to keep the first result. Indexes 3, 4, 6 to 15,
 * 27 and 28, and every value outside 0 to 28, return Unit.
 */
package app.data.serializers;

import com.lanteren.android.data.dto.common.AssetDto;
import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto;
import com.lanteren.android.data.dto.connectivity.meltalin.MeltaLinSectionDto;
import com.lanteren.android.data.dto.productfilter.ProductFilterDataDtoLegacy;
import com.lanteren.android.data.dto.productfilter.ProductFilterDtoLegacy;
import com.lanteren.android.data.dto.productfilter.ProductFilterTypeDtoLegacy;
import com.lanteren.android.data.dto.productshort.ProductBooleanFilterDto;
import com.lanteren.android.data.dto.productshort.ProductFilterDataTypeDto;
import com.lanteren.android.data.dto.productshort.ProductFilterValueDto;
import com.lanteren.android.data.dto.productshort.ProductFiltersCategoryDto;
import com.lanteren.android.data.dto.productshort.ProductFiltersDto;
import com.lanteren.android.data.dto.productshort.ProductListDto;
import com.lanteren.android.data.dto.productshort.ProductListOptionDto;
import com.lanteren.android.data.dto.productshort.ProductListSectionDto;
import com.lanteren.android.data.dto.productshort.ProductShortDto;
import com.lanteren.android.data.dto.productshort.ProductSortDto;
import com.lanteren.android.data.dto.productshort.ProductVariationDto;
import com.lanteren.android.presentation.model.onboarding.IconLauncherType;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider implements Function0 {
    public final int index;

    /**
     * The index is never checked here; a value no case matches falls to the default branch and
     * yields Unit.
     */
    public SerializerProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The first argument becomes the serial name for this object, so editing that
                // string changes the serialized form; decoding hands back the single INSTANCE
                // rather than a new object.
                return new ObjectSerializer("com.lanteren.android.data.dto.productfilter.ProductFilterDataDtoLegacy.UnknownProductFilterDataDtoLegacy", ProductFilterDataDtoLegacy.UnknownProductFilterDataDtoLegacy.INSTANCE, new Annotation[0]);
            case 1:
                ProductFilterDtoLegacy.Companion companion = ProductFilterDtoLegacy.Companion;
                // Delegates to the serializer that the type's companion provides instead of
                // building one here.
                return ProductFilterTypeDtoLegacy.Companion.serializer();
            case 2:
                // Obtains the serializer through the type's static factory, unlike index 1, which
                // goes through its companion.
                return ProductFilterTypeDtoLegacy.createSerializer();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // The only branch that returns an enum constant rather than a serializer or Unit.
                return IconLauncherType.CLASSIC;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                MeltaLinSectionDto.Companion companion2 = MeltaLinSectionDto.Companion;
                // List branches wrap an element serializer in ArrayListSerializer; index 16, for
                // instance, handles a JSON array whose items are each a FaqCategoryDto object.
                return new ArrayListSerializer(FaqCategoryDto.$serializer.INSTANCE);
            case 17:
                MeltaLinSectionDto.Companion companion3 = MeltaLinSectionDto.Companion;
                // Index 17 handles plain string lists, so an array of "a" and "b" decodes to a
                // two-element list.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 18:
                ProductFilterDataTypeDto.Simple.Companion companion4 = ProductFilterDataTypeDto.Simple.Companion;
                return new ArrayListSerializer(ProductFilterValueDto.$serializer.INSTANCE);
            case 19:
                // Follows the same pattern as index 0, but for the UnknownProductFilterDataTypeDto
                // singleton; the empty annotation array adds no class annotations to the
                // descriptor.
                return new ObjectSerializer("com.lanteren.android.data.dto.productshort.ProductFilterDataTypeDto.UnknownProductFilterDataTypeDto", ProductFilterDataTypeDto.UnknownProductFilterDataTypeDto.INSTANCE, new Annotation[0]);
            case 20:
                ProductFiltersDto.Companion companion5 = ProductFiltersDto.Companion;
                return new ArrayListSerializer(ProductFiltersCategoryDto.$serializer.INSTANCE);
            case 21:
                ProductFiltersDto.Companion companion6 = ProductFiltersDto.Companion;
                return new ArrayListSerializer(ProductBooleanFilterDto.$serializer.INSTANCE);
            case 22:
                ProductListDto.Companion companion7 = ProductListDto.Companion;
                return new ArrayListSerializer(ProductListSectionDto.$serializer.INSTANCE);
            case 23:
                ProductListOptionDto.Companion companion8 = ProductListOptionDto.Companion;
                return new ArrayListSerializer(ProductSortDto.$serializer.INSTANCE);
            case 24:
                ProductListSectionDto.Companion companion9 = ProductListSectionDto.Companion;
                // Indexes 24 to 26 each wrap a different generated element serializer, so passing
                // a different index changes which item type the list expects.
                return new ArrayListSerializer(ProductShortDto.$serializer.INSTANCE);
            case 25:
                ProductShortDto.Companion companion10 = ProductShortDto.Companion;
                return new ArrayListSerializer(ProductVariationDto.$serializer.INSTANCE);
            case 26:
                ProductShortDto.Companion companion11 = ProductShortDto.Companion;
                return new ArrayListSerializer(AssetDto.$serializer.INSTANCE);
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Covers index 29 and above as well as negative indexes.
            default:
                return Unit.INSTANCE;
        }
    }
}
