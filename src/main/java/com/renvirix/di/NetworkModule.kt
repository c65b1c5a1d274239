/*
 * Builds the HTTP stack for the custom APIs. It makes an OkHttp client with fixed timeouts and two
 * interceptors, one Retrofit instance on that client with date-aware JSON conversion, and the
 * service interfaces created from that Retrofit. Every piece is a single, so all services share
 * one client, its connection pool and the same auth handling.
 */
package com.renvirix.di

import com.renvirix.data.facades.HttpHeaderInterceptor
import com.renvirix.data.source.classregister.remote.ClassRegisterService
import com.renvirix.data.source.conversations.remote.ConversationsService
import com.renvirix.data.source.tracking.remote.TrackingService
import com.renvirix.settings.SettingsFacade
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Signs each request with the active role's token, as MSClient does, unless the call names its own.
 */
private fun authInterceptor(settingsFacade: SettingsFacade) = Interceptor { chain ->
    val request = chain.request()
    // The token is read on every request, so a new token applies to the next call without
    // rebuilding the client.
    val token = settingsFacade.token
    // The request passes through untouched, without the version header either, if the token is
    // null or empty or the request already carries X-ZUMO-AUTH. Otherwise both headers are set,
    // replacing any header of the same name.
    chain.proceed(
        if (token.isNullOrEmpty() || request.header("X-ZUMO-AUTH") != null) request
        else request.newBuilder().header("ZUMO-API-VERSION", "2.0.0").header("X-ZUMO-AUTH", token).build()
    )
}

/**
 * Retrofit for the custom APIs under /api/ of the same host that MSClient talks to; the
 * renvirix.backend.url property points it at another backend.
 */
val networkModule: Module = module {
    // A plain instance, without the Date adapters that the Retrofit converter below uses.
    single { Gson() }

    single {
        // Interceptors run in the order they are added, so HttpHeaderInterceptor sees each request
        // before the auth headers are set.
        OkHttpClient.Builder()
            .readTimeout(90, TimeUnit.SECONDS)
            .connectTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .addInterceptor(HttpHeaderInterceptor(get()))
            .addInterceptor(authInterceptor(get()))
            .build()
    }

    single {
        // The property is read once, when this singleton is built. trimEnd drops any trailing
        // slash so exactly one slash comes before api/, and Retrofit requires the base URL to end
        // in one.
        Retrofit.Builder()
            .baseUrl(System.getProperty("renvirix.backend.url", "https://api.sync-service.example").trimEnd('/') + "/api/")
            .client(get())
            // Dates as the backend's tables write them.
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(QueryODataWriter.formatDate(date)) })
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> QueryODataWriter.parseDate(json.asString) })
                .create()))
            .build()
    }

    single { get<Retrofit>().create(ClassRegisterService::class.java) }
    single { get<Retrofit>().create(ConversationsService::class.java) }
    single { get<Retrofit>().create(TrackingService::class.java) }
}
