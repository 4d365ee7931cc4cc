package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.flow.update

/**
 * Loading is raised first and cleared last, so it drops back even when a step fails; no exception
 * is thrown here, errors come back as a Result.
 */
private suspend fun AddressEditorViewModelImpl.loadDynamicAddressFormFor1() {
    isLoading.update { true }

    // Each step runs only if the previous one succeeded; the first failure is carried through both
    // folds into result, so a later use case is never called after an earlier error.
    val result = profileUseCase().getFastest()
        .onSuccess {
            // The profile is stored before the mapping is fetched, so it is kept even when a later
            // step fails.
            profile.value = it
        }
        .fold(
            onSuccess = {
                val codeDispatch = inAppDispatch.getDispatchRegionCode()

                val isTwist = featureAvailable.checkFeaturesAvailable(Feature.TWIST)

                // the civility options are required to generate the form
                getAddressCivilityMappingUseCase(codeDispatch, isTwist)
            },
            onFailure = { Result.failure(it) },
        )
        .onSuccess { mapping ->
            // we store the mapping between display salutation values and raw ones
            civilityMappingList = mapping
        }
        .fold(
            onSuccess = {
                // get a boolean config telling us whether we should use autocomplete address
                val useAutocompleteAddress = featureAvailable.checkFeaturesAvailable(Feature.ADDRESS_AUTO_COMPLETE)

                formSupervisor.loadDynamicForm(
                    loadFormResult = {
                        loadFormUseCase(ScreenType.ADDRESS)
                    },
                    formAdditionalValues = {
                        AddressEditorFormCombiner.run {
                            // Runs inside the combiner's scope so its invoke is chosen; the
                            // argument is the form's default selection passed in by the form
                            // supervisor.
                            invoke(
                                salutationMapping = civilityMappingList,
                                useAutocompleteAddress = useAutocompleteAddress,
                                defaultSelection = it
                            )
                        }
                    },
                    additionalPrefill = this::populateExtraPhoneFields,
                    validateIf = {
                        isMainAddress
                    },
                    prefillField = this::prefillFieldWithApi,
                    refreshField = { forUpdatedSectionType, forUpdatedValue ->
                        // we refresh the value of a field if required (if a field filling depends on another)
                        refreshCnLists(forUpdatedSectionType, forUpdatedValue)
                    },
                ) { }
            },
            onFailure = { Result.failure(it) },
        )

    // track form loading errors
    result.exceptionOrNull()?.let {
        // Sets the submitting flag on any failure of the profile, civility mapping or form load,
        // not only on a form error.
        isSubmitting.update { true }
        logger.logSafeE(
            "AddressEditorViewModelImpl",
            "Address form loading failed (isMainAddress=${isMainAddress})",
            it,
        )
    }

    isLoading.update { false }
}
