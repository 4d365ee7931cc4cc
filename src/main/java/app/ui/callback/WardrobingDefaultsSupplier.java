/*
 * Hands out a kotlinx.serialization serializer for the wardrobing DTOs, chosen by an int kind
 * fixed at construction. invoke() returns an element serializer in some branches and a list
 * serializer in others. The list serializers are built by wrapping an element serializer in
 * ArrayListSerializer. Because the return type is Object, callers must cast to the serializer type
 * they expect. Unit comes back for kind 14 and above and for negatives.
 */
package app.ui.callback;

import com.lanteren.android.data.dto.wardrobing.InteractionDto;
import com.lanteren.android.data.dto.wardrobing.InteractionTypeDto;
import com.lanteren.android.data.dto.wardrobing.RecipientKeyDto;
import com.lanteren.android.data.dto.wardrobing.RecipientTypeDto;
import com.lanteren.android.data.dto.wardrobing.SharingDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingAssetDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingAssetScopeDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingAssetTypeDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingProductDto;
import com.lanteren.android.data.dto.wardrobing.WardrobingSharingDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Supplies the serializers used by the wardrobing DTOs, selected by kind.
 * Kinds without a serializer return Unit.
 */
public final class WardrobingDefaultsSupplier implements Function0 {

    /**
     * Selects the serializer. Kinds 0 to 13 each yield a serializer, and every other value yields
     * Unit.
     */
    public final int kind;


    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0, 1, 2, 7 and 8 use each DTO's createSerializer(). Kinds 4 and 5 instead
                // go through the Companion's serializer() for the asset type and asset scope, so
                // those two types each appear twice with different factories.
                return InteractionTypeDto.createSerializer();
            case 1:
                return RecipientKeyDto.createSerializer();
            case 2:
                return RecipientTypeDto.createSerializer();
            case 3:
                // Each call builds a new ArrayListSerializer around the element serializer,
                // producing a serializer for a list of that element. For example, kind 3 handles a
                // list of SharingDto.
                return new ArrayListSerializer(SharingDto.$serializer.INSTANCE);
            case 4:
                return WardrobingAssetTypeDto.Companion.serializer();
            case 5:
                return WardrobingAssetScopeDto.Companion.serializer();
            case 6:
                // Kind 6 handles a list of plain strings through the library's StringSerializer.
                return new ArrayListSerializer(StringSerializer.INSTANCE);

            case 7:
                return WardrobingAssetScopeDto.createSerializer();
            case 8:
                return WardrobingAssetTypeDto.createSerializer();
            case 9:
                // Kinds 9 to 13 are list serializers over the product, asset, sharing, wardrobing
                // and interaction DTO serializers, in that order.
                return new ArrayListSerializer(WardrobingProductDto.$serializer.INSTANCE);

            case 10:
                return new ArrayListSerializer(WardrobingAssetDto.$serializer.INSTANCE);



            case 11:
                return new ArrayListSerializer(WardrobingSharingDto.$serializer.INSTANCE);


            case 12:
                return new ArrayListSerializer(WardrobingDto.$serializer.INSTANCE);


            case 13:
                return new ArrayListSerializer(InteractionDto.$serializer.INSTANCE);

            case 14:
                // From here on every branch returns Unit, so kinds 14 to 28 give the same result
                // as the default.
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

    public WardrobingDefaultsSupplier(int kind) {
        this.kind = kind;
    }
}
