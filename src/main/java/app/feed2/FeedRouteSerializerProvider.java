/*
 * Produces one of several unrelated zero-argument results, chosen by the actionId fixed at
 * construction, so a single class serves as many Function0 instances. Some ids are no-op callbacks
 * returning Unit. Most others build kotlinx.serialization serializers for singleton navigation
 * routes, a deep-link type, an enum and a list of strings. One id returns a count and one throws.
 * The ObjectSerializer, enum and list branches build a new serializer object on every invoke
 * instead of caching one.
 */
package app.feed2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.presentation.screen.feed.components.FeedRoutes;
import com.lanteren.android.presentation.screen.main.navigation.CartRoute;
import com.lanteren.android.presentation.screen.main.navigation.CatalogDeepLinkType;
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute;
import com.lanteren.android.presentation.screen.main.navigation.FeedRoute;
import com.lanteren.android.presentation.screen.main.navigation.MyLvRoute;
import com.lanteren.android.presentation.screen.main.navigation.ServiceRoute;
import com.lanteren.android.presentation.screen.main.navigation.WishlistRoute;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTrackerKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModelKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** Shared no-argument callbacks and serializer factories, selected by {@code actionId}. */
public final class FeedRouteSerializerProvider implements Function0 {
    /**
     * Selects the branch in invoke. Ids 0, 1, 6, 7, 12, 15 and 19, and any id not listed,
     * including negative ones, return Unit.
     */
    public final int actionId;

    public FeedRouteSerializerProvider(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // ObjectSerializer pairs the serial name with the singleton instance, so decoding
                // always yields that same instance. The empty annotation array attaches no class
                // annotations to the descriptor.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.feed.components.FeedRoutes.Discover", FeedRoutes.Discover.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.feed.components.FeedRoutes.ForYou", FeedRoutes.ForYou.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.main.navigation.CartRoute", CartRoute.INSTANCE, new Annotation[0]);
            case 5:
                // Ids 5 and 8 both yield a deep-link type serializer: id 5 through
                // createSerializer and id 8 through the companion's serializer().
                return CatalogDeepLinkType.createSerializer();
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8: {
                CatalogRoute.Companion companion = CatalogRoute.Companion;
                return CatalogDeepLinkType.Companion.serializer();
            }
            case 9: {
                CatalogRoute.Companion companion = CatalogRoute.Companion;
                StoreModeLaunchMode[] values = StoreModeLaunchMode.values();
                // Builds an enum serializer from values(), which encodes each constant by its name
                // under the given serial name.
                return EnumsKt.createSimpleEnumSerializer("com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode", values);
            }
            case 10: {
                CatalogRoute.Companion companion = CatalogRoute.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // Serializer for a list of strings: each element goes through StringSerializer,
                // and decoding produces an ArrayList.
                ArrayListSerializer arrayListSerializer = new ArrayListSerializer(stringSerializer);
                return arrayListSerializer;
            }
            case 11:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.main.navigation.FeedRoute", FeedRoute.INSTANCE, new Annotation[0]);
            case 12:
                return Unit.INSTANCE;
            case 13:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.main.navigation.MyLvRoute", MyLvRoute.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.main.navigation.ServiceRoute", ServiceRoute.INSTANCE, new Annotation[0]);
            case 15:
                return Unit.INSTANCE;
            case 16:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.main.navigation.WishlistRoute", WishlistRoute.INSTANCE, new Annotation[0]);
            case 17:
                // Returns the size of the mock size-variation list as a boxed Integer, for example
                // 3 for a three-element list.
                return Integer.valueOf(ModelSizeVariationUiModelKt.getModelSizeVariationListMock().size());
            case 18: {
                ProvidableCompositionLocal localTracker = ContextualSizingTrackerKt.LocalContextualSizingTracker;
                // Id 18 never returns a value; every call ends in this IllegalStateException.
                throw new IllegalStateException("no local ContextualSizingTracker provided");
            }
            case 19:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
