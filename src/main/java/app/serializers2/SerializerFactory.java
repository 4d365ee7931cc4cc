/*
 * Maps an integer variant to a kotlinx.serialization serializer for the order, exclusive-sales and
 * spotlight DTOs. Each variant from 0 to 26 returns a DTO serializer from createSerializer or
 * Companion.serializer(), or a new ArrayListSerializer wrapping an element's $serializer.INSTANCE.
 * Variants 27, 28 and every other value return Unit.INSTANCE instead. Most cases first read some
 * DTO class's Companion into an unused local, whose only effect is the JVM initialising that
 * class. The variant is fixed at construction, so an instance always yields the same kind of
 * result.
 */
package app.serializers2;

import com.lanteren.android.data.dto.account.orders.CategoryOptionDto;
import com.lanteren.android.data.dto.account.orders.CategoryTypeDto;
import com.lanteren.android.data.dto.account.orders.ChannelDto;
import com.lanteren.android.data.dto.account.orders.DeliveryStateDto;
import com.lanteren.android.data.dto.account.orders.ExchangeErrorCodeDto;
import com.lanteren.android.data.dto.account.orders.ExchangeErrorDetailsDto;
import com.lanteren.android.data.dto.account.orders.ExchangeErrorResponseDto;
import com.lanteren.android.data.dto.account.orders.HistoryOrdersDtoResponse;
import com.lanteren.android.data.dto.account.orders.ItemDto;
import com.lanteren.android.data.dto.account.orders.OngoingOrdersDtoResponse;
import com.lanteren.android.data.dto.account.orders.OrderCustomizationDto;
import com.lanteren.android.data.dto.account.orders.OrderDto;
import com.lanteren.android.data.dto.account.orders.OrderReturnDtoResponse;
import com.lanteren.android.data.dto.account.orders.OrderReturnErrorDto;
import com.lanteren.android.data.dto.account.orders.OrdersDtoResponse;
import com.lanteren.android.data.dto.account.orders.ProductExchangeCategoryDto;
import com.lanteren.android.data.dto.account.orders.ShippingGroupDto;
import com.lanteren.android.data.dto.account.orders.ShippingTypeDto;
import com.lanteren.android.data.dto.account.orders.StateDto;
import com.lanteren.android.data.dto.account.orders.TimelineDto;
import com.lanteren.android.data.dto.account.orders.ValidationDto;
import com.lanteren.android.data.dto.exclusivesales.ExclusiveSalesAvailableDto;
import com.lanteren.android.data.dto.exclusivesales.ExclusiveSalesCategoryLinksDto;
import com.lanteren.android.data.dto.spotlight.SpotlightDto;
import com.lanteren.android.data.dto.spotlight.SpotlightHotspotDto;
import com.lanteren.android.data.dto.spotlight.SpotlightSlideDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

// Supplies the serializer of a DTO field, chosen by variant.
public final class SerializerFactory implements Function0 {
    /**
     * Decides the branch of invoke and is never checked against a range, so negative or large
     * values fall through to default.
     */
    public final int variant;

