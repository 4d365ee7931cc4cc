/*
 * Entry point installed in the activity component; Hilt_OptionsActivity casts its generated
 * component to this interface and calls its single method to inject the activity.
 */
package com.lanteren.android.presentation.screen.options;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OptionsActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface OptionsActivity_GeneratedInjector {
    void injectOptionsActivity(OptionsActivity optionsActivity);
}
