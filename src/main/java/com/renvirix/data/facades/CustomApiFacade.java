/*
 * Builds one Retrofit instance lazily and hands out service proxies for the backend endpoints.
 * Every request passes two interceptors in the order they were added: HttpHeaderInterceptor first,
 * then one that reads the active role's token when the request is sent. Because of that, a role
 * switch takes effect without rebuilding the client. Dates travel in the text form of the mobile
 * services library's QueryODataWriter. Each getter calls create again, so it returns a fresh proxy
 * over the one shared client.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter;
import com.renvirix.data.remote.service.FileService;
import com.renvirix.data.remote.service.MessageService;
import com.renvirix.data.source.attendance.remote.AttendanceService;
import com.renvirix.data.source.consultations.remote.ConsultationsService;
import com.renvirix.data.source.feed.remote.FeedService;
import com.renvirix.data.source.foxdrive.remote.FoxDriveService;
import com.renvirix.data.source.foxservices.remote.FoxService;
import com.renvirix.data.source.messages.remote.MessagesService;
import com.renvirix.data.source.portfolio.remote.PortfolioService;
import com.renvirix.data.source.registration.remote.RegistrationService;
import com.renvirix.data.source.school.remote.SchoolService;
import com.renvirix.data.source.schoolclass.remote.SchoolClassService;
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoService;
import com.renvirix.data.source.user.remote.UserService;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the backend's custom APIs (base URL <backend>/api/), sent with the
 * headers of HttpHeaderInterceptor and the active role's token as X-ZUMO-AUTH.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CustomApiFacade {

    /**
     * Handed to HttpHeaderInterceptor and read by the token interceptor on every request, not just
     * once at build time.
     */
    @Bean
    SettingsFacade settingsFacade;

    @RootContext
    Context context;

    /**
     * Stays null until the first retrofit() call and is built only once after that.
     */
    private Retrofit retrofit;

    /**
     * Synchronized so that two threads arriving together do not build two clients; later calls
     * only return the cached instance.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // All three timeouts are 90 seconds. Interceptors run in the order added, so the token
            // header is set after HttpHeaderInterceptor has run.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(90, TimeUnit.SECONDS)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .addInterceptor(new HttpHeaderInterceptor(settingsFacade))
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Looked up per request, so a token stored after the client was built is
                        // still used.
                        String token = settingsFacade.getTokenByRole(settingsFacade.getActiveRole());
                        // With no token for the active role, the request goes out unchanged and
                        // without the header.
                        if (token != null) {
                            // header() replaces any value of that name already present rather than
                            // adding a second one.
                            request = request.newBuilder().header("X-ZUMO-AUTH", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Dates are written with QueryODataWriter.formatDate and read with parseDate, so both
            // directions use the same text form.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) ->
                            new JsonPrimitive(QueryODataWriter.formatDate(date)))
                    .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) ->
                            QueryODataWriter.parseDate(json.getAsString()))
                    .create();
            // The system property overrides the built-in default base address.
            String backendUrl = System.getProperty("renvirix.backend.url", "https://api.sync-service.example");
            retrofit = new Retrofit.Builder()
                    .baseUrl(backendUrl.replaceAll("/+$", "") + "/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    /**
     * Every getter has this shape. create builds a new proxy on each call, but all proxies share
     * the one client, its interceptors and its converter.
     */
    public MessagesService getMessagesService() {
        return retrofit().create(MessagesService.class);
    }

    /**
     * MessageService is a separate interface from MessagesService above, served from the same base
     * URL.
     */
    public MessageService getMessageService() {
        return retrofit().create(MessageService.class);
    }

    public FileService getFileService() {
        return retrofit().create(FileService.class);
    }

    public AttendanceService getAttendanceService() {
        return retrofit().create(AttendanceService.class);
    }

    public ConsultationsService getConsultationsService() {
        return retrofit().create(ConsultationsService.class);
    }

    public RegistrationService getRegistrationService() {
        return retrofit().create(RegistrationService.class);
    }

    public SchoolInfoService getSchoolInfoService() {
        return retrofit().create(SchoolInfoService.class);
    }

    public FeedService getFeedService() {
        return retrofit().create(FeedService.class);
    }

    public FoxService getFoxService() {
        return retrofit().create(FoxService.class);
    }

    public FoxDriveService getFoxDriveService() {
        return retrofit().create(FoxDriveService.class);
    }

    public UserService getUserService() {
        return retrofit().create(UserService.class);
    }

    public SchoolService getSchoolService() {
        return retrofit().create(SchoolService.class);
    }

    public SchoolClassService getSchoolClassService() {
        return retrofit().create(SchoolClassService.class);
    }

    public PortfolioService getPortfolioService() {
        return retrofit().create(PortfolioService.class);
    }
}
