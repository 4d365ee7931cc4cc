package com.lanteren.android.domain.usecase.permissions

import com.lanteren.android.domain.repository.PermissionsRepository
import javax.inject.Inject

/**
 * UseCase to update permission model in order to indicate that permission has been already asked once
 */
class SetNotificationsPermissionAskedUseCase @Inject constructor(
    private val permissionsRepository: PermissionsRepository
) {
    operator fun invoke() = permissionsRepository.requestPermissions()
}
