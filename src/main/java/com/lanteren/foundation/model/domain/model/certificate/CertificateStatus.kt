/*
 * Lists the states the certificate types here use for status.
 */
package com.lanteren.foundation.model.domain.model.certificate

enum class CertificateStatus {
    LOCKED,
    UNLOCKED,
    PENDING
}
