package com.lanteren.foundation.model.domain.model.legal

/**
 * Context to specify which UI module is requiring a consent
 */
enum class LegalConsentContext(val value: String) {
  /**
   * The value string names the module asking for consent, separate from the constant name.
   */
  TRY_ON("tryOn"),
  SHADE_FINDER("selraTia"),
}
