/*
 * Supplies kotlinx.serialization serializers on demand, one per kind value, for care-service,
 * appointment and wishlist DTOs. Kinds 0 to 12 return either a DTO's own serializer or an
 * ArrayListSerializer wrapping an element serializer. Kinds 13 and above, and any negative kind,
 * return Unit. Cases that build an ArrayListSerializer make a new one on each call, so callers
 * wanting one shared instance must keep the first result.
 */
package app.serializer;

import com.lanteren.android.data.dto.careservices.bff.CareServiceContactMethodDto;
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto;
import com.lanteren.android.data.dto.careservices.bff.CareServiceDetailDto;
import com.lanteren.android.data.dto.cyletra.AppointmentTypeDto;
import com.lanteren.android.data.dto.osa.twist.AppointmentItemDto;
import com.lanteren.android.data.dto.osa.twist.AppointmentsDto;
import com.lanteren.android.data.dto.osa.twist.UpdateAppointmentDtoRequest;
import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemDto;
import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemsDto;
import com.lanteren.android.data.dto.wishlist.bff.WishlistDto;
import com.lanteren.android.data.dto.wishlist.bff.WishlistErrorAtgDto;
import com.lanteren.android.data.dto.wishlist.bff.WishlistErrorsAtgDto;
import com.lanteren.android.data.dto.wishlist.bff.WishlistItemDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider implements Function0 {

    /**
     * Callers must pass the number for the serializer they expect; the result is typed Object, so
     * a wrong kind only fails later, when the result is cast.
     */
    public final int kind;

    public SerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 uses the static createSerializer on the contact-method DTO, while kind 1
                // reaches the same DTO type through its companion's serializer().
                return CareServiceContactMethodDto.createSerializer();
            case 1: {
                // Reading a companion field forces the named DTO class to be initialized; the
                // value read is not passed anywhere, here or in the cases below.
                CareServiceCreationDto.Companion companion = CareServiceCreationDto.Companion;
                // The returned serializer belongs to CareServiceContactMethodDto, not to the
                // creation DTO whose companion was read.
                return CareServiceContactMethodDto.Companion.serializer();
            }
            case 2: {
                CareServiceCreationDto.Companion companion = CareServiceCreationDto.Companion;
                // Wraps StringSerializer, so the result handles a list of strings, for example the
                // JSON array ["a","b"].
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 3: {
                CareServiceDetailDto.Companion companion = CareServiceDetailDto.Companion;
                // Kinds 3, 4 and 5 differ only in the element serializer wrapped: Step,
                // InformationSection and AssessmentItem.
                return new ArrayListSerializer(CareServiceDetailDto.Step.$serializer.INSTANCE);
            }
            case 4: {
                CareServiceDetailDto.Companion companion = CareServiceDetailDto.Companion;
                return new ArrayListSerializer(CareServiceDetailDto.InformationSection.$serializer.INSTANCE);
            }
            case 5: {
                CareServiceDetailDto.Assessment.Companion companion = CareServiceDetailDto.Assessment.Companion;
                return new ArrayListSerializer(CareServiceDetailDto.AssessmentItem.$serializer.INSTANCE);
            }
            case 6: {
                AppointmentItemDto.Companion companion = AppointmentItemDto.Companion;
                // Kinds 6 and 9 both return the appointment-type serializer, reached after reading
                // different DTO companions.
                return AppointmentTypeDto.Companion.serializer();
            }
            case 7: {
                AppointmentsDto.Companion companion = AppointmentsDto.Companion;
                // Kinds 7 and 8 return equal list serializers of appointment items, each a new
                // instance.
                return new ArrayListSerializer(AppointmentItemDto.$serializer.INSTANCE);
            }
            case 8: {
                AppointmentsDto.Companion companion = AppointmentsDto.Companion;
                return new ArrayListSerializer(AppointmentItemDto.$serializer.INSTANCE);
            }
            case 9: {
                UpdateAppointmentDtoRequest.Companion companion = UpdateAppointmentDtoRequest.Companion;
                return AppointmentTypeDto.Companion.serializer();
            }
            case 10: {
                AddWishlistItemsDto.Companion companion = AddWishlistItemsDto.Companion;
                // Kinds 10 to 12 cover wishlist payloads: a list of items to add, a wishlist's
                // items, and a list of error entries.
                return new ArrayListSerializer(AddWishlistItemDto.$serializer.INSTANCE);
            }
            case 11: {
                WishlistDto.Companion companion = WishlistDto.Companion;
                return new ArrayListSerializer(WishlistItemDto.$serializer.INSTANCE);
            }
            case 12: {
                WishlistErrorsAtgDto.Companion companion = WishlistErrorsAtgDto.Companion;
                return new ArrayListSerializer(WishlistErrorAtgDto.$serializer.INSTANCE);
            }
            // From here on every case, like default, returns Unit.INSTANCE rather than a
            // serializer, so a caller expecting a serializer must not pass kind 13 or higher, or a
            // negative kind.
            case 13:
                return Unit.INSTANCE;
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
