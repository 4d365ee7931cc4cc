/*
 * Produces one of many values, chosen by the integer fixed at construction, so one Function0 class
 * can serve as many small factories. invoke does no caching. Every call builds afresh the adapters
 * and serializers it creates with new, and reruns the service lookups. Cases 0 to 28 are listed.
 * Every other value, including negatives, falls through to the decoder lookup.
 */
package app.compose3;

import coil3.util.Collections_jvmCommonKt;
import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;
import coil3.util.ServiceLoaderComponentRegistry;

import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfaceImagePagerAdapter;
import com.lanteren.android.presentation.screen.search.components.SearchRoutes;
import com.lanteren.foundation.model.domain.model.config.AbTest;
import com.lanteren.foundation.model.domain.model.config.FeedTheme;
import com.lanteren.foundation.model.domain.model.config.NativeCartConfig;
import com.lanteren.foundation.model.domain.model.config.PaymentMethodSerializer;
import com.lanteren.foundation.model.domain.model.config.UrlCatchingConfig;

import java.lang.annotation.Annotation;
import java.util.ServiceLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class LazyProvider implements Function0 {
    // Selects which value this provider produces
    public final int variant;

    /**
     * The selector is stored without a range check, so an unlisted value does not fail here; it
     * silently selects the default branch.
     */
    public LazyProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 10, 14 and 15 do nothing but return Unit, giving callers a Function0
            // with no effect.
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
            case 11:
                // Variants 11 and 12 behave the same way: each call returns a distinct adapter
                // instance.
                return new WatchfaceImagePagerAdapter();
            case 12:
                return new WatchfaceImagePagerAdapter();
            case 13:
                // Reading through variant 13 always fails with IllegalStateException, whose
                // message says no local tracker was provided, instead of returning a value.
                throw new IllegalStateException("no local SelraTiaTracker provided");
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // The serial name is a literal string, not derived from the class, so it does not
                // follow a rename or move of the object. The annotation array is empty.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.search.components.SearchRoutes.PSP", SearchRoutes.PSP.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.search.components.SearchRoutes.Search", SearchRoutes.Search.INSTANCE, new Annotation[0]);
            case 18:
                // Variants 18, 20, 21 and 26 each build an identical list-of-strings serializer.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 19:
                return new ArrayListSerializer(AbTest.$serializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 21:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 22:
                return new ArrayListSerializer(UrlCatchingConfig.$serializer.INSTANCE);
            case 23:
                // Built from FeedTheme.values(), so the serializer covers every constant in
                // declaration order under the given serial name.
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.foundation.model.domain.model.config.FeedTheme", FeedTheme.values());
            case 24:
                return new ArrayListSerializer(PaymentMethodSerializer.INSTANCE);
            case 25:
                return new ObjectSerializer("com.lanteren.foundation.model.domain.model.config.NativeCartConfig.PaymentMethod.Unknown", NativeCartConfig.PaymentMethod.Unknown.INSTANCE, new Annotation[0]);
            case 26:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 27:
                // Variant 27 yields null, so any caller using it must accept a null result.
                return null;
            case 28:
                ServiceLoaderComponentRegistry serviceLoaderComponentRegistry = ServiceLoaderComponentRegistry.INSTANCE;
                // Loads FetcherServiceLoaderTarget implementations through ServiceLoader, using
                // that type's own class loader. It wraps the iterator as a sequence and returns
                // the result of two further calls on it. ServiceLoader instantiates a provider
                // only when the iterator advances to it.
                return Collections_jvmCommonKt.a(SequencesKt.A(SequencesKt.asSequence(ServiceLoader.load(FetcherServiceLoaderTarget.class, FetcherServiceLoaderTarget.class.getClassLoader()).iterator())));
            default:
                ServiceLoaderComponentRegistry serviceLoaderComponentRegistry2 = ServiceLoaderComponentRegistry.INSTANCE;
                // Performs the same lookup for DecoderServiceLoaderTarget, reached by variant 29
                // and by any value outside 0 to 28.
                return Collections_jvmCommonKt.a(SequencesKt.A(SequencesKt.asSequence(ServiceLoader.load(DecoderServiceLoaderTarget.class, DecoderServiceLoaderTarget.class.getClassLoader()).iterator())));
        }
    }
}
