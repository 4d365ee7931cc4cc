/*
 * Click callback for the podcast composable that runs three steps in order. First it calls the
 * caller's onClick. Next it passes the stored scope to BuildersKt.c, together with a new
 * PodcastComposableKt$PodcastComposable$1$1$1$6$1$1 built from the stored Animatable. Last it
 * sends AudioPlayerEvent.PlayerUiChange through onEvent, then returns Unit.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast;

import androidx.compose.animation.core.Animatable;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PodcastClickLambda implements Function0 {
    public final Function0 onClick;
    public final CoroutineScope coroutineScope;
    public final Function1 onEvent;
    public final Animatable animatable;

    @Override
    public final Object invoke() {
        // Runs before the other two steps, so if onClick throws, neither the Animatable step nor
        // the UI-change event happens.
        this.onClick.invoke();
        BuildersKt.c(this.coroutineScope, null, null, new PodcastComposableKt$PodcastComposable$1$1$1$6$1$1(this.animatable, null), 3);
        // The singleton PlayerUiChange event is sent on every click.
        this.onEvent.invoke(AudioPlayerEvent.PlayerUiChange.INSTANCE);
        return Unit.INSTANCE;
    }

    public PodcastClickLambda(Function0 function0, CoroutineScope coroutineScope, Function1 function1, Animatable animatable) {
        this.onClick = function0;
        this.coroutineScope = coroutineScope;
        this.onEvent = function1;
        this.animatable = animatable;
    }
}
