package com.lanteren.android.presentation.di

import com.lanteren.android.domain.repository.ScreenshotRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * This entry point gives access to the scrennshot repository automatically generated
 * with Hilt.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
internal interface ScreenshotRepositoryEntryPoint {
    /**
     * Returns the singleton-scoped binding for callers that are outside Hilt injection.
     */
    fun getScreenshotRepository(): ScreenshotRepository
}
