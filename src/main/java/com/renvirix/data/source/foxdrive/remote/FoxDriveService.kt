/*
 * Declares the Retrofit calls for the class drive's items and share links, with every path
 * relative to the client's base URL under FoxDriveItems or FoxDriveShareLinks. Each method is a
 * suspend function that returns a Retrofit Response, so a non-2xx status comes back as a response
 * to check with isSuccessful and errorBody, while a network or I/O failure throws. Items are
 * addressed by id in the path, and class and pupil scoping is passed as query parameters. Share
 * links are addressed by their linkKey. A few calls take the user token as an X-ZUMO-AUTH header
 * argument, which the caller must supply for that request.
 */
package com.renvirix.data.source.foxdrive.remote

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.entities.Participant
import com.renvirix.data.entities.PortfolioRootFolderId
import com.renvirix.data.model.foxdrive.CopyFilesToDifferentPortfoliosBody
import com.renvirix.data.model.foxdrive.DownloadFolderLinkInfo
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.model.foxdrive.FoxDriveShareLink
import com.renvirix.data.model.foxdrive.FoxDriveShareLinkActivationPayload
import com.renvirix.data.model.foxdrive.FoxDriveSize
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The class drive's custom API under FoxDriveItems/ (the item rows themselves sync as a table).
 */
interface FoxDriveService {

    /**
     * A null pupilId is left out of the query string, so the same call serves both a class-wide
     * request and a pupil-scoped one.
     */
    @GET("FoxDriveItems/{id}")
    suspend fun getItem(
        @Path("id") id: String,
        @Query("schoolClassId") classId: String,
        @Query("pupilId") pupilId: String?
    ): Response<FoxDriveItems>

    /**
     * Uses the same path as getItem, but the request is scoped by the token in the X-ZUMO-AUTH
     * header instead of by a pupilId.
     */
    @GET("FoxDriveItems/{id}")
    suspend fun getItemWithToken(
        @Path("id") id: String,
        @Query("schoolClassId") classId: String,
        @Header("X-ZUMO-AUTH") userToken: String
    ): Response<FoxDriveItems>

    @GET("FoxDriveItems/{id}/Participants")
    suspend fun getParticipants(@Path("id") id: String): Response<List<Participant>>

    /**
     * Here the class id goes in the path, not in a schoolClassId query as it does in getItem.
     */
    @GET("FoxDriveItems/Size/{classId}")
    suspend fun getSize(@Path("classId") classId: String): Response<FoxDriveSize>

    /**
     * With Streaming the body is not read into memory first, so the caller must read the stream
     * and close the ResponseBody, even when it abandons the download.
     */
    @Streaming
    @GET("FoxDriveItems/{id}/DownloadFile/{fileId}")
    suspend fun downloadFile(@Path("id") parentId: String, @Path("fileId") fileId: String): Response<ResponseBody>

    /**
     * The parts are sent as given, so each MultipartBody.Part must already carry its own form-data
     * name and file name. A null pupilId is omitted.
     */
    @Multipart
    @POST("FoxDriveItems/{id}/UploadFile")
    suspend fun uploadFiles(
        @Path("id") parentId: String,
        @Part files: List<MultipartBody.Part>,
        @Query("pupilId") pupilId: String?
    ): Response<List<FoxDriveFileUploadResult>>

    /**
     * Each id in pupilIds becomes its own query pair, so [a, b] sends pupilIds=a&pupilIds=b, and
     * an empty list sends none.
     */
    @Multipart
    @POST("FoxDriveItems/{id}/Portfolio/UploadFiles")
    suspend fun uploadFilesToPortfolios(
        @Path("id") rootClassFolderId: String,
        @Part files: List<MultipartBody.Part>,
        @Query("pupilIds") pupilIds: List<String>,
        @Header("X-ZUMO-AUTH") userToken: String
    ): Response<Unit>

    /**
     * The response has no body, so whether the copy was accepted can be known only from the
     * status.
     */
    @POST("FoxDriveItems/{id}/Portfolio/CopyFiles")
    suspend fun copyFilesToPortfolios(
        @Path("id") rootClassFolderId: String,
        @Body body: CopyFilesToDifferentPortfoliosBody,
        @Header("X-ZUMO-AUTH") userToken: String
    ): Response<Unit>

    @GET("FoxDriveItems/{id}/Portfolio/RootFolder")
    suspend fun getPortfolioRootFolderId(@Path("id") subfolderId: String): Response<PortfolioRootFolderId>

    /**
     * The created item comes back in the response; updateNote addresses the same note by folderId
     * and its own id.
     */
    @POST("FoxDriveItems/{folderId}/Note")
    suspend fun createNote(@Path("folderId") folderId: String, @Body body: Map<String, String>): Response<FoxDriveItems>

