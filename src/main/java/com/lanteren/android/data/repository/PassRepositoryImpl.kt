/*
 * Resolves a user's pass eligibility and pass image streams by checking local storage before the
 * network. The eligibility check reads a stored flag first and stores only a positive network
 * answer. getPass goes straight to the network when nothing is cached. Otherwise it tries the
 * cached 2D card, then the cached 3D pass, then the network. Every network fetch is written back
 * to the cache for later calls.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.pass.PassLocalDataSource
import com.lanteren.android.data.datasource.pass.PassNetworkDataSource
import com.lanteren.android.data.dto.pass.ContentDispositionName
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.foundation.exception.CacheException
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.pass.Pass
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import javax.inject.Inject

class PassRepositoryImpl @Inject internal constructor(
    private val passLocalDataSource: PassLocalDataSource,
    private val passNetworkDataSource: PassNetworkDataSource,
    private val logger: Logger
) : PassRepository {

    override suspend fun isEligibleForPass(passKey: String): Result<Boolean> = runCatching {
        if (passLocalDataSource.hasPassEligibility().getOrThrow()) {
            return@runCatching true
        }
        // Only a true answer is stored, so a false result causes the network to be asked again on
        // the next call.
        passNetworkDataSource.getPassEligibility(passKey).getOrThrow().also {
            if (it) {
                passLocalDataSource.setUserAsEligibleForPass()
            }
        }
    }

    override suspend fun clearPassDataCache(): Result<Unit> {
        return passLocalDataSource.resetCache()
    }

    override suspend fun getPass(passId: String): Result<Pass> {

        return if (passLocalDataSource.hasAlreadyCachedFile.not()) {
            fetchFromNetworkThenSaveInCache(passKey = passId)
        } else {
            retrievePassFromCacheOrNetwork(passId)
        }
    }

    private suspend fun fetchFromNetworkThenSaveInCache(passKey: String): Result<Pass> =
        runCatching {
            val files = passNetworkDataSource.getPass(passKey).getOrThrow()
            // A 2D card part takes precedence and yields Pass.Normal, even if recto parts are also
            // present.
            if (
                files.keys.count { it == ContentDispositionName.CARD_TWO_DIMENSIONAL } == 1
            ) {
                val nameToSave = ContentDispositionName.CARD_TWO_DIMENSIONAL
                // The stream is read once into a byte array so that two independent streams can be
                // built: one for the returned Pass and one for the cache write, neither consuming
                // the other.
                val byteArray = checkNotNull(files[nameToSave]).readBytes()
                Pass.Normal(ByteArrayInputStream(byteArray)).also {
                    passLocalDataSource.saveCacheFile(
                        inputStream = ByteArrayInputStream(byteArray),
                        disposition = nameToSave
                    )
                }
            } else if (
                files.keys.count { it == ContentDispositionName.RECTO_NORMAL || it == ContentDispositionName.RECTO_DIFFUSE } == 2
            ) {
                // This branch requires both the normal and the diffuse recto parts, which become a
                // Pass.Speedy. Each part is saved under its own disposition, so both appear in the
                // cache.
                val nameToSave = ContentDispositionName.RECTO_NORMAL
                val byteArray = checkNotNull(files[nameToSave]).readBytes()
                val diffuseByteArray = checkNotNull(files[ContentDispositionName.RECTO_DIFFUSE]).readBytes()
                val recto = Pass.Speedy(
                    ByteArrayInputStream(byteArray),
                    ByteArrayInputStream(diffuseByteArray)
                )
                passLocalDataSource.saveCacheFile(
                    inputStream = ByteArrayInputStream(byteArray),
                    disposition = nameToSave
                )
                passLocalDataSource.saveCacheFile(
                    inputStream = ByteArrayInputStream(diffuseByteArray),
                    disposition = ContentDispositionName.RECTO_DIFFUSE
                )
                recto
            } else {
                // Any other mix of parts ends up as a failed Result through runCatching rather
                // than escaping the method.
                throw IllegalArgumentException("Unexpected number of files: ${files.size}")
            }
        }

    private suspend fun retrievePassFromCacheOrNetwork(passKey: String): Result<Pass> {
        // A cache miss on the 2D card falls through to the 3D lookup. Any other cache error is
        // passed on unchanged.
        val result: Result<Pass> = passLocalDataSource
            .getCacheFile(ContentDispositionName.CARD_TWO_DIMENSIONAL)
            .fold(
                onSuccess = { Result.success(Pass.Normal(FileInputStream(it))) },
                onFailure = {
                    if (it is CacheException.NoResultException) {
                        logger.logSafeD(
                            tag = "PassRepositoryImpl",
                            message = " 2D card not found in cache, lets check 3D card"
                        )
                        passLocalDataSource.getCached3DPass()
                    } else {
                        Result.failure(it)
                    }
                }
            )

        // Only a NoResultException, meaning neither card was cached, reaches the network.
        // Rethrowing anything else keeps it as this Result's failure.
        return result.recoverCatching { shouldBe3DException ->
            if (shouldBe3DException !is CacheException.NoResultException) {
                throw shouldBe3DException
            }
            logger.logSafeD(
                tag = "PassRepositoryImpl",
                message = " 3D card not found in cache, lets hit network"
            )
            fetchFromNetworkThenSaveInCache(passKey).getOrThrow()
        }
    }

    companion object
}
