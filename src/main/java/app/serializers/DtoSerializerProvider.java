/*
 * Supplies kotlinx.serialization serializers for checkout, appointment and repair DTO fields, one
 * per case index fixed at construction, returned as Object for the caller to cast. Indices 0 to 13
 * produce a serializer in one of three ways: an ArrayListSerializer around a generated element
 * serializer, a type's createSerializer, or its companion's serializer(). Every other index
 * returns Unit. Each call to a list case builds a fresh ArrayListSerializer.
 */
package app.serializers;

import com.lanteren.android.data.dto.account.checkoutconfirmationdetail.CheckoutConfirmationDetailDto;
import com.lanteren.android.data.dto.account.checkoutconfirmationdetail.CheckoutItemDto;
import com.lanteren.android.data.dto.cart.bff.CartSampleItemDto;
import com.lanteren.android.data.dto.cyletra.AppointmentAvailabilitiesDtoResponse;
import com.lanteren.android.data.dto.cyletra.AppointmentTypeDto;
import com.lanteren.android.data.dto.cyletra.ConfirmAppointmentDtoRequest;
import com.lanteren.android.data.dto.cyletra.PrebookAppointmentDtoRequest;
import com.lanteren.android.data.dto.cyletra.PrebookContextDto;
import com.lanteren.android.data.dto.cyletra.SlotDto;
import com.lanteren.android.data.dto.cyletra.StoreSlotInfoDto;
import com.lanteren.android.data.dto.repair.RepairStatusDto;
import com.lanteren.android.data.dto.repair.RepairStatusTranslationDto;
import com.lanteren.android.data.dto.repair.RepairTypeDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Provides serializers in DTO Sets
 */

public final class DtoSerializerProvider implements Function0 {
    /**
     * Picks the branch of invoke; values 0 to 13 give a serializer, and any other value gives
     * Unit.
     */
    public final int caseIndex;

    public  DtoSerializerProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int index = caseIndex;

        switch(index) {
        case 0: {
            CheckoutConfirmationDetailDto.Companion companion = CheckoutConfirmationDetailDto.Companion;
            // Wraps the generated CheckoutItemDto serializer singleton, so the result reads and
            // writes a list of checkout items.
            return new ArrayListSerializer(CheckoutItemDto.$serializer.INSTANCE);
        }
        case 1: {
            CheckoutConfirmationDetailDto.Companion companion = CheckoutConfirmationDetailDto.Companion;
            return new ArrayListSerializer(CartSampleItemDto.$serializer.INSTANCE);
        }
        case 2: {
            AppointmentAvailabilitiesDtoResponse.Companion companion = AppointmentAvailabilitiesDtoResponse.Companion;
            // Unlike the other list cases, this one wraps the string serializer instead of a DTO
            // element serializer.
            return new ArrayListSerializer(StringSerializer.INSTANCE);
        }
        case 3: {
            AppointmentAvailabilitiesDtoResponse.Companion companion = AppointmentAvailabilitiesDtoResponse.Companion;
            return new ArrayListSerializer(StoreSlotInfoDto.$serializer.INSTANCE);
        }
        // Built through createSerializer, while cases 5 and 6 reach AppointmentTypeDto through its
        // companion's serializer() instead.
        case 4:
            return AppointmentTypeDto.createSerializer();
        case 5: {
            ConfirmAppointmentDtoRequest.Companion companion = ConfirmAppointmentDtoRequest.Companion;
            return AppointmentTypeDto.Companion.serializer();
        }
        case 6: {
            PrebookAppointmentDtoRequest.Companion companion = PrebookAppointmentDtoRequest.Companion;
            return AppointmentTypeDto.Companion.serializer();
        }
        case 7: {
            PrebookAppointmentDtoRequest.Companion companion = PrebookAppointmentDtoRequest.Companion;
            return PrebookContextDto.Companion.serializer();
        }
        // Built through createSerializer, while case 7 gets the PrebookContextDto serializer
        // through the companion.
        case 8:
            return PrebookContextDto.createSerializer();
        // Cases 9 and 10 both build a list-of-SlotDto serializer, a new instance on each call.
        case 9: {
            StoreSlotInfoDto.Companion companion = StoreSlotInfoDto.Companion;
            return new ArrayListSerializer(SlotDto.$serializer.INSTANCE);
        }
        case 10: {
            StoreSlotInfoDto.Companion companion = StoreSlotInfoDto.Companion;
            return new ArrayListSerializer(SlotDto.$serializer.INSTANCE);
        }
        // Built through createSerializer, while case 12 reaches the RepairStatusDto serializer
        // through its companion.
        case 11:
            return RepairStatusDto.createSerializer();
        case 12: {
            RepairStatusTranslationDto.Companion companion = RepairStatusTranslationDto.Companion;
            return RepairStatusDto.Companion.serializer();
        }
        case 13:
            return RepairTypeDto.createSerializer();
        // Indices 14 to 28, and any value outside 0 to 28, do no work and return Unit.
        case 14:
            return Unit.INSTANCE;
        case 15:
            return Unit.INSTANCE;
        case 16:
            return Unit.INSTANCE;
        case 17:
            return Unit.INSTANCE;
        case 18:
            return Unit.INSTANCE;
        case 19:
            return Unit.INSTANCE;
        case 20:
            return Unit.INSTANCE;
        case 21:
            return Unit.INSTANCE;
        case 22:
            return Unit.INSTANCE;
        case 23:
            return Unit.INSTANCE;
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
        default:
            return Unit.INSTANCE;
        }
    }
}
