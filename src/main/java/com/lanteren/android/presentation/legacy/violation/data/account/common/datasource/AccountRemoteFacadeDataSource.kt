package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.account.address.exception.AddressException
import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.dto.address.legacy.AddressDto
import com.lanteren.android.data.dto.profile.legacy.ProfileUpdateLegacyDto
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.coroutineScope

open class AccountRemoteFacadeDataSource(
    private val endpointFactory: EndpointFactory,
    private val accountApi: AccountApi,
    private val atgSessionManager: ATGSessionManager,
) {

    /**
     * Passes null as the city, so the same completion call returns the province's cities. Every
     * error, including a missing list, comes back as a failed Result and is never thrown.
     */
    suspend fun getCNCityList(province: String): Result<ArrayList<String>> {
        return runCatching {
            coroutineScope {
                // An unresolved endpoint falls back to an empty path
                val endpoint = endpointFactory.getEndpoint("core/china-completion-data").getOrDefault("")
                atgSessionManager.withSessionContinuation {
                    // A null city list becomes a NoChinaAddressException, which runCatching
                    // returns as a failed Result instead of an empty list.
                    accountApi.getChinaCompletionData(endpoint, province, null).cityList
                        ?: throw AddressException.NoChinaAddressException()
                }
            }
        }
    }

    suspend fun getCNCountyList(province: String, city: String): Result<ArrayList<String>> {
        return runCatching {
            coroutineScope {
                val endpoint = endpointFactory.getEndpoint("core/china-completion-data").getOrDefault("")
                atgSessionManager.withSessionContinuation {
                    // Same endpoint as the city lookup. Here both province and city are sent, and
                    // only the county list is read from the reply.
                    accountApi.getChinaCompletionData(endpoint, province, city).countyList
                        ?: throw AddressException.NoChinaAddressException()
                }
            }
        }
    }

    suspend fun updateMainInformation(profileUpdateLegacyDto: ProfileUpdateLegacyDto): Result<Unit> {
        return runCatching {
            coroutineScope {
                // Runs under a session block typed to ATGSessionStatus.Authenticated. The endpoint
                // is resolved inside it, unlike the China lookups.
                atgSessionManager.withSessionBlock<ATGSessionStatus.Authenticated, Unit> {
                    val endpoint = endpointFactory.getEndpoint("account/user/full/").getOrDefault("")
                    accountApi.updateMainInformationLegacy(endpoint, profileUpdateLegacyDto)
                }
            }
        }
    }

    /**
     * Failures from the session block or the fetch are returned as a failed Result.
     */
    private suspend fun getAddressBook(dispatch: InAppDispatch): Result<List<AddressDto>> {
        return runCatching {
            coroutineScope {
                atgSessionManager.withSessionBlock<ATGSessionStatus.Authenticated, List<AddressDto>> {
                    fetchAddressBook(dispatch)
                }
            }
        }
    }
}
