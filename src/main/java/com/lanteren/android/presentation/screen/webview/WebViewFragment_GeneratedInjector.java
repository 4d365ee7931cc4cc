/*
 * Hilt entry point installed in the fragment component, declaring one method that injects the
 * members of a WebViewFragment.
 */
package com.lanteren.android.presentation.screen.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WebViewFragment_GeneratedInjector {
  void inject(WebViewFragment webViewFragment);
}
