package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; with the default Json setting they are also
 * left out on encoding, so a null appointment or postalCode and an empty image list are not sent.
 */
@Serializable
/**
 * Structure les données nécessaires pour la requête de création d'un nouveau service client via le BFF.
 *
 * @property appointment Optionnel: Créneau de rendez-vous.
 * @property phone Numéro de téléphone du client.
 * @property email Adresse électronique du client.
 * @property issueDescription Description textuelle du problème par l'utilisateur.
 * @property contactMethod Méthode de contact choisie par le client (mail, appel, vidéo).
 * @property imageList Références d'images illustrant la demande, sérialisées sous "images".
 * @property postalCode Optionnel: Code postal.
 */
data class CareServiceCreationDto(
    val appointment: CareServiceAppointmentDto? = null,
    val phone: PhoneNumberDto,
    val email: String,
    val issueDescription: String,
    val contactMethod: CareServiceContactMethodDto,
    @SerialName(value = "images") val imageList: List<String> = emptyList(),
    val postalCode: String? = null,
)
