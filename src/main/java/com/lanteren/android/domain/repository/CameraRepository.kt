package com.lanteren.android.domain.repository

import java.io.File
import java.io.FileInputStream

/**
 * loadImage returns a stream and an Int; on success the pair may be null.
 */
interface CameraRepository {
    suspend fun loadImage(snapshotUrl: String): Result<Pair<FileInputStream, Int>?>

    /**
     * Returns the saved location as a string, which may be null.
     */
    suspend fun saveImage(image: File): Result<String?>

    suspend fun capturePhoto(): Result<ByteArray?>

    suspend fun setFlashEnabled(enabled: Boolean): Result<Boolean?>
}
