/*
 * Dagger module that builds the media capture repository and its dependencies, each annotated with
 * MediaCaptureScope. The repository gets the IO dispatcher, a future for the process camera
 * provider, the default back camera, a newly built Preview and the main-thread executor. It also
 * gets the cache and files directories, which are told apart by @Named qualifiers because both are
 * File.
 */
package com.lanmezo.mediacapture.repo.di

import android.content.ContentResolver
import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.lanmezo.getmedia.MediaRepository
import com.lanmezo.mediacapture.di.MediaCaptureScope
import com.lanmezo.mediacapture.repo.MediaCaptureRepository
import com.lanmezo.mediacapture.repo.MediaCaptureRepositoryImpl
import com.lanmezo.mediacapture.repo.converter.VideoConverter
import com.lanmezo.mediacapture.repo.converter.VideoConverterImpl
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executor
import javax.inject.Named
import kotlinx.coroutines.Dispatchers

@Module
internal class RepositoryModule {
    /**
     * The arguments are positional, so their order must match the MediaCaptureRepositoryImpl
     * constructor.
     */
    @MediaCaptureScope
    @Provides
    fun getMediaCaptureRepository(
        mediaRepository: MediaRepository,
        contentResolver: ContentResolver,
        context: Context,
        executor: Executor,
        @Named(CACHE_DIR) cacheDir: File,
        @Named(FILES_DIR) storageDir: File,
        videoConverter: VideoConverter
    ): MediaCaptureRepository =
        MediaCaptureRepositoryImpl(
            context,
            mediaRepository,
            Dispatchers.IO,
            ProcessCameraProvider.getInstance(context),
            CameraSelector.DEFAULT_BACK_CAMERA,
            Preview.Builder().build(),
            contentResolver,
            executor,
            cacheDir,
            storageDir,
            videoConverter
        )

    @MediaCaptureScope
    @Provides
    fun getContentResolver(
        context: Context,
    ): ContentResolver = context.contentResolver

    /**
     * The main executor runs submitted tasks on the main thread.
     */
    @MediaCaptureScope
    @Provides
    fun providesExecutor(
        context: Context
    ): Executor = ContextCompat.getMainExecutor(context)

    /**
     * The converter is constructed directly here, and it receives only the Context.
     */
    @MediaCaptureScope
    @Provides
    fun getVideoConverter(context: Context): VideoConverter =
        VideoConverterImpl(context)

    @MediaCaptureScope
    @Provides
    @Named(CACHE_DIR)
    fun getCacheDir(
        context: Context,
    ): File = context.cacheDir

    @MediaCaptureScope
    @Provides
    @Named(FILES_DIR)
    fun getStorageDir(
        context: Context
    ): File = context.filesDir

    companion object {
        const val CACHE_DIR = "CACHE_DIR"
        const val FILES_DIR = "STORAGE_DIR"
    }
}
