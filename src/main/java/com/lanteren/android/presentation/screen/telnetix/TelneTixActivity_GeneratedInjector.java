/*
 * Hilt entry point for the TelneTix activity, installed in ActivityComponent, through which its
 * members are injected.
 */
package com.lanteren.android.presentation.screen.telnetix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TelneTixActivity.class)
@GeneratedEntryPoint
public interface TelneTixActivity_GeneratedInjector {
    /**
     * Called once from Hilt_TelneTixActivity.inject with the activity itself.
     */
    void injectTelneTix(TelneTixActivity telneTixActivity);
}
