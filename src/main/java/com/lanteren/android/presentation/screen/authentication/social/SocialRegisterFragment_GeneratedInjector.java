/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * SocialRegisterFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.social;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SocialRegisterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SocialRegisterFragment_GeneratedInjector {
  void inject(SocialRegisterFragment fragment);
}
