package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.Serializable

/**
 * Encodes as one object whose only required key is cancellationReasonId.
 */
@Serializable
/**
 * Corps encapsulant l'identifiant de raison de l'annulation d'un service client pour une requête BFF.
 *
 * @property cancellationReasonId Identifiant correspondant au motif d'annulation choisi.
 */
data class CareServiceCancellationBodyDto(
    val cancellationReasonId: String,
)
