/*
 * Hilt entry point installed in the activity component; Hilt_WebViewActivity calls its single
 * method to inject WebViewActivity's members.
 */
package com.lanteren.android.presentation.screen.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebViewActivity_GeneratedInjector {
  void inject(WebViewActivity webViewActivity);
}
