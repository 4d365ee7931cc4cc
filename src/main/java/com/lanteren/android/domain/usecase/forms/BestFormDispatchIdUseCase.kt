/*
 * Picks one form dispatch identifier for a dispatch. It fetches the identifier list, parses each
 * entry into language, script and region parts, and ranks the candidates by region and language.
 * Both steps run in mapCatching, so a fetch failure, a thrown parse error or an empty selection
 * all come back as a failed Result instead of an exception.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LocaleParts
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.ScriptCode
import com.lanteren.foundation.model.domain.model.forms.FormDispatchId
import javax.inject.Inject

/**
 * Selects the best [FormDispatchId] from the dispatch-identifier list by matching:
 * - [InAppDispatch.dispatchRegionCode]
 * - the language code of [InAppDispatch.resourceLocale]
 * - when an address region code is given: that region instead of the dispatch region
 *
 * Identifiers that [LocaleParts.parse] cannot parse are skipped.
 */
class BestFormDispatchIdUseCase @Inject constructor(
	private val getDispatchIdentifierListForFormUseCase: GetDispatchIdentifierListForFormUseCase
) {

	/**
	 * When editAddressRegionCode is set, only identifiers in that region are considered, with no
	 * language-only fallback. If none match, the call fails.
	 */
	suspend fun run(
		dispatch: InAppDispatch,
		editAddressRegionCode: String?
	): Result<FormDispatchId> {

		val dispatchRegionCode = dispatch.dispatchRegionCode
		val dispatchLanguage = dispatch.resourceLocale.languageCode

		return getDispatchIdentifierListForFormUseCase.run()
			.mapCatching { parseDispatchIdentifierDetails(it) }
			.mapCatching { list ->

				val selected = if (editAddressRegionCode.isNotNullOrEmpty()) {

					val addressRegionMatch = list.filter {
						it.regionCode?.iso31661Alpha2 == editAddressRegionCode
					}

					// Within the address region, an entry in the dispatch language wins; otherwise
					// the first address-region entry is taken.
					addressRegionMatch
						.firstOrNull {
							it.languageCode ==
									dispatchLanguage
						} ?: addressRegionMatch.firstOrNull()

				} else {

					// Region matches; among them a language match wins
					val regionMatch = list.filter {
						it.regionCode ==
								dispatchRegionCode.regionCode
					}

					// Language matches, used as the last fallback
					val languageSafetyMatch = list.filter {
						it.languageCode ==
								dispatchLanguage
					}

					// Language matches without a region come first
					languageSafetyMatch.sortedByDescending {
						it.regionCode == null
					}.let {
						// The order is: region and language match, then any region match, then the
						// sorted language-only list.
						regionMatch.firstOrNull {
							it.languageCode ==
									dispatchLanguage
						} ?: regionMatch.firstOrNull() ?: it.firstOrNull()
					}
				}

				// checkNotNull throws IllegalStateException here, which the enclosing mapCatching
				// turns into a failed Result carrying this message.
				checkNotNull(selected) {
					"No dispatch identifier found (dispatchRegionCode=${dispatchRegionCode.value}, dispatchLanguage=${dispatchLanguage.iso6391Code}, addressRegionCode=$editAddressRegionCode)"
				}

				selected.formDispatchId
			}
	}

	/**
	 * Pairs a parsed identifier with its original id, so the chosen entry returns the id
	 * unchanged.
	 */
	data class FormDispatchIdentifierDetail(
		val formDispatchId: FormDispatchId,
		val languageCode: LanguageCode,
		val scriptCode: ScriptCode? = null,
		val regionCode: RegionCode? = null
	)

	companion object {
		/**
		 * Keeps the input order, which decides ties because every selection step takes the first
		 * match.
		 */
		private fun parseDispatchIdentifierDetails(
			list: List<FormDispatchId>
		): List<FormDispatchIdentifierDetail> = list.mapNotNull { id ->
			val underscorred = id.languageTagWithUnderscore
			LocaleParts.parse(underscorred.value)?.let {
				FormDispatchIdentifierDetail(
					formDispatchId = id,
					languageCode = it.languageCode,
					scriptCode = it.scriptCode,
					regionCode = it.regionCode
				)
			}
		}
	}
}
