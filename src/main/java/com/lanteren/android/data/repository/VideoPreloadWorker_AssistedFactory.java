/*
 * Declares a Dagger assisted factory through which Hilt's work integration creates
 * VideoPreloadWorker instances.
 */
package com.lanteren.android.data.repository;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface VideoPreloadWorker_AssistedFactory extends WorkerAssistedFactory<VideoPreloadWorker> {
}
