package com.lanteren.android.domain.repository

interface VideoRepository {
    /**
     * A success may still carry a null value.
     */
    suspend fun fetchVideo(uri: String): Result<String?>
}
