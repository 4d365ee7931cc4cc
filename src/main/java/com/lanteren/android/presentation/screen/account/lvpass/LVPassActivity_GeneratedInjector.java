/*
 * Injector interface installed in the activity component; Hilt_LVPassActivity.inject casts its
 * component to this type and calls it to fill an LVPassActivity's members.
 */
package com.lanteren.android.presentation.screen.account.lvpass;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LVPassActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LVPassActivity_GeneratedInjector {
  void inject(LVPassActivity activity);
}
