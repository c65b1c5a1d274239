package com.renvirix.di

import com.renvirix.data.facades.HttpHeaderInterceptor
import com.renvirix.data.source.classregister.remote.ClassRegisterService
import com.renvirix.data.source.conversations.remote.ConversationsService
import com.renvirix.data.source.tracking.remote.TrackingService
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the custom APIs under /api/ of the same host that MSClient talks to; the
 * renvirix.backend.url property points it at another backend.
 */
val networkModule: Module = module {
    single { Gson() }

    single {
        OkHttpClient.Builder()
            .readTimeout(90, TimeUnit.SECONDS)
            .connectTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .addInterceptor(HttpHeaderInterceptor(get()))
            .build()
    }

    single {
        Retrofit.Builder()
            .baseUrl(System.getProperty("renvirix.backend.url", "https://api.sync-service.example").trimEnd('/') + "/api/")
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    single { get<Retrofit>().create(ClassRegisterService::class.java) }
    single { get<Retrofit>().create(ConversationsService::class.java) }
    single { get<Retrofit>().create(TrackingService::class.java) }
}
