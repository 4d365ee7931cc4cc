/*
 * Pairs a stone identifier with a detail identifier, for stoneList.
 */
package com.lanteren.foundation.model.domain.model.certificate

data class CertificateDiamondStone(
    val identifier: String,
    val detailIdentifier: String
)
