package com.lanteren.foundation.model.domain.model.legal

/**
 * Consent required from client, requirements are the list of items to accept,
 * description is global description for consent text, context tells which module asked for the consent
 */
data class LegalConsent(
  val description: String,
  val requirements: List<ConsentRequirement> = emptyList(),
  val timeStamp: String? = null,
  val context: LegalConsentContext? = null,
)
