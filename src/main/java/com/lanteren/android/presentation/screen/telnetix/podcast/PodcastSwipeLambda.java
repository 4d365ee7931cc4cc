/*
 * Runs when a swipe on the podcast view ends and picks one of two paths from the Animatable's
 * current value. If the value is past the threshold, it hides the view through isVisible and calls
 * onDismiss. Otherwise it passes the Animatable to BuildersKt.c inside a new
 * PodcastComposableKt$PodcastComposable$1$1$1$3$1$1. Both paths then send
 * AudioPlayerEvent.PlayerUiChange through onEvent.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.extensions.ResourcesExtKt;
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PodcastSwipeLambda implements Function0 {
    public final Animatable animatable;
    public final float height;
    public final Function0 onDismiss;
    public final CoroutineScope coroutineScope;
    public final Function1 onEvent;
    public final MutableState isVisible;

    @Override
    public final Object invoke() {
        Animatable animatable = this.animatable;
        // Dismiss once the offset passes a third of the height
        if (((Number) animatable.getValue()).floatValue() > ResourcesExtKt.dpToPx(Dp.constructor_impl(this.height * 0.33F))) {
            // Visibility is set to false before onDismiss runs, so the dismiss handler already
            // sees the view as hidden.
            this.isVisible.setValue(Boolean.FALSE);
            this.onDismiss.invoke();
        } else {
            BuildersKt.c(this.coroutineScope, null, null, new PodcastComposableKt$PodcastComposable$1$1$1$3$1$1(animatable, null), 3);
        }
        // Runs on both paths, so each swipe end produces exactly one UI-change event.
        this.onEvent.invoke(AudioPlayerEvent.PlayerUiChange.INSTANCE);
        return Unit.INSTANCE;
    }

    public PodcastSwipeLambda(Animatable animatable, float f, Function0 function0, CoroutineScope coroutineScope, Function1 function1, MutableState mutableState) {
        this.animatable = animatable;
        this.height = f;
        this.onDismiss = function0;
        this.coroutineScope = coroutineScope;
        this.onEvent = function1;
        this.isVisible = mutableState;
    }
}
