/*
 * Returns, per mode, either Unit or an object from a serializer factory, so each instance can act
 * as a zero-argument factory called on demand. Modes 9, 10, 15 and 16 wrap an element serializer
 * in ArrayListSerializer. Modes 19 and 20 build enum serializers with createSimpleEnumSerializer.
 * Modes 8 and 11 to 14 return what the named companion or createSerializer methods give. Mode 17
 * throws instead of returning, and the remaining modes, including any value past 28 or below 0,
 * yield Unit.
 */
package app.spotlight;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.data.dto.avatar.AvatarItemDto;
import com.lanteren.android.data.dto.avatar.AvatarResponseDto;
import com.lanteren.android.data.dto.avatar.AvatarSectionDto;
import com.lanteren.android.data.dto.model3dasset.Model3dAssetDto;
import com.lanteren.android.data.dto.model3dasset.Model3dAssetNameDto;
import com.lanteren.android.data.dto.model3dasset.Model3dAssetTypeDto;
import com.lanteren.android.data.dto.travel.FlightTravelDto;
import com.lanteren.android.data.dto.travel.Passenger;
import com.lanteren.android.data.dto.travel.TrainTravelDto;
import com.lanteren.android.data.dto.travel.Traveler;
import com.lanteren.android.presentation.contact.ContactUsTrackerKt;
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint;
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightHotspotsKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightOnboardingKt;
import com.lanteren.foundation.model.domain.model.sync.Feature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class LazyDependencyProvider implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;

    public LazyDependencyProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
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
                float f = SpotlightHotspotsKt.hotspotSize;
                return Unit.INSTANCE;
            case 7:
                float f2 = SpotlightOnboardingKt.LottieHeight;
                return Unit.INSTANCE;
            case 8:
                // Mode 8 returns whatever Feature.serializer12 produces. The caller receives it as
                // a plain Object and has to cast it to the type it expects.
                return Feature.serializer12();
            case 9:
                AvatarResponseDto.Companion companion = AvatarResponseDto.Companion;
                // ArrayListSerializer turns the element serializer into one for a list of
                // AvatarSectionDto values. Mode 10 does the same with AvatarItemDto elements.
                return new ArrayListSerializer(AvatarSectionDto.$serializer.INSTANCE);
            case 10:
                AvatarSectionDto.Companion companion2 = AvatarSectionDto.Companion;
                return new ArrayListSerializer(AvatarItemDto.$serializer.INSTANCE);
            case 11:
                Model3dAssetDto.Companion companion3 = Model3dAssetDto.Companion;
                // Modes 11 and 12 take the serializer from each type's companion, while modes 13
                // and 14 call createSerializer on the same two types directly.
                return Model3dAssetTypeDto.Companion.serializer();
            case 12:
                Model3dAssetDto.Companion companion4 = Model3dAssetDto.Companion;
                return Model3dAssetNameDto.Companion.serializer();
            case 13:
                return Model3dAssetNameDto.createSerializer();
            case 14:
                return Model3dAssetTypeDto.createSerializer();
            case 15:
                FlightTravelDto.Companion companion5 = FlightTravelDto.Companion;
                // Same list pattern as modes 9 and 10, here with Passenger elements, and with
                // Traveler elements in mode 16.
                return new ArrayListSerializer(Passenger.$serializer.INSTANCE);
            case 16:
                TrainTravelDto.Companion companion6 = TrainTravelDto.Companion;
                return new ArrayListSerializer(Traveler.$serializer.INSTANCE);
            case 17:
                ProvidableCompositionLocal providableCompositionLocal = ContactUsTrackerKt.localContactUsTracker;
                // Mode 17 never returns a value. It reads the ContactUsTracker composition local
                // field and then always throws IllegalStateException with this message.
                throw new IllegalStateException("no local ContactUsTracker provided");
            case 18:
                return Unit.INSTANCE;
            case 19:
                SocialLoginUiModel.Companion companion7 = SocialLoginUiModel.Companion;
                // The fully qualified name becomes the descriptor's serial name, and the constants
                // from values() become the serializer's elements in declaration order. Mode 20
                // does the same for TrackingAuthEntryPoint.
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin", TrackingAuthOrigin.values());
            case 20:
                SocialLoginUiModel.Companion companion8 = SocialLoginUiModel.Companion;
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint", TrackingAuthEntryPoint.values());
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
            // Reached by any mode outside 0 to 28, so an unexpected mode quietly returns Unit
            // rather than failing.
            default:
                return Unit.INSTANCE;
        }
    }
}
