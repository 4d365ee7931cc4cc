package com.lanteren.android.data.audioplayer.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module of the audio player controller. The singleton component builds the controller itself
 * (createAudioPlayerControllerImpl), so the module carries no binding of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
class ControllerDiModule
