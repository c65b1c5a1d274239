/*
 * Retrofit interface that posts one multipart file part to a URL given with each call and expects
 * no body back.
 */
package com.renvirix.data.remote.service;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface MessageService {
    @Multipart
    @POST
    Call<Void> signMessage(@Url String url, @Part MultipartBody.Part file);
}
