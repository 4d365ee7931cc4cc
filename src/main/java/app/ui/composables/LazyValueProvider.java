/*
 * Supplies a no-argument value chosen by an int flag fixed at construction, so one class can serve
 * many call sites that need a callback. Flags 0 to 5 yield Unit. Flags 6 to 19 yield
 * kotlinx.serialization serializers for two route objects, for lists of DTO elements or strings,
 * and for SelectionTypeDto. Flags 20 to 28 throw IllegalStateException naming a theme composition
 * local. Any other flag yields the result of passing five language codes to CollectionsKt.S.
 * Nothing is cached: each call re-runs its branch, and the list branches build a new
 * ArrayListSerializer every time.
 */
package app.ui.composables;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.FontFamily;

import com.lanteren.android.data.dto.catalog.CatalogDto;
import com.lanteren.android.data.dto.catalog.CategoryL1Dto;
import com.lanteren.android.data.dto.catalog.CategoryL2Dto;
import com.lanteren.android.data.dto.catalog.CategoryL2GroupDto;
import com.lanteren.android.data.dto.catalog.CategoryL2RedirectionDto;
import com.lanteren.android.data.dto.catalog.CategoryL3Dto;
import com.lanteren.android.data.dto.wellanix.WellaNixDetailDto;
import com.lanteren.android.data.dto.wellanix.WellaNixDto;
import com.lanteren.android.data.dto.wellanix.PersonalSharingDto;
import com.lanteren.android.data.dto.wellanix.SelectionAssetDto;
import com.lanteren.android.data.dto.wellanix.SelectionProductDto;
import com.lanteren.android.data.dto.wellanix.SelectionTypeDto;
import com.lanteren.android.daltetia.ui.theme.AnimationKt;
import com.lanteren.android.daltetia.ui.theme.ColorKt;
import com.lanteren.android.daltetia.ui.theme.DimensKt;
import com.lanteren.android.daltetia.ui.theme.IconKt;
import com.lanteren.android.daltetia.ui.theme.OpacityKt;
import com.lanteren.android.daltetia.ui.theme.ShapeKt;
import com.lanteren.android.daltetia.ui.theme.SpacingKt;
import com.lanteren.android.daltetia.ui.theme.ThemeKt;
import com.lanteren.android.daltetia.ui.theme.TypographyKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixRoutes;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class LazyValueProvider implements Function0 {

    /**
     * Selects the branch that invoke runs; being final, it makes an instance return the same kind
     * of value on every call. Values outside 0 to 28, negative ones included, reach the default
     * branch.
     */
    public final int flag;

    public LazyValueProvider(int flag) {
        this.flag = flag;
    }

    /**
     * Takes no arguments and reads only the flag, so two instances with equal flags behave the
     * same.
     */
    @Override
    public final Object invoke() {
        switch (this.flag) {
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
                // The first argument is the serial name recorded for this object, so editing the
                // string changes how the LookDetail route is identified when encoded or decoded;
                // the empty array attaches no class annotations.
                return new ObjectSerializer<>("com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixRoutes.LookDetail",
                        TheLookTelneTixRoutes.LookDetail.INSTANCE, new Annotation[0]);
            // Same pattern for LookList; flags 6 and 7 differ only in name and instance.
            case 7:
                return new ObjectSerializer<>("com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixRoutes.LookList",
                        TheLookTelneTixRoutes.LookList.INSTANCE, new Annotation[0]);
            case 8: {
                // Reading a static Companion field makes the JVM initialize the DTO class before
                // the serializer is built; the same kind of read precedes each case from 8 to 18.
                CatalogDto.Companion companion = CatalogDto.Companion;
                // Wraps the generated CategoryL1Dto serializer so a whole list is handled; for
                // example, an encoded array of three category objects decodes into a three-element
                // list.
                return new ArrayListSerializer<>(CategoryL1Dto.$serializer.INSTANCE);
            }
            case 9: {
                CategoryL1Dto.Companion companion = CategoryL1Dto.Companion;
                return new ArrayListSerializer<>(CategoryL2GroupDto.$serializer.INSTANCE);
            }
            case 10: {
                CategoryL2GroupDto.Companion companion = CategoryL2GroupDto.Companion;
                return new ArrayListSerializer<>(CategoryL2Dto.$serializer.INSTANCE);
            }
            case 11: {
                CategoryL2RedirectionDto.Companion companion = CategoryL2RedirectionDto.Companion;
                return new ArrayListSerializer<>(CategoryL3Dto.$serializer.INSTANCE);
            }
            case 12: {
                WellaNixDetailDto.Companion companion = WellaNixDetailDto.Companion;
                // Unlike its neighbours, this returns the element serializer itself, not a list
                // serializer, by asking SelectionTypeDto's companion.
                return SelectionTypeDto.Companion.serializer();
            }
            case 13: {
                WellaNixDetailDto.Companion companion = WellaNixDetailDto.Companion;
                return new ArrayListSerializer<>(SelectionAssetDto.$serializer.INSTANCE);
            }
            case 14: {
                WellaNixDetailDto.Companion companion = WellaNixDetailDto.Companion;
                return new ArrayListSerializer<>(SelectionProductDto.$serializer.INSTANCE);
            }
            case 15: {
                WellaNixDto.Companion companion = WellaNixDto.Companion;
                // Flags 15 and 16 produce equal list serializers for PersonalSharingDto, yet each
                // call creates a separate instance.
                return new ArrayListSerializer<>(PersonalSharingDto.$serializer.INSTANCE);
            }
            case 16: {
                WellaNixDto.Companion companion = WellaNixDto.Companion;
                return new ArrayListSerializer<>(PersonalSharingDto.$serializer.INSTANCE);
            }
            case 17: {
                PersonalSharingDto.Companion companion = PersonalSharingDto.Companion;
                return SelectionTypeDto.Companion.serializer();
            }
            case 18: {
                SelectionAssetDto.Companion companion = SelectionAssetDto.Companion;
                // Elements here are plain strings, handled by the built-in StringSerializer.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 19:
                // Obtains the SelectionTypeDto serializer through the static createSerializer
                // rather than through the companion as flags 12 and 17 do, and reads no Companion
                // first.
                return SelectionTypeDto.createSerializer();
            case 20: {
                // Default factories of composition locals that must always be provided
                ProvidableCompositionLocal local = AnimationKt.LocalAnimations;
                // These branches never return: a caller reaching flags 20 to 28 gets an
                // IllegalStateException whose message names the local, which tells which provider
                // is absent from the composition. The read before the throw only initializes the
                // class holding that local.
                throw new IllegalStateException("no local Acme animations provided");
            }
            case 21: {
                ProvidableCompositionLocal local = ColorKt.LocalColors;
                throw new IllegalStateException("no local Acme colors provided");
            }
            case 22: {
                ProvidableCompositionLocal local = DimensKt.LocalDimens;
                throw new IllegalStateException("no local Acme dimens provided");
            }
            case 23: {
                ProvidableCompositionLocal local = IconKt.LocalIcons;
                throw new IllegalStateException("no local Acme icons provided");
            }
            case 24: {
                ProvidableCompositionLocal local = OpacityKt.LocalOpacity;
                throw new IllegalStateException("no local opacity provided");
            }
            case 25: {
                ProvidableCompositionLocal local = ShapeKt.LocalShapes;
                throw new IllegalStateException("no local Acme shapes provided");
            }
            case 26: {
                ProvidableCompositionLocal local = SpacingKt.LocalSpacings;
                throw new IllegalStateException("no local Acme spacings provided");
            }
            case 27: {
                ProvidableCompositionLocal local = ThemeKt.LocalTheme;
                throw new IllegalStateException("no local theme provided");
            }
            case 28: {
                // Flag 28 repeats flag 27 exactly, message included, so the two cannot be told
                // apart from the exception.
                ProvidableCompositionLocal local = ThemeKt.LocalTheme;
                throw new IllegalStateException("no local theme provided");
            }
            default: {
                // Reached for any unlisted flag. Reading AppFontFamily initializes TypographyKt;
                // then the five codes go to CollectionsKt.S and its result is returned. A new
                // array is built on every call.
                FontFamily fontFamily = TypographyKt.AppFontFamily;
                return CollectionsKt.S(new String[]{"ar", "ja", "ko", "ru", "zh"});
            }
        }
    }
}
