package com.lanteren.android.domain.repository

/**
 * A Data Source contract for the security breach notice.
 */
interface SecurityBreachNoticeRepository {

    /**
     * Fetch the security breach notice.
     *
     * @return The security breach notice information, otherwise the throwable.
     */
    suspend fun getSecurityBreachNotice(): Result<Any?>

    /**
     * Send an acknowledgement request to the security breach notice.
     *
     * @return The successful result of the [Unit] value, otherwise the throwable.
     */
    suspend fun acknowledgeSecurityBreachNotice(): Result<Unit>
}
