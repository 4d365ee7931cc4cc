/*
 * Entry point on the singleton component through which Hilt_LVApplication injects dependencies
 * into an LVApplication instance.
 */
package com.lanteren.android.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LVApplication.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface LVApplication_GeneratedInjector {
    void inject(LVApplication application);
}
