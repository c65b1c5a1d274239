/*
 * Declares the Retrofit HTTP calls for file traffic: class logos, message attachments, school info
 * attachments, service images and drive items. Each method returns a Call that does nothing until
 * it is executed or enqueued, and every path is resolved against the client's base URL.
 */
package com.renvirix.data.remote.service;

import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.MessageFile;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FileService {

    @Multipart
    @POST("Files/SchoolClasses/{id}")
    Call<Void> uploadClassLogo(@Path("id") String classLogoId, @Part MultipartBody.Part image);

    @DELETE("Files/SchoolClasses/{id}")
    Call<Void> deleteClassLogo(@Path("id") String classLogoId);

    @Multipart
    @POST("Files/Messages/{id}")
    Call<Void> uploadFile(@Path("id") String messageFileId, @Part MultipartBody.Part image);

    @GET("Files/SchoolInfoItem/{school_id}/{school_info_item_id}/{attachment_id}")
    Call<ResponseBody> getSchoolInfoAttachment(@Path("school_id") String schoolId, @Path("school_info_item_id") String schoolInfoId, @Path("attachment_id") String attachmentId);

    @GET("fox-services/{id}/image")
    Call<ResponseBody> getPictureForFoxService(@Path("id") String foxServiceId, @Query("schoolId") String schoolId);

    /**
     * Sends several parts in one request, with the pupil id as a query value; the reply is parsed
     * as a list of drive items.
     */
    @Multipart
    @POST("FoxDriveItems/{id}/UploadFile")
    Call<List<FoxDriveItems>> uploadFileToFoxDrive(@Path("id") String foxDriveItemId, @Part List<MultipartBody.Part> files, @Query("pupilId") String pupilId);

    @GET("FoxDriveItems/{id}/DownloadFile/{fileId}")
    Call<ResponseBody> getFoxDriveItem(@Path("id") String foxDriveItemId, @Path("fileId") String fileId);

    /**
     * This and getMessageFile share one GET path and are told apart by the fileName query;
     * Retrofit drops a null query value, so a null descriptor reaches the listing URL.
     */
    @GET("Files/Messages/{id}")
    Call<List<MessageFile>> getMessageFiles(@Path("id") String messageId);

    @GET("Files/Messages/{id}")
    Call<ResponseBody> getMessageFile(@Path("id") String foxFilesId, @Query("fileName") String descriptor);

    @DELETE("Files/Messages/{id}")
    Call<Void> deleteFile(@Path("id") String messageFileId, @Query("fileName") String descriptor);
}
