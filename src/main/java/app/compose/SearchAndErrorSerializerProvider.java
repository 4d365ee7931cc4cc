/*
 * Hands out kotlinx.serialization serializers for search, error and address DTO fields, one per
 * case index fixed at construction, returned as Object for the caller to cast. Indices 11 to 21
 * produce a serializer, mostly an ArrayListSerializer wrapping an element serializer, while 16 and
 * 18 return a serializer that is not a list serializer. Index 23 returns the boxed Integer 4.
 * Every other index, including negatives and values past 28, returns Unit. Each call to a list
 * case builds a new ArrayListSerializer, so a caller that wants one shared instance must keep the
 * result itself.
 */
package app.compose;

import com.lanteren.android.data.dto.account.china.ChinaAddressDataDto;
import com.lanteren.android.data.dto.error.ErrorDetailsDto;
import com.lanteren.android.data.dto.error.ErrorDto;
import com.lanteren.android.data.dto.producttiny.ProductTinyDto;
import com.lanteren.android.data.dto.search.AutocompleteDisplayDto;
import com.lanteren.android.data.dto.search.LiveSearchDto;
import com.lanteren.android.data.dto.search.LiveSearchTypeDto;
import com.lanteren.android.data.dto.search.SearchAutocompleteDto;
import com.lanteren.android.data.dto.search.SearchHintDto;
import com.lanteren.android.data.dto.search.SearchMatchDto;
import com.lanteren.android.data.dto.search.TrendingDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer provider for search and Error
 */

public final class SearchAndErrorSerializerProvider implements Function0 {
    /**
     * Picks the branch of invoke; only 11 to 21 and 23 yield something other than Unit.
     */
    public final int caseIndex;

    public  SearchAndErrorSerializerProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int index = caseIndex;
        switch(index) {
            // Indices 0 to 10 do no work and only return Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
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
            // Cases 11, 12 and 13 build list-of-string serializers that behave the same way, each
            // a new instance on every call.
            case 11: {
                ChinaAddressDataDto.Companion companion = ChinaAddressDataDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 12: {
                ChinaAddressDataDto.Companion companion = ChinaAddressDataDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 13: {
                ChinaAddressDataDto.Companion companion = ChinaAddressDataDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            // Serializes a list of ErrorDetailsDto elements, such as a JSON array of error detail
            // objects.
            case 14: {
                ErrorDto.Companion companion = ErrorDto.Companion;
                return new ArrayListSerializer(ErrorDetailsDto.Companion.serializer());
            }
            case 15: {
                LiveSearchDto.Companion companion = LiveSearchDto.Companion;
                return new ArrayListSerializer(ProductTinyDto.Companion.serializer());
            }
            // Cases 16 and 18 both return the LiveSearchTypeDto serializer itself, not one wrapped
            // in a list serializer.
            case 16: {
                LiveSearchDto.Companion companion = LiveSearchDto.Companion;
                return LiveSearchTypeDto.Companion.serializer();
            }
            case 17: {
                LiveSearchDto.Companion companion = LiveSearchDto.Companion;
                return new ArrayListSerializer(TrendingDto.Companion.serializer());
            }
            case 18:
                return LiveSearchTypeDto.Companion.serializer();
            // Cases 19, 20 and 21 wrap the match, hint and autocomplete display element
            // serializers in list serializers.
            case 19: {
                SearchAutocompleteDto.Companion companion = SearchAutocompleteDto.Companion;
                return new ArrayListSerializer(SearchMatchDto.Companion.serializer());
            }
            case 20: {
                SearchAutocompleteDto.Companion companion = SearchAutocompleteDto.Companion;
                return new ArrayListSerializer(SearchHintDto.Companion.serializer());
            }
            case 21: {
                SearchMatchDto.Companion companion = SearchMatchDto.Companion;
                return new ArrayListSerializer(AutocompleteDisplayDto.Companion.serializer());
            }
            case 22:
                return Unit.INSTANCE;
            // This is the only result that is neither a serializer nor Unit.
            case 23:
                return 4;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Any index not listed above, negatives included, falls back to Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