    @PATCH("FoxDriveItems/{folderId}/Note/{id}")
    suspend fun updateNote(
        @Path("folderId") folderId: String,
        @Path("id") id: String,
        @Body body: Map<String, String>
    ): Response<FoxDriveItems>

    @POST("FoxDriveItems/{folderId}/Link")
    suspend fun createLink(@Path("folderId") folderId: String, @Body body: Map<String, String>): Response<FoxDriveItems>

    @PATCH("FoxDriveItems/{folderId}/Link/{id}")
    suspend fun updateLink(
        @Path("folderId") folderId: String,
        @Path("id") id: String,
        @Body body: Map<String, String>
    ): Response<FoxDriveItems>

    /**
     * The path holds no id, so the folder object in the body alone says where the folder is
     * created, or in updateFolder which folder changes.
     */
    @POST("FoxDriveItems/Folder")
    suspend fun createFolder(@Body folder: FoxDriveFolder): Response<Unit>

    @PATCH("FoxDriveItems/Folder")
    suspend fun updateFolder(@Body folder: FoxDriveFolder): Response<Unit>

    @POST("FoxDriveItems/{parentId}/Portfolio/Subfolder")
    suspend fun createPortfolioSubfolder(
        @Path("parentId") parentItemId: String,
        @Body body: Map<String, String>
    ): Response<FoxDriveItems>

    @PATCH("FoxDriveItems/{parentId}/Portfolio/Subfolder/{id}")
    suspend fun updatePortfolioSubfolder(
        @Path("parentId") parentItemId: String,
        @Path("id") id: String,
        @Body body: Map<String, String>
    ): Response<FoxDriveItems>

    @DELETE("FoxDriveItems/{id}")
    suspend fun deleteItem(@Path("id") id: String): Response<Unit>

    @POST("FoxDriveItems/{id}/Rename")
    suspend fun renameItem(@Path("id") id: String, @Body body: Map<String, String>): Response<Unit>

    @POST("FoxDriveItems/{id}/Move")
    suspend fun moveItem(@Path("id") id: String, @Body body: Map<String, String>): Response<Unit>

    /**
     * Unlike the other map bodies, this one may hold null values.
     */
    @POST("FoxDriveItems/Import")
    suspend fun importFolder(@Body body: Map<String, String?>): Response<Unit>

    /**
     * Returns no content. The class id is required, while a null pupilId is omitted.
     */
    @POST("FoxDriveItems/{id}/DownloadAll")
    suspend fun sendDownloadAllRequest(
        @Path("id") folderId: String,
        @Query("schoolClassId") classId: String,
        @Query("pupilId") pupilId: String?
    ): Response<Unit>

    @POST("FoxDriveItems/DownloadClassMessages/{classId}")
    suspend fun downloadClassMessages(
        @Path("classId") classId: String,
        @Header("X-ZUMO-AUTH") userToken: String
    ): Response<Unit>

    @GET("FoxDriveShareLinks")
    suspend fun getShareLink(
        @Query("itemId") itemId: String,
        @Query("schoolClassId") schoolClassId: String
    ): Response<FoxDriveShareLink>

    @POST("FoxDriveShareLinks")
    suspend fun createShareLink(@Body payload: FoxDriveShareLinkActivationPayload): Response<FoxDriveShareLink>

    /**
     * Updating and deleting a share link both address it by linkKey and send an activation
     * payload; deletion is a POST to a Delete sub-path, not an HTTP DELETE.
     */
    @PATCH("FoxDriveShareLinks/{linkKey}")
    suspend fun updateShareLink(
        @Path("linkKey") linkKey: String,
        @Body payload: FoxDriveShareLinkActivationPayload
    ): Response<FoxDriveShareLink>

    @POST("FoxDriveShareLinks/{linkKey}/Delete")
    suspend fun deleteShareLink(
        @Path("linkKey") linkKey: String,
        @Body payload: FoxDriveShareLinkActivationPayload
    ): Response<Unit>

    @GET("FoxDriveShareLinks/{linkKey}/DownloadPackage")
    suspend fun getDownloadPackageUrl(@Path("linkKey") linkKey: String): Response<DownloadFolderLinkInfo>

    /**
     * Streamed like downloadFile, so the caller must close the body, and sent with the token
     * header.
     */
    @Streaming
    @GET("FoxDriveShareLinks/{linkKey}/QRCode")
    suspend fun getQRCode(
        @Path("linkKey") linkKey: String,
        @Header("X-ZUMO-AUTH") userToken: String
    ): Response<ResponseBody>
}
