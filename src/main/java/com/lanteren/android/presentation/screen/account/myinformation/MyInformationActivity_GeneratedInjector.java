/*
 * Injector interface installed in the activity component; Hilt_MyInformationActivity.inject casts
 * its component to this type and calls it to fill a MyInformationActivity's members.
 */
package com.lanteren.android.presentation.screen.account.myinformation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyInformationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyInformationActivity_GeneratedInjector {
  void inject(MyInformationActivity activity);
}
