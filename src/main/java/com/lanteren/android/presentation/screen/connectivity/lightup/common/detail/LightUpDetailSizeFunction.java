/*
 * Wraps a list and an integer selector as a Kotlin Function0, so one class can serve as many
 * different no-argument lambdas over a captured list. Each invoke reads the list at call time and
 * switches on the selector. Most selectors return the list's size boxed as an Integer, and 0 and 1
 * delegate the count to CollectionExtKt.countOf. Selectors 3 and 4 return the classifier of the
 * first element, 11 returns the list itself, and 12 builds a redirection link object and returns
 * Unit.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import com.lanteren.android.presentation.redirectlink.LinkEffect;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeScreenKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeSlideshowKt;
import com.lanteren.foundation.model.domain.extensions.CollectionExtKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class LightUpDetailSizeFunction implements Function0 {
    public final int functionId;
    /**
     * The constructor stores this reference without copying it, so later changes to the list show
     * up in the next invoke result.
     */
    public final List list;

    public LightUpDetailSizeFunction(List list, int functionId) {
        this.functionId = functionId;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        int functionId = this.functionId;
        List list2 = this.list;
        // Selectors of 23 and above, or negative ones, fall to the default branch and, like most
        // cases, return the size. For example, a three-element list with selector 2 gives Integer
        // 3.
        switch (functionId) {
            case 0:
                LightUpDetailFragment.Companion companion = LightUpDetailFragment.Companion;
                return Integer.valueOf(CollectionExtKt.countOf((Collection) list2));
            case 1:
                LightUpDetailFragment.Companion companion2 = LightUpDetailFragment.Companion;
                return Integer.valueOf(CollectionExtKt.countOf((Collection) list2));
            case 2:
                return Integer.valueOf(list2.size());
            case 3:
                SerializerCache cache = SerializersCacheKt.a;
                // The first element is cast to KType, so an empty list throws
                // IndexOutOfBoundsException and a non-KType element throws ClassCastException.
                return ((KType) list2.get(0)).getClassifier();
            case 4:
                SerializerCache cache2 = SerializersCacheKt.a;
                return ((KType) list2.get(0)).getClassifier();
            case 5:
                return Integer.valueOf(list2.size());
            case 6:
                return Integer.valueOf(list2.size());
            case 7:
                return Integer.valueOf(list2.size());
            case 8:
                return Integer.valueOf(list2.size());
            case 9:
                return Integer.valueOf(((Collection) list2).size());
            case 10:
                return Integer.valueOf(list2.size());
            case 11:
                return list2;
            case 12:
                // The built object is not kept; the caller only receives Unit.
                new LinkEffect.Navigation.Direct.FromDeeplink.ToRegisterWithRedirection(list2);
                return Unit.INSTANCE;
            case 13:
                return Integer.valueOf(list2.size());
            case 14:
                return Integer.valueOf(list2.size());
            case 15:
                return Integer.valueOf(list2.size());
            case 16:
                float height = StoreModeHomeSlideshowKt.gradientHeight;
                return Integer.valueOf(list2.size());
            case 17:
                float height2 = WelcomeScreenKt.placeholderHeight;
                return Integer.valueOf(list2.size());
            case 18:
                return Integer.valueOf(list2.size());
            case 19:
                return Integer.valueOf(list2.size());
            case 20:
                return Integer.valueOf(list2.size());
            case 21:
                return Integer.valueOf(list2.size());
            case 22:
                return Integer.valueOf(list2.size());
            default:
                return Integer.valueOf(list2.size());
        }
    }
}
