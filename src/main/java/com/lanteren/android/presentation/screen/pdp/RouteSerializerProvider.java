/*
 * Returns a kotlinx.serialization serializer, or Unit, chosen by an integer selector fixed at
 * construction. Selector 0 gives a sealed-class serializer for PdpRoute. Selectors 1, 2, 7 to 13,
 * 18 and 19 give object serializers for singleton routes of PdpRoute, BeautyVtoRoutes,
 * WellaNixRoute and WishlistRoutes. Selectors 3 to 6, 14 to 17 and 20 to 28 give Unit, and any
 * other value gives a list serializer for AddressEntity. invoke is raw-typed and returns Object,
 * so callers must cast the result to the type they expect.
 */
package com.lanteren.android.presentation.screen.pdp;

import com.lanteren.android.data.database.entity.address.AddressEntity;
import com.lanteren.android.data.database.entity.profile.ProfileEntity;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes;
import com.lanteren.android.presentation.screen.wellanix.WellaNixRoute;
import com.lanteren.android.presentation.screen.wishlist.WishlistRoutes;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class RouteSerializerProvider implements Function0 {
    /**
     * Values 0 to 28 each have a case; every other value, such as 29 or -1, reaches the default
     * branch.
     */
    public final int selector;

    public RouteSerializerProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                PdpRoute.Companion companion = PdpRoute.Companion;
                // The subclass, serializer and annotation arrays are all empty, so no PdpRoute
                // subclass is registered with this serializer.
                return new SealedClassSerializer("com.lanteren.android.presentation.screen.pdp.PdpRoute", Reflection.getOrCreateKotlinClass(PdpRoute.class), new KClass[0], new KSerializer[0], new Annotation[0]);
            case 1:
                // An object serializer carries no fields: decoding yields the given INSTANCE, and
                // the string becomes the serial name.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.PdpRoute.ContextualSize", PdpRoute.ContextualSize.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.PdpRoute.Pdp", PdpRoute.Pdp.INSTANCE, new Annotation[0]);
            case 3:
                // Reading BeautyVtoActivity.Companion has no other effect; selectors 3 to 5 all
                // just return Unit.
                BeautyVtoActivity.Companion companion2 = BeautyVtoActivity.Companion;
                return Unit.INSTANCE;
            case 4:
                BeautyVtoActivity.Companion companion3 = BeautyVtoActivity.Companion;
                return Unit.INSTANCE;
            case 5:
                BeautyVtoActivity.Companion companion4 = BeautyVtoActivity.Companion;
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // Selectors 7 to 12 cover the BeautyVtoRoutes singletons, each named by its fully
                // qualified route name.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.PicturePreview", BeautyVtoRoutes.PicturePreview.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.SelraTiaIntro", BeautyVtoRoutes.SelraTiaIntro.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.SelraTiaResult", BeautyVtoRoutes.SelraTiaResult.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.SelraTiaResultEmpty", BeautyVtoRoutes.SelraTiaResultEmpty.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.SelraTiaScan", BeautyVtoRoutes.SelraTiaScan.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes.Vto", BeautyVtoRoutes.Vto.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.wellanix.WellaNixRoute.List", WellaNixRoute.List.INSTANCE, new Annotation[0]);
            case 14:
                // Selectors 14 to 17 return Unit with no other work, as do 20 to 28 below.
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Selectors 18 and 19 serialize the WishlistRoutes singletons, Share and Wishlist.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.wishlist.WishlistRoutes.Share", WishlistRoutes.Share.INSTANCE, new Annotation[0]);
            case 19:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.wishlist.WishlistRoutes.Wishlist", WishlistRoutes.Wishlist.INSTANCE, new Annotation[0]);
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
                // ProfileEntity.Companion is only read. The returned serializer wraps
                // AddressEntity's serializer, so for example selector 29 encodes a list of
                // AddressEntity.
                ProfileEntity.Companion companion5 = ProfileEntity.Companion;
                return new ArrayListSerializer(AddressEntity.Companion.serializer());
        }
    }
}
