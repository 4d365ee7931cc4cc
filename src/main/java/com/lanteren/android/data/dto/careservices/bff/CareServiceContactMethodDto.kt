package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
/**
 * Décrit les différentes méthodes de contact possibles pour un service client lors de la création d'une demande.
 *
 * @property EMAIL Mode par courrier électronique.
 * @property PHONE_CALL Mode par appel téléphonique.
 * @property VIDEO_CALL Mode par appel vidéo.
 */
enum class CareServiceContactMethodDto {
    /**
     * The JSON carries these camelCase names, not the constant names, so constants can be renamed
     * without changing the payload.
     */
    @SerialName(value = "email") EMAIL,
    @SerialName(value = "phoneCall") PHONE_CALL,
    @SerialName(value = "videoCall") VIDEO_CALL,
}
