/*
 * Lists the privacy regime kinds, including a NONE constant.
 */
package com.lanteren.foundation.model.domain.model.privacy

enum class PrivacyType {
    GDPR, CCPA, PIPL, NONE
}
