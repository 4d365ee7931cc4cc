/*
 * Supplies one value per selector, mostly kotlinx.serialization serializers for route objects and
 * data transfer classes. Selectors 0 to 3 and 9 to 12 return Unit. Selector 4 returns a Compose
 * mutable int state starting at 0, 5 to 8 build object serializers for the ReturnOrExchangeRoute
 * destinations, and 13 creates a SavedStateViewModelFactory. Selectors 14 through the default
 * return serializers for properties of the care service, repair cancellation, appointment error
 * and interaction DTOs. The cases that use new build a fresh object on every call, so a caller
 * that needs one shared instance must keep the first result.
 */
package app.callbacks4;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.lifecycle.SavedStateViewModelFactory;

import com.lanteren.android.data.dto.careservices.CancellationReasonDto;
import com.lanteren.android.data.dto.careservices.CareServiceDetailDto;
import com.lanteren.android.data.dto.careservices.CareServiceDto;
import com.lanteren.android.data.dto.careservices.CareServiceLineDto;
import com.lanteren.android.data.dto.careservices.CareServiceListDto;
import com.lanteren.android.data.dto.careservices.CareServiceOriginDto;
import com.lanteren.android.data.dto.careservices.CareServicesDto;
import com.lanteren.android.data.dto.careservices.RepairCancellationReasonDto;
import com.lanteren.android.data.dto.osa.legacy.ErrorOnlineStoreAppointmentDto;
import com.lanteren.android.data.dto.osa.legacy.ErrorOnlineStoreAppointmentErrorsDto;
import com.lanteren.android.data.dto.repair.RepairStatusDto;
import com.lanteren.android.data.dto.repair.RepairTypeDto;
import com.lanteren.android.data.dto.wardrobing.InteractionDto;
import com.lanteren.android.data.dto.wardrobing.InteractionResponseDto;
import com.lanteren.android.data.dto.wardrobing.InteractionTypeDto;
import com.lanteren.android.data.dto.wardrobing.RecipientKeyDto;
import com.lanteren.android.data.dto.wardrobing.RecipientTypeDto;
import com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider implements Function0 {
    /**
     * Fixed at construction. The values 0 to 28 pick explicit cases, and anything else, negative
     * values included, falls to the InteractionDto list serializer.
     */
    public final int selector;

    public SerializerProvider(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Each call returns a separate state holder, so two invocations never share the
                // counter.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 5:
                // The string is the serial name recorded for this object. It must match on the
                // encoding and decoding sides, and it does not follow a class rename
                // automatically. The empty Annotation array attaches no class-level annotations to
                // the descriptor.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute.ExchangeVariation", ReturnOrExchangeRoute.ExchangeVariation.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute.Reason", ReturnOrExchangeRoute.Reason.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute.ReturnSummary", ReturnOrExchangeRoute.ReturnSummary.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.orders.components.exchange.ReturnOrExchangeRoute.Selection", ReturnOrExchangeRoute.Selection.INSTANCE, new Annotation[0]);
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return new SavedStateViewModelFactory();
            case 14:
                // Reading the companion field makes the JVM initialize CareServiceDetailDto before
                // the property serializer is returned. The local variable is not used afterwards,
                // and the same pattern repeats for the other DTO companions below.
                CareServiceDetailDto.Companion companion = CareServiceDetailDto.Companion;
                return RepairTypeDto.Companion.serializer();
            case 15:
                CareServiceDetailDto.Companion companion2 = CareServiceDetailDto.Companion;
                return RepairStatusDto.Companion.serializer();
            case 16:
                CareServiceDetailDto.Companion companion3 = CareServiceDetailDto.Companion;
                return CareServiceOriginDto.Companion.serializer();
            case 17:
                CareServiceDetailDto.Companion companion4 = CareServiceDetailDto.Companion;
                // Wraps the element serializer so the property is handled as a list, with each
                // element encoded by CareServiceLineDto's $serializer.
                return new ArrayListSerializer(CareServiceLineDto.$serializer.INSTANCE);
            case 18:
                CareServiceDto.Companion companion5 = CareServiceDto.Companion;
                return CareServiceOriginDto.Companion.serializer();
            case 19:
                CareServiceDto.Companion companion6 = CareServiceDto.Companion;
                // Produces a list of plain strings, with each element handled by StringSerializer.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 20:
                CareServiceListDto.Companion companion7 = CareServiceListDto.Companion;
                return new ArrayListSerializer(CareServicesDto.$serializer.INSTANCE);
            case 21:
                // Cases 16 and 18 go through CareServiceOriginDto.Companion.serializer(), but this
                // case calls createSerializer directly.
                return CareServiceOriginDto.createSerializer();
            case 22:
                CareServicesDto.Companion companion8 = CareServicesDto.Companion;
                return RepairTypeDto.Companion.serializer();
            case 23:
                CareServicesDto.Companion companion9 = CareServicesDto.Companion;
                return RepairStatusDto.Companion.serializer();
            case 24:
                RepairCancellationReasonDto.Companion companion10 = RepairCancellationReasonDto.Companion;
                return new ArrayListSerializer(CancellationReasonDto.$serializer.INSTANCE);
            case 25:
                ErrorOnlineStoreAppointmentDto.Companion companion11 = ErrorOnlineStoreAppointmentDto.Companion;
                return new ArrayListSerializer(ErrorOnlineStoreAppointmentErrorsDto.$serializer.INSTANCE);
            case 26:
                InteractionDto.Companion companion12 = InteractionDto.Companion;
                return RecipientKeyDto.Companion.serializer();
            case 27:
                InteractionDto.Companion companion13 = InteractionDto.Companion;
                return RecipientTypeDto.Companion.serializer();
            case 28:
                InteractionDto.Companion companion14 = InteractionDto.Companion;
                return InteractionTypeDto.Companion.serializer();
            // Selector 29 and any value outside 0 to 28 return a list serializer for
            // InteractionDto elements.
            default:
                InteractionResponseDto.Companion companion15 = InteractionResponseDto.Companion;
                return new ArrayListSerializer(InteractionDto.$serializer.INSTANCE);
        }
    }
}
