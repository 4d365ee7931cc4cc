/*
 * A checked privacy error whose one case always carries a fixed message about cbdt acceptance
 * retrieval.
 */
package com.lanteren.foundation.model.domain.error.privacy

sealed class PrivacyException(override val message: String?) : Exception(message) {
    class CbdtRetrievalException : PrivacyException("Error during the cbdt acceptance retrieval")
}