    public SerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new SerializerFactory(5).invoke() reads ExchangeErrorResponseDto.Companion and
        // returns an ArrayListSerializer whose elements use
        // ExchangeErrorDetailsDto.$serializer.INSTANCE.
        switch (this.variant) {
            // Cases 0, 1, 3, 19, 20 and 23 call createSerializer directly, with no companion read
            // first.
            case 0:
                return CategoryTypeDto.createSerializer();
            case 1:
                return ChannelDto.createSerializer();
            // Variants 2, 4, 10, 15, 17 and 21 get the serializers of StateDto,
            // ExchangeErrorCodeDto, ChannelDto, CategoryTypeDto, ShippingTypeDto and ValidationDto
            // through Companion.serializer(). For the same classes, variants 20, 3, 1, 0, 19 and
            // 23 call createSerializer instead.
            case 2: {
                // The owning class's companion is read first, as the generated code does.
                DeliveryStateDto.Companion companion = DeliveryStateDto.Companion;
                return StateDto.Companion.serializer();
            }
            case 3:
                return ExchangeErrorCodeDto.createSerializer();
            case 4: {
                ExchangeErrorDetailsDto.Companion companion = ExchangeErrorDetailsDto.Companion;
                return ExchangeErrorCodeDto.Companion.serializer();
            }
            case 5: {
                ExchangeErrorResponseDto.Companion companion = ExchangeErrorResponseDto.Companion;
                // A new ArrayListSerializer is built on every call, so two invocations of one
                // variant return distinct objects of the same kind.
                return new ArrayListSerializer<>(ExchangeErrorDetailsDto.$serializer.INSTANCE);
            }
            case 6: {
                HistoryOrdersDtoResponse.Companion companion = HistoryOrdersDtoResponse.Companion;
                return new ArrayListSerializer<>(OrderDto.$serializer.INSTANCE);
            }
            case 7: {
                ItemDto.Companion companion = ItemDto.Companion;
                // The element serializer is whatever BuiltinSerializersKt.c returns for
                // StringSerializer.INSTANCE, not StringSerializer itself.
                return new ArrayListSerializer<>(BuiltinSerializersKt.c(StringSerializer.INSTANCE));
            }
            // Variants 7 and 8 read the same ItemDto companion but yield different element types,
            // so the variant alone decides the result.
            case 8: {
                ItemDto.Companion companion = ItemDto.Companion;
                return new ArrayListSerializer<>(OrderCustomizationDto.$serializer.INSTANCE);
            }
            // Variants 6, 9, 13 and 14 all yield a list serializer of OrderDto. Only the companion
            // read first differs, and 13 and 14 read the same one.
            case 9: {
                OngoingOrdersDtoResponse.Companion companion = OngoingOrdersDtoResponse.Companion;
                return new ArrayListSerializer<>(OrderDto.$serializer.INSTANCE);
            }
            case 10: {
                OrderDto.Companion companion = OrderDto.Companion;
                return ChannelDto.Companion.serializer();
            }
            case 11: {
                OrderDto.Companion companion = OrderDto.Companion;
                return new ArrayListSerializer<>(ShippingGroupDto.$serializer.INSTANCE);
            }
            case 12: {
                OrderReturnDtoResponse.Companion companion = OrderReturnDtoResponse.Companion;
                return new ArrayListSerializer<>(OrderReturnErrorDto.$serializer.INSTANCE);
            }
            case 13: {
                OrdersDtoResponse.Companion companion = OrdersDtoResponse.Companion;
                return new ArrayListSerializer<>(OrderDto.$serializer.INSTANCE);
            }
            case 14: {
                OrdersDtoResponse.Companion companion = OrdersDtoResponse.Companion;
                return new ArrayListSerializer<>(OrderDto.$serializer.INSTANCE);
            }
            case 15: {
                ProductExchangeCategoryDto.Companion companion = ProductExchangeCategoryDto.Companion;
                return CategoryTypeDto.Companion.serializer();
            }
            case 16: {
                ProductExchangeCategoryDto.Companion companion = ProductExchangeCategoryDto.Companion;
                return new ArrayListSerializer<>(CategoryOptionDto.$serializer.INSTANCE);
            }
            case 17: {
                ShippingGroupDto.Companion companion = ShippingGroupDto.Companion;
                return ShippingTypeDto.Companion.serializer();
            }
            case 18: {
                ShippingGroupDto.Companion companion = ShippingGroupDto.Companion;
                return new ArrayListSerializer<>(ItemDto.$serializer.INSTANCE);
            }
            case 19:
                return ShippingTypeDto.createSerializer();
            case 20:
                return StateDto.createSerializer();
            case 21: {
                TimelineDto.Companion companion = TimelineDto.Companion;
                return ValidationDto.Companion.serializer();
            }
            case 22: {
                TimelineDto.Companion companion = TimelineDto.Companion;
                return new ArrayListSerializer<>(DeliveryStateDto.$serializer.INSTANCE);
            }
            case 23:
                return ValidationDto.createSerializer();
            case 24: {
                ExclusiveSalesAvailableDto.Companion companion = ExclusiveSalesAvailableDto.Companion;
                return new ArrayListSerializer<>(ExclusiveSalesCategoryLinksDto.$serializer.INSTANCE);
            }
            case 25: {
                SpotlightDto.Companion companion = SpotlightDto.Companion;
                return new ArrayListSerializer<>(SpotlightSlideDto.$serializer.INSTANCE);
            }
            case 26: {
                SpotlightSlideDto.Companion companion = SpotlightSlideDto.Companion;
                return new ArrayListSerializer<>(SpotlightHotspotDto.$serializer.INSTANCE);
            }
            // Variants 27 and 28 behave like default: they return Unit.INSTANCE rather than a
            // serializer, so casting the result to a serializer would throw ClassCastException.
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
