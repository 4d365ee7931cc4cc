/*
 * Function1 that takes a Float and passes the stored coroutine scope to BuildersKt.c, together
 * with a new PodcastComposableKt$PodcastComposable$1$1$1$2$1$1 built from the stored Animatable
 * and that value. It always returns Unit.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AnimatableScopeLambda implements Function1 {
    public final CoroutineScope coroutineScope;
    public final Animatable animatable;

    @Override
    public final Object invoke(Object obj) {
        Animatable animatable = this.animatable;
        CoroutineScope coroutineScope = this.coroutineScope;
        // The argument must be a Float: any other type throws ClassCastException, and null throws
        // NullPointerException.
        final float floatValue = ((Float) obj).floatValue();
        // The value is handed over as given; for example, 0.5F reaches the object as 0.5F.
        BuildersKt.c(coroutineScope, null, null, new PodcastComposableKt$PodcastComposable$1$1$1$2$1$1(animatable, floatValue, null), 3);
        return Unit.INSTANCE;
    }

    public AnimatableScopeLambda(Animatable animatable, CoroutineScope coroutineScope) {
        this.animatable = animatable;
        this.coroutineScope = coroutineScope;
    }
}
