/*
 * Declares an empty Dagger module installed in Hilt's SingletonComponent, marked as originating
 * from VideoPreloadWorker for code generation.
 */
package com.lanteren.android.data.repository;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = VideoPreloadWorker.class
)
public interface VideoPreloadWorker_HiltModule {
}
