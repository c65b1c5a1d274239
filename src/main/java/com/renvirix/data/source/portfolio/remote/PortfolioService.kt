/*
 * Declares the Retrofit calls for approving and deleting portfolio files and for reading and
 * writing class portfolio settings and status. Calls returning Response<Void> report only HTTP
 * status; the two status calls return the parsed body directly.
 */
package com.renvirix.data.source.portfolio.remote

import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.model.portfolio.SettingsPortfolio
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortfolioService {

    /**
     * Approves every file in the uploads folder in one request; the response has no body, so
     * callers can only check isSuccessful.
     */
    @POST("FoxDriveItems/{allUploadsFolderId}/Portfolio/ApproveAll")
    suspend fun approvePorfolioAllFiles(@Path("allUploadsFolderId") allUploadsFolderId: String): Response<Void>

    @POST("FoxDriveItems/{allUploadsFolderId}/Portfolio/ApproveFile/{fileId}")
    suspend fun approvePorfolioFile(@Path("allUploadsFolderId") allUploadsFolderId: String, @Path("fileId") fileId: String): Response<Void>

    /**
     * Uses the tables/ prefix and the item id alone, unlike the folder-scoped routes.
     */
    @DELETE("tables/FoxDriveItems/{id}")
    suspend fun deletePorfolioFile(@Path("id") fileId: String): Response<Void>

    @DELETE("FoxDriveItems/DeleteAll/{allUploadsFolderId}")
    suspend fun deletePorfolioAllFiles(@Path("allUploadsFolderId") allUploadsFolderId: String): Response<Void>

    /**
     * Shares its path with updatePorfolioSettings, where GET reads and POST writes the settings
     * for the same organization and class.
     */
    @GET("portfolio-settings-class")
    suspend fun getPorfolioSettings(
        @Query("organizationId") organizationId: String,
        @Query("classId") classId: String
    ): Response<SettingsPortfolio>

    /**
     * Keyed by the portfolios folder rather than by class, and returns only the AccessSettings
     * part.
     */
    @GET("FoxDriveItems/{portfoliosFolderId}/Portfolio/DefaultSettings")
    suspend fun getPorfolioDefaultSettings(
        @Path("portfoliosFolderId") portfoliosFolderId: String
    ): Response<SettingsPortfolio.AccessSettings>

    // Updates the portfolio settings for the specified class.
    @POST("portfolio-settings-class")
    suspend fun updatePorfolioSettings(
        @Query("organizationId") organizationId: String,
        @Query("classId") classId: String,
        @Body portfolio: SettingsPortfolio
    ): Response<Void>

    /**
     * Since the body type is returned directly, Retrofit throws on a non-2xx response; pupilId
     * narrows the endpoint that getPorfolioStatusClass uses.
     */
    @GET("portfolio-status-class")
    suspend fun getPupilPorfolioStatusClass(
        @Query("organizationId") organizationId: String,
        @Query("classId") classId: String,
        @Query("pupilId") pupilId: String
    ): PortfolioStatusClass

    @GET("portfolio-status-class")
    suspend fun getPorfolioStatusClass(
        @Query("organizationId") organizationId: String,
        @Query("classId") classId: String
    ): PortfolioStatusClass

    @POST("portfolio-disable-class")
    suspend fun disablePorfolioClass(
        @Query("organizationId") organizationId: String,
        @Query("classId") classId: String
    ): Response<Void>
}
