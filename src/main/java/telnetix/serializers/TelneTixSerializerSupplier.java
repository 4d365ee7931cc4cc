/*
 * Hands out kotlinx.serialization serializers on demand: the integer fixed at construction picks
 * one of the cases 0 to 28 or the default, and each call to invoke returns that branch's result.
 * Most branches return one of four things: a DTO companion's serializer, a serializer made by a
 * DTO's static createSerializer, a list serializer wrapping an element serializer, or an
 * ObjectSerializer for a singleton. Several indices yield the same serializer, and some yield the
 * Unit singleton rather than any serializer, so callers depend on which index they were built
 * with.
 */
package telnetix.serializers;

import com.lanteren.android.data.dto.common.AssetDto;
import com.lanteren.android.data.dto.telnetix.TelneTixCtaDto;
import com.lanteren.android.data.dto.telnetix.TelneTixFontDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductDisplayStyleDto;
import com.lanteren.android.data.dto.telnetix.TelneTixProductsDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixSizeCardDto;
import com.lanteren.android.data.dto.telnetix.TelneTixSlideDto;
import com.lanteren.android.data.dto.telnetix.TelneTixSliderDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixTextDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixTextModuleAlignmentDto;
import com.lanteren.android.data.dto.telnetix.TelneTixTextModuleTypeDto;
import com.lanteren.android.data.dto.telnetix.TelneTixVideoDataDto;
import com.lanteren.android.data.dto.telnetix.TelneTixWallpaperDataDto;
import com.lanteren.android.data.dto.storemode.StoreModeDataDto;
import com.lanteren.android.data.dto.storemode.StoreModeInfoDto;
import com.lanteren.android.data.dto.storemode.StoreModeSectionDto;
import com.lanteren.android.data.dto.storemode.StoreModeTypeDto;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentRoutes;
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class TelneTixSerializerSupplier implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 behaves like the default and returns
     * Unit.
     */
    public final int type;

    public TelneTixSerializerSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        Object companion;
        switch (this.type) {
            case 0:
                companion = TelneTixProductsDataDto.Companion;
                return TelneTixProductDisplayStyleDto.Companion.serializer();
            case 1:
                companion = TelneTixProductsDataDto.Companion;
                // Cases 1, 3, 8 and 14 all return TelneTixSizeCardDto.Companion.serializer(),
                // while case 2 obtains one through the static createSerializer instead.
                return TelneTixSizeCardDto.Companion.serializer();
            case 2:
                return TelneTixSizeCardDto.createSerializer();
            case 3:
                companion = TelneTixSlideDto.Companion;
                return TelneTixSizeCardDto.Companion.serializer();
            case 4:
                companion = TelneTixSliderDataDto.Companion;
                // The list serializer runs each element through TelneTixSlideDto's generated
                // serializer in turn; cases 11, 16, 18 and 19 follow the same pattern for CTAs,
                // strings, assets and store-mode sections.
                return new ArrayListSerializer(TelneTixSlideDto.$serializer.INSTANCE);
            case 5:
                companion = TelneTixTextDataDto.Companion;
                // Cases 5, 6 and 7 make the same font serializer call.
                return TelneTixFontDto.Companion.serializer();
            case 6:
                companion = TelneTixTextDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 7:
                companion = TelneTixTextDataDto.Companion;
                return TelneTixFontDto.Companion.serializer();
            case 8:
                companion = TelneTixTextDataDto.Companion;
                return TelneTixSizeCardDto.Companion.serializer();
            case 9:
                companion = TelneTixTextDataDto.Companion;
                return TelneTixTextModuleTypeDto.Companion.serializer();
            case 10:
                companion = TelneTixTextDataDto.Companion;
                return TelneTixTextModuleAlignmentDto.Companion.serializer();
            case 11:
                companion = TelneTixTextDataDto.Companion;
                return new ArrayListSerializer(TelneTixCtaDto.$serializer.INSTANCE);
            case 12:
                // Cases 12, 13 and 21 build serializers through static createSerializer calls,
                // whereas cases 10, 9 and 20 fetch theirs from the companions.
                return TelneTixTextModuleAlignmentDto.createSerializer();
            case 13:
                return TelneTixTextModuleTypeDto.createSerializer();
            case 14:
                companion = TelneTixVideoDataDto.Companion;
                return TelneTixSizeCardDto.Companion.serializer();
            case 15:
                companion = TelneTixWallpaperDataDto.Companion;
                // A simple enum serializer over every TelneTixSizeCard constant, with the fully
                // qualified class name as serial name; it encodes by position in values(), so
                // reordering the constants changes what is read back in formats that store the
                // index.
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard", TelneTixSizeCard.values());
            case 16:
                companion = TelneTixWallpaperDataDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 17:
                // ObjectSerializer encodes the singleton as an empty structure and always decodes
                // to the given INSTANCE; the empty Annotation array attaches no class annotations
                // to its descriptor. Cases 25 and 26 do the same for the two AssessmentRoutes
                // objects.
                return new ObjectSerializer("com.lanteren.android.data.dto.storemode.StoreModeDataDto.UnknownStoreModeDataDto", StoreModeDataDto.UnknownStoreModeDataDto.INSTANCE, new Annotation[0]);
            case 18:
                companion = StoreModeInfoDto.Companion;
                return new ArrayListSerializer(AssetDto.$serializer.INSTANCE);
            case 19:
                companion = StoreModeInfoDto.Companion;
                return new ArrayListSerializer(StoreModeSectionDto.$serializer.INSTANCE);
            case 20:
                companion = StoreModeSectionDto.Companion;
                return StoreModeTypeDto.Companion.serializer();
            case 21:
                return StoreModeTypeDto.createSerializer();
            case 22:
                // Cases 22 to 24, 27, 28 and the default return the Unit singleton and build
                // nothing.
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentRoutes.Confirmation", AssessmentRoutes.Confirmation.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentRoutes.Form", AssessmentRoutes.Form.INSTANCE, new Annotation[0]);
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
