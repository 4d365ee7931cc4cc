/*
 * Entry point on the singleton component through which Hilt_ShareBroadcastReceiver injects
 * dependencies into a ShareBroadcastReceiver.
 */
package com.lanteren.android.presentation.broadcast;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ShareBroadcastReceiver.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface ShareBroadcastReceiver_GeneratedInjector {
    void inject(ShareBroadcastReceiver receiver);
}
