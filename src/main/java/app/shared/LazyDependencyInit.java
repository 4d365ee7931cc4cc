/*
 * Supplies objects on demand through one Function0 whose invoke branches on the kind chosen at
 * construction. Kinds 6 to 14 build kotlinx.serialization serializers for DTO fields, mostly list
 * serializers around an element serializer. Kinds 25 to 27 create a Compose mutable float state
 * starting at 0. Kind 28 builds an OkHttp client with 30-second timeouts, and every other kind
 * returns Unit. No state is kept between calls apart from kind, so each invoke builds a new
 * result.
 */
package app.shared;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import com.lanteren.android.data.dto.common.CookieDto;
import com.lanteren.android.data.dto.common.PageUrlDto;
import com.lanteren.android.data.dto.pdp.DigitalAssetProductDto;
import com.lanteren.android.data.dto.pdp.ProductBackgroundDto;
import com.lanteren.android.data.dto.product.productshortlegacy.ProductBrandContentDto;
import com.lanteren.android.data.dto.product.productshortlegacy.ProductShortDtoLegacy;
import com.lanteren.android.data.dto.product.productshortlegacy.ProductShortListDtoLegacy;
import com.lanteren.android.data.dto.product.productshortlegacy.ProductVarianceDto;
import com.lanteren.android.data.dto.productfilter.ProductFilterDtoLegacy;
import com.lanteren.android.presentation.LVApplication;
import com.lanteren.android.presentation.di.BuildConfigDiModule;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okhttp3.OkHttpClient;

public final class LazyDependencyInit implements Function0 {
    /**
     * Branch selector for invoke, fixed at construction; values 0 to 28 have their own case and
     * anything else reaches default.
     */
    public final int kind;

    public LazyDependencyInit(int kind) {
        this.kind = kind;
    }

    /**
     * The application argument is not stored; this constructor only sets kind to 28, so invoke
     * yields the HTTP client.
     */
    public LazyDependencyInit(LVApplication application) {
        this.kind = 28;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 to 5 and 15 to 24, like default, do no work and return Unit, so a caller
            // needing a real object from one of them gets Unit.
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
                // Reading the companion makes sure the owning class is initialised first
                PageUrlDto.Companion pageUrlCompanion = PageUrlDto.Companion;
                // Wraps the element serializer in a new list serializer; invoke keeps no
                // reference, so two calls give two separate instances.
                return new ArrayListSerializer(CookieDto.Companion.serializer());
            case 7:
                ProductBrandContentDto.Companion brandContentCompanion = ProductBrandContentDto.Companion;
                return new ArrayListSerializer(ProductShortDtoLegacy.Companion.serializer());
            case 8:
                ProductShortDtoLegacy.Companion productShortCompanion = ProductShortDtoLegacy.Companion;
                // Here the elements are plain strings, so the list serializer wraps the built-in
                // String serializer rather than a DTO one.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 9:
                ProductShortDtoLegacy.Companion productShortCompanion2 = ProductShortDtoLegacy.Companion;
                return new ArrayListSerializer(ProductVarianceDto.Companion.serializer());
            case 10:
                ProductShortDtoLegacy.Companion productShortCompanion3 = ProductShortDtoLegacy.Companion;
                // Unlike its neighbours, kind 10 returns the element serializer itself, with no
                // list wrapper.
                return ProductBackgroundDto.Companion.serializer();
            case 11:
                ProductShortDtoLegacy.Companion productShortCompanion4 = ProductShortDtoLegacy.Companion;
                return new ArrayListSerializer(DigitalAssetProductDto.Companion.serializer());
            case 12:
                ProductShortListDtoLegacy.Companion productShortListCompanion = ProductShortListDtoLegacy.Companion;
                return new ArrayListSerializer(ProductFilterDtoLegacy.Companion.serializer());
            case 13:
                ProductShortListDtoLegacy.Companion productShortListCompanion2 = ProductShortListDtoLegacy.Companion;
                return new ArrayListSerializer(ProductShortDtoLegacy.Companion.serializer());
            case 14:
                ProductShortListDtoLegacy.Companion productShortListCompanion3 = ProductShortListDtoLegacy.Companion;
                return new ArrayListSerializer(ProductBrandContentDto.Companion.serializer());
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
                // Each of these kinds returns a fresh float state starting at 0.
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
            case 26:
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
            case 27:
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
            case 28:
                // HTTP client with three 30-second timeouts
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect, read and write each wait up to 30 seconds; a server that sends nothing
                // for 30 seconds during a read makes that read fail.
                builder.connectTimeout(30L, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                // Only the provider's presence is checked: getClass throws NullPointerException if
                // it is null, and nothing from it changes the builder.
                BuildConfigDiModule.Companion.getBuildConfigProvider().getClass();
                return new OkHttpClient(builder);
            default:
                return Unit.INSTANCE;
        }
    }
}
