/*
 * Fetches the legal consent for a virtual try-on context and, on success, opens the consent bottom
 * sheet with it. The caller's UI context is mapped to a domain context for getLegalConsentUseCase.
 * The result is turned into a BeautyLegalConsentUiModel stored in consentBottomSheetContent. Only
 * after that state is set is the VtoConsent action sent, so the sheet opens with its content in
 * place. On failure nothing is stored and no sheet action is sent; a warning is logged and a
 * generic error notification is emitted instead.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ConsentRequirementUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toLegalConsentContext
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

internal suspend fun PdpViewModelImpl.displayConsentBottomSheet(consentContext: LegalConsentContextUiModel) {
        getLegalConsentUseCase.run(
            context = consentContext.toLegalConsentContext()
        ).fold(
            onSuccess = { legalConsent ->
                consentBottomSheetContent.update {
                    // The context mapped from the use case result below is then overwritten by
                    // copy(context = consentContext), so the stored model always carries the
                    // context the caller passed in.
                    BeautyLegalConsentUiModel(
                        description = legalConsent.description,
                        requirements = legalConsent.requirements.map {
                            // Each requirement's isChecked is wrapped in its own mutableStateOf,
                            // seeded from the fetched value, so each checkbox can be toggled and
                            // observed on its own without rebuilding the model.
                            ConsentRequirementUiModel(

                                id = it.id,
                                feature = it.feature,
                                title = it.title,
                                isMandatory = it.isMandatory,
                                isChecked = mutableStateOf(it.isChecked)
                            )
                        },
                        timeStamp = legalConsent.timeStamp,
                        context = legalConsent.context?.let {
                            // This when is used as a value with no else branch, so it must cover
                            // every LegalConsentContext; adding a domain value requires a matching
                            // case here.
                            when (it) {
                                LegalConsentContext.SHADE_FINDER -> LegalConsentContextUiModel.SHADE_FINDER
                                LegalConsentContext.TRY_ON -> LegalConsentContextUiModel.TRY_ON
                            }
                        }
                    )
                        .copy(context = consentContext)
                }
                bottomSheetActionChannel.send(PdpBottomSheetAction.VtoConsent)
            },
            onFailure = {
                LegacyLogger.logSafeW(
                    "ProductViewModel",
                    "Error while getting VTO legal consent: " + it.message
                )
                notificationChannel.send(
                    notificationBuilder.buildNotification(
                        StringResourceUiModel.ResId(CoreR.string.error_generic),
                        false
                    )
                )
            }
        )
    }
