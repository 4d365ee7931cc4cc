/*
 * Supplies a fixed sample of the beauty legal-consent model: a consent description plus three
 * requirements, two mandatory and one optional, with only the first linked to a ConsentFeature.
 * Because the value is a top-level val, its three mutableStateOf(false) holders are created once
 * and shared by every reader, so a box ticked through one use stays ticked everywhere else.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import androidx.compose.runtime.mutableStateOf

import com.lanteren.foundation.model.domain.model.legal.ConsentFeature

/**
 * timeStamp and context keep their null defaults, and each requirement's fifth, positional
 * argument is its checked state, which starts unchecked.
 */
val mockSelraTiaLegalConsent = BeautyLegalConsentUiModel(
    description = "To enjoy the Shade Finder experience, Acme Atelier needs to access your camera. By clicking on “I accept”, Acme Atelier will process images of your face to provide you the VTO experience in augmented reality. To benefit from this experience, you should be at least 18 years old.Your image is processed live, for the sole purpose and for the sole duration of your VTO experience and is not retained or stored by Acme Atelier or third parties.",
    requirements = listOf(
        ConsentRequirementUiModel(
            requirementId = "requirementId",
            content = "(mandatory) Allow Acme Atelier to store your image temporarily to train its AI model and improve Shade Finder. Acme Atelier will delete your image within [72 hours]. You can use Shade Finder or VTO even if you do not  consent to this temporary storage, and you have the right to withdraw your consent at any time.*",
            mandatory = true,
            feature = ConsentFeature.SHADE_FINDER_IMAGE_STORAGE,
            mutableStateOf(false)
        ),
        ConsentRequirementUiModel(
            requirementId = "requirementId2",
            content = "(not mandatory) I agree to the privacy policy.",
            mandatory = false,
            feature = null,
            mutableStateOf(false)
        ),
        ConsentRequirementUiModel(
            requirementId = "requirementId3",
            content = "(mandatory) I agree to the Lorem Ipsum.",
            mandatory = true,
            feature = null,
            mutableStateOf(false)
        )
    )
)
