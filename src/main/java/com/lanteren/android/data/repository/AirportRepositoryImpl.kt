/*
 * Loads the airport list, returning the local data source's cached copy when it is non-empty and
 * otherwise downloading a CSV from the API and mapping each row to an Airport. Each airport's
 * country comes from a bundled CSV resource that maps region codes to countries; this resource is
 * read on every call, before the cache check. Freshly parsed airports are stored back into the
 * local data source. Failures reading the bundled file, and I/O errors reading the response,
 * surface as CSVFileReadingException, while an unsuccessful or bodiless response fails with
 * IllegalStateException.
 */
package com.lanteren.android.data.repository

import android.content.Context
import com.lanteren.android.data.R
import com.lanteren.android.data.api.connectivity.AirportApi
import com.lanteren.android.data.datasource.connectivity.AirportLocalDataSource
import com.lanteren.android.data.dto.travel.AirportDto
import com.lanteren.android.data.exception.FileException
import com.lanteren.android.domain.repository.AirportRepository
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject

class AirportRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val airportLocalDataSource: AirportLocalDataSource,
    private val airportApi: AirportApi,
) : AirportRepository {

    /**
     * Maps the second CSV column to the first, skipping the header, so a row "France,FR" stores FR
     * to France; with duplicate keys the last row wins, and any error, including a row with fewer
     * than two columns, is rethrown as CSVFileReadingException.
     */
    @Throws(FileException.CSVFileReadingException::class)
    private fun getAirportCountryMap(): HashMap<String, String> {
        return try {
            val airportCountriesFile = context.resources.openRawResource(R.raw.airport_countries)
            val airportCountriesFileReader = BufferedReader(InputStreamReader(airportCountriesFile))

            val airportCityMap = HashMap<String, String>()
            // Skip the header line
            airportCountriesFileReader.readLine()
            var row: String? = airportCountriesFileReader.readLine()
            var cols: List<String>
            while (row != null) {
                cols = row.split(",")
                airportCityMap[cols[1]] = cols[0]
                row = airportCountriesFileReader.readLine()
            }
            airportCountriesFileReader.close()
            airportCityMap
        } catch (ex: Throwable) {
            throw FileException.CSVFileReadingException(ex.message.orEmpty())
        }
    }

    override suspend fun fetchAirports(): Collection<Airport> {
        val airportCountryMap = getAirportCountryMap()

        val cachedData: Collection<Airport> = airportLocalDataSource.airportList
        if (cachedData.isNotEmpty()) {
            return cachedData
        }

        val deferred = airportApi.getAirportList()
        // Only a successful response with a body yields a list; otherwise the null reaches the
        // checkNotNull below and throws.
        val airportDtoList: List<AirportDto>? = if (deferred.isSuccessful) {
            deferred.body()?.run {
                val reader = BufferedReader(InputStreamReader(byteStream()))
                try {
                    val list = mutableListOf<AirportDto>()
                    // Skip the header line
                    reader.readLine()
                    var row: String? = reader.readLine()
                    var cols: List<String>
                    while (row != null) {
                        // Each row needs at least eight comma-separated fields with the last two
                        // parsing as floats; a short row or bad number throws an exception that is
                        // not wrapped here.
                        cols = row.split(",")
                        list += AirportDto(
                            cols[0],
                            cols[1],
                            cols[2],
                            cols[3],
                            cols[4],
                            cols[5],
                            cols[6].toFloat(),
                            cols[7].toFloat(),
                        )
                        row = reader.readLine()
                    }
                    reader.close()
                    list
                } catch (ex: IOException) {
                    // Only I/O errors are turned into CSVFileReadingException.
                    throw FileException.CSVFileReadingException(ex.message.orEmpty())
                } finally {
                    reader.close()
                }
            }
        } else {
            null
        }

        val airports: List<Airport> = checkNotNull(
            airportDtoList?.map { airportDto ->
                Airport(
                    airportDto.iata,
                    airportDto.name,
                    airportDto.city,
                    airportCountryMap[airportDto.regionCodeIso31661Alpha2].orEmpty(),
                    airportDto.timeZone,
                )
            },
        ) { "Airport webservice returns empty body" }
        // A copy of the mapped list is cached for later calls.
        airportLocalDataSource.airports = ArrayList(airports)
        return airports
    }
}
