/*
 * Keeps an in-memory flag that reports permissions as missing until requestPermissions is called,
 * then as granted.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.domain.repository.PermissionsRepository
import javax.inject.Inject

class PermissionsRepositoryImpl @Inject constructor() : PermissionsRepository {
    private var granted = false

    override fun hasPermissions() = granted

    override fun requestPermissions() {
        granted = true
    }
}
