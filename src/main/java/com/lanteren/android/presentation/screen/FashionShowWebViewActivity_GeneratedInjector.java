/*
 * Declares a Hilt entry point in the activity component with no inject method, so
 * FashionShowWebViewActivity receives no member injection through it.
 */
package com.lanteren.android.presentation.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FashionShowWebViewActivity.class
)
public interface FashionShowWebViewActivity_GeneratedInjector {
}
