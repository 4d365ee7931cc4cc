package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.config.AppConfigDto
import com.lanteren.android.data.dto.config.version.ConfigsVersionDto
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Endpoints returning configuration payloads and their version metadata.
 */
interface ConfigurationApi {
    /**
     * Fetches the current app configuration.
     *
     * @param revision The revision number of the configuration.
     * @return [AppConfigDto] containing the current application configuration details.
     */
    @GET("lv-app-configuration/{revision}")
    suspend fun getAppConfig(@Path("revision") revision: Long): AppConfigDto

    /**
     * Fetches the config version.
     *
     * @return [ConfigsVersionDto] config version details.
     */
    @GET("lv-app-configuration/metadata")
    suspend fun getConfigsVersion(): ConfigsVersionDto

    /**
     * Fetches the connected objects configuration from the given url.
     *
     * @return [ConnectedObjectsConfigDto] connected objects configuration.
     */
    @GET
    suspend fun getConnectedObjectsConfig(@Url url: String): ConnectedObjectsConfigDto
}
