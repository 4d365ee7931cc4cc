package com.lanteren.android.domain.repository

/**
 * A Data Source contract for the security breach notice.
 */
interface SecurityBreachNoticeRepository {

    /**
     * Whether the security breach notice has been seen.
     *
     * @return The seen flag, otherwise the throwable.
     */
    suspend fun hasSeenSecurityBreachNotice(): Result<Any?>

    /**
     * Send an acknowledgement request to the security breach notice.
     *
     * @return The successful result of the [Unit] value, otherwise the throwable.
     */
    suspend fun acknowledgeSecurityBreachNotice(): Result<Unit>
}
