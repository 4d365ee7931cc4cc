package com.lanteren.android.data.datasource.address

import android.content.Context
import com.lanteren.android.core.extensions.readTextStrippingBom
import com.lanteren.android.core.utils.FormatHelper
import com.lanteren.android.data.R
import com.lanteren.android.data.database.entity.address.CountryEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AddressLocalDataSource @Inject constructor(
	@ApplicationContext private val context: Context,
	private val json: Json,
) {

	/**
	 * Any failure, from opening the raw resource to decoding, becomes a failed Result instead of
	 * throwing; the returned list is a fresh ArrayList copy of the decoded data.
	 */
	fun getCountryListFromLocale(): Result<List<CountryEntity>> = runCatching {
		val rawAsset = context.resources.openRawResource(R.raw.countries)
		val data = rawAsset.readTextStrippingBom().let {
			// Decode the bundled countries asset into entity form.
			json.decodeFromString<MutableList<CountryEntity>>(it)
		}

		// Lists of zero or one entries are already ordered, so sorting is skipped.
		if (data.size > 1) data.sortBy {
			// Sort countries by stripped name so that the country list with
			// diacritics would be sort nicely.
			FormatHelper.stripDiacritics(it.name)
		}

		// Hands back a plain ArrayList copy rather than the decoded mutable list.
		ArrayList(data)
	}.onFailure {
		// Cancellation must not be swallowed into a failed result.
		if (it is CancellationException) throw it
	}
}
