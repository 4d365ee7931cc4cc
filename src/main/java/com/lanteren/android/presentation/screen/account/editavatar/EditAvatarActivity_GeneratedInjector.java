/*
 * Entry-point interface installed in the activity component for EditAvatarActivity. It declares no
 * methods, and Hilt_EditAvatarActivity.inject() casts the generated component to it.
 */
package com.lanteren.android.presentation.screen.account.editavatar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EditAvatarActivity.class
)
public interface EditAvatarActivity_GeneratedInjector {
}
