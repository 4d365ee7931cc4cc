/*
 * Hilt entry point installed in the fragment component; its single method injects a
 * BaseAuthenticateFragment's members from that component.
 */
package com.lanteren.android.presentation.screen.authentication.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseAuthenticateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseAuthenticateFragment_GeneratedInjector {
  void injectBaseAuthenticateFragment(BaseAuthenticateFragment baseAuthenticateFragment);
}
