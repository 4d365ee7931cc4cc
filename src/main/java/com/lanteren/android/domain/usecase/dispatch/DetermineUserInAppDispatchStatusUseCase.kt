package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.findInAppDispatchOrNull
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.joinTag
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LocaleParts
import javax.inject.Inject

class DetermineUserInAppDispatchStatusUseCase @Inject constructor(
    private val getDispatchAreaListUseCase: GetDispatchAreaListUseCase,
    private val findDispatchForPhoneUseCase: FindDispatchForPhoneUseCase,
    private val findUserInAppDispatchUseCase: FindUserInAppDispatchUseCase,
    private val saveUserInAppDispatchUseCase: SaveUserInAppDispatchUseCase,
    private val clearUserInAppDispatchUseCase: ClearUserInAppDispatchUseCase,
) {

    /**
     * Determines whether a suitable store dispatch exists for the user.
     *
     * If store dispatch exists, return the associated [InAppDispatchStatus.InAppDispatchValid] instance.
     * If the store dispatch is no longer valid, return [InAppDispatchStatus.InAppDispatchDeprecated].
     * If no suitable store dispatch is set, check if it can be automatically selected from the device's locale.
     * If device locale cannot be matched, return [InAppDispatchStatus.InAppDispatchNotSet].
     */
    suspend fun run(): InAppDispatchStatus {
        // A failed fetch ends here, before any saved or locale lookup, so nothing is saved or
        // cleared when the list is unavailable.
        val dispatchList = getDispatchAreaListUseCase.run()
            .getOrNull() ?: return InAppDispatchStatus.FetchDispatchAreaListFailed

        val savedDispatch = findUserInAppDispatchUseCase.run(
            dispatchAreaList = dispatchList,
        )
        return when {
            savedDispatch != null -> {
                // A stored dispatch counts as valid only if its id is still present in the freshly
                // fetched list.
                val hasExistingSavedAreaInsideList = dispatchList.findInAppDispatchOrNull(
                    dispatchIdentifier = savedDispatch.id.value,
                ) != null
                when {
                    hasExistingSavedAreaInsideList -> {
                        // Saving again keeps the stored selection in step with the list that was
                        // just checked.
                        saveUserInAppDispatchUseCase.run(
                            inAppDispatch = savedDispatch,
                        )
                        InAppDispatchStatus.InAppDispatchValid(
                            inAppDispatch = savedDispatch,
                        )
                    }
                    else -> {
                        // The stored id is gone from the list, so the selection is cleared and the
                        // caller is told it is deprecated rather than silently switched.
                        clearUserInAppDispatchUseCase.run()
                        InAppDispatchStatus.InAppDispatchDeprecated
                    }
                }
            }
            else -> {
                // No stored dispatch, so fall back to matching the device locale against the list.
                findDispatchForPhoneUseCase.phoneLocaleRepository
                    .run {
                        val phoneLanguageTag = getPhoneLocaleLanguageTagBcp47()
                        // A locale id needs a region; without one the chain yields null and ends
                        // as InAppDispatchNotSet.
                        val phoneRegion = getPhoneRegionCode()
                            ?: return@run null
                        // The locale id is built from the underscore-separated form of the BCP 47
                        // tag, not the hyphenated one.
                        val boLanguageTag = LanguageTagWithUnderscore.parseOrThrow(
                            phoneLanguageTag.value,
                        )
                        InAppDispatch.Id.toBoLocaleId(
                            languageTagWithUnderscore = boLanguageTag.value,
                            dispatchRegionCode = phoneRegion.iso31661Alpha2,
                        )
                    }
                    ?.let { localeId ->
                        dispatchList.findInAppDispatchOrNull(
                            dispatchIdentifier = localeId.value,
                        ) ?: run {
                            // Retry with the locale reduced to language and region only
                            LocaleParts.parse(localeId.value)
                                ?.let { result ->
                                    joinTag(
                                        separator = "_",
                                        languageCode = result.languageCode.iso6391Code,
                                        scriptCode = null,
                                        regionCode = result.regionCode?.iso31661Alpha2,
                                    )
                                }
                                ?.let {
                                    // The retry drops the script code, so a device tag that has a
                                    // script can still match an entry keyed only by language and
                                    // region.
                                    dispatchList.findInAppDispatchOrNull(
                                        dispatchIdentifier = it,
                                    )
                                }
                        }
                    }
                    ?.let { autoSelectedDispatch ->
                        saveUserInAppDispatchUseCase.run(
                            inAppDispatch = autoSelectedDispatch,
                        )
                        // This is reported separately from InAppDispatchValid so the caller can
                        // tell the user did not pick this dispatch.
                        InAppDispatchStatus.InAppDispatchAutoSelected(
                            inAppDispatch = autoSelectedDispatch,
                        )
                    }
                    ?: InAppDispatchStatus.InAppDispatchNotSet
            }
        }
    }

    /**
     * Represents the status for the availability of an in-app dispatch selection for the current user.
     */
    sealed class InAppDispatchStatus {

        /**
         * The user has previously selected a dispatch in-app.
         */
        data class InAppDispatchValid(
            val inAppDispatch: InAppDispatch,
        ) : InAppDispatchStatus()

        /**
         * The dispatch for a user has previously been set, but is no longer active.
         */
        data object InAppDispatchDeprecated : InAppDispatchStatus()

        /**
         * The user has not previously selected a dispatch in-app, but one was selected from the device's locale.
         */
        data class InAppDispatchAutoSelected(
            val inAppDispatch: InAppDispatch,
        ) : InAppDispatchStatus()

        /**
         * The user has not previously selected a dispatch in-app and none matches the device's locale.
         */
        data object InAppDispatchNotSet : InAppDispatchStatus()

        /**
         * Fetching the dispatch area list has failed.
         */
        data object FetchDispatchAreaListFailed : InAppDispatchStatus()
    }
}
