/*
 * Keeps a pass-eligibility flag in the injected secured SharedPreferences and caches pass image
 * files in the app cache directory, each named by a ContentDispositionName value. Every suspend
 * method switches to the IO dispatcher inside runCatching and rethrows CancellationException, so
 * cancellation still propagates while other errors come back as a failed Result. saveCacheFile
 * writes a file and sets hasAlreadyCachedFile. getCached3DPass reads two cached files and builds a
 * Pass.Speedy from them. resetCache deletes the cached files and sets eligibility back to false.
 */
package com.lanteren.android.data.datasource.pass

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.data.dto.pass.ContentDispositionName
import com.lanteren.foundation.exception.CacheException
import com.lanteren.foundation.model.domain.model.pass.Pass
import com.lanteren.foundation.util.foldFailureOrUnit
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PassLocalDataSource @Inject constructor(
    @SharedPreferencesVariant.Secured private val sharedPreferences: SharedPreferences,
    @ApplicationContext private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Held only in memory: it becomes true after a successful save and false on reset, so a new
     * instance starts false even if files are already cached.
     */
    var hasAlreadyCachedFile = false
        private set

    // region Pass eligibility

    suspend fun hasPassEligibility() = kotlin.runCatching {
        withContext(coroutineDispatchers.io) {
            sharedPreferences.getBoolean(PASS_ELIGIBILITY_KEY, false)
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun setUserAsEligibleForPass() = kotlin.runCatching {
        withContext(coroutineDispatchers.io) {
            // commit = true writes synchronously, so the flag is stored or has failed before this
            // call returns.
            sharedPreferences.edit(commit = true) {
                putBoolean(PASS_ELIGIBILITY_KEY, true)
            }
        }
    }.onFailure { if (it is CancellationException) throw it }
        .foldFailureOrUnit()

    /**
     * Entries with a null value are skipped; if no entry has a value, the loop never runs and the
     * eligibility flag is left unchanged.
     */
    suspend fun resetCache() = kotlin.runCatching {
        withContext(coroutineDispatchers.io) {
            hasAlreadyCachedFile = false

            val cacheFileList = context.cacheDir
            val listOfDispositions = ContentDispositionName.entries.mapNotNull { it.value }

            for (disposition in listOfDispositions) {
                val file = File(cacheFileList, disposition)
                if (file.exists()) {
                    file.delete()
                }
                sharedPreferences.edit(commit = true) {
                    putBoolean(PASS_ELIGIBILITY_KEY, false)
                }
            }
        }
    }.onFailure { if (it is CancellationException) throw it }
        .foldFailureOrUnit()

    // endregion

    // region Cache pass

    suspend fun saveCacheFile(
        inputStream: ByteArrayInputStream,
        disposition: ContentDispositionName
    ) = kotlin.runCatching {
        withContext(coroutineDispatchers.io) {
            val cacheDir = context.cacheDir
            val file = File(cacheDir, disposition.value ?: "")
            if (file.exists()) {
                file.delete()
            }
            // Copies whatever remains of the stream from its current position, and use closes the
            // output even if copying throws.
            file.outputStream().use { output ->
                inputStream.copyTo(output)
            }
            file
        }
    }.onSuccess { hasAlreadyCachedFile = true }
        .onFailure { if (it is CancellationException) throw it }

    suspend fun getCacheFile(disposition: ContentDispositionName) = kotlin.runCatching {
        withContext(coroutineDispatchers.io) {
            // A null value throws IllegalArgumentException, which becomes a failed Result.
            val filename = requireNotNull(disposition.value)
            val cacheFilesList = context.cacheDir
            val file = File(cacheFilesList, filename)

            if (file.exists()) {
                file
            } else {
                // A missing file becomes a failed Result carrying NoResultException.
                throw CacheException.NoResultException("$filename is not found in cache")
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getCached3DPass() = withContext(coroutineDispatchers.io) {
        kotlin.runCatching {
            // Both lookups run concurrently; each yields a Result, so await does not throw for a
            // missing file.
            val recNormalFileAsync = async(coroutineDispatchers.io) {
                getCacheFile(ContentDispositionName.RECTO_NORMAL)
            }
            val recDiffuseFileAsync = async(coroutineDispatchers.io) {
                getCacheFile(ContentDispositionName.RECTO_DIFFUSE)
            }
            recNormalFileAsync.await() to recDiffuseFileAsync.await()
        }.onFailure { if (it is CancellationException) throw it }
            .mapCatching { (recNormalFile, recDiffuseFile) ->
                Pass.Speedy(
                    imageNormalBinary = recNormalFile.getOrThrow().inputStream(),
                    imageDiffuseBinary = recDiffuseFile.getOrThrow().inputStream()
                )
            }
    }

    // endregion

    companion object {
        /**
         * Preferences key under which the eligibility boolean is stored.
         */
        private const val PASS_ELIGIBILITY_KEY = "PassLocalDataSource"
    }
}
