/*
 * Hands out one MobileServiceClient per role, creating it on first request and caching it in a map
 * until clear is called. Each new client gets an OkHttp factory with a 10 MiB disk cache,
 * 90-second timeouts, a header interceptor and special cache handling for Common/Inventory URLs.
 * On every lookup, when settings hold a user, the client's current user is reset to that user's id
 * with a token chosen by role.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.NetworkUtil;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.authentication.MobileServiceUser;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@EBean(scope = EBean.Scope.Singleton)
public class MSClient {

    /**
     * Keyed by role and guarded by this object's lock through the synchronized methods.
     */
    private final Map<RoleType, MobileServiceClient> clients = new HashMap<>();

    @Bean
    SettingsFacade settingsFacade;

    @RootContext
    Context context;

    /**
     * The active role is read from settings on each call, so after a role switch the next call
     * returns that role's client.
     */
    public MobileServiceClient getServiceClient() {
        return getServiceOrCreateIfNeeded(settingsFacade.getActiveRole());
    }

    public MobileServiceClient getServiceClient(RoleType roleType) {
        return getServiceOrCreateIfNeeded(roleType);
    }

    /**
     * Emptying the map makes the next lookup build fresh clients from the current settings.
     */
    public synchronized void clear() {
        clients.clear();
    }

    private synchronized MobileServiceClient getServiceOrCreateIfNeeded(RoleType roleType) {
        MobileServiceClient client = clients.get(roleType);

        // If the URL is malformed the empty catch leaves client null, so nothing is cached, null
        // is returned and the next call tries again.
        if (client == null) {
            try {
                // The backend URL comes from a system property, with a fixed fallback when it is
                // unset.
                client = new MobileServiceClient(System.getProperty("renvirix.backend.url", "https://api.sync-service.example"), context);
                // Each call of this factory builds a new OkHttpClient and Cache over the same
                // cache directory.
                client.setAndroidHttpClientFactory(() -> {
                    int cacheSize = 10 * 1024 * 1024; // 10 MiB
                    Cache cache = new Cache(context.getCacheDir(), cacheSize);
                    return new OkHttpClient.Builder()
                            .cache(cache)
                            .readTimeout(90, TimeUnit.SECONDS)
                            .connectTimeout(90, TimeUnit.SECONDS)
                            .writeTimeout(90, TimeUnit.SECONDS)
                            .addInterceptor(new HttpHeaderInterceptor(settingsFacade))
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                            .addInterceptor(chain -> {
                                Request request = chain.request();
                                // Only requests whose URL contains Common/Inventory anywhere are
                                // changed; all others pass through as they are.
                                if (!request.url().toString().contains("Common/Inventory")) {
                                    return chain.proceed(request);
                                }

                                // Online requests skip the cache; offline ones may only use the
                                // cache, and OkHttp answers with a 504 response when nothing is
                                // stored.
                                if (NetworkUtil.isInternetAvailable(context)) {
                                    // If there is Internet, get the fresh data.
                                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                                } else {
                                    // If there is no Internet, get data from cache.
                                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                                }

                                return chain.proceed(request);
                            })
                            .addNetworkInterceptor(chain -> {
                                // launched only if a network request is needed
                                Request request = chain.request();

                                // trigger caching only for common/inventory route
                                if (!request.url().toString().contains("Common/Inventory")) {
                                    return chain.proceed(request);
                                }

                                Response response = chain.proceed(chain.request());
                                return response.newBuilder()
                                        .removeHeader("Pragma")
                                        .header("Cache-Control", "max-age=" + 60)
                                        .build();
                            })
                            .build();
                });
                clients.put(roleType, client);
            } catch (MalformedURLException malformedURLException) {
            }
        }

        // The user is applied even to a cached client, so a token change in settings takes effect
        // on the next lookup; with no user the client keeps its earlier one.
        Users user = settingsFacade.getUser();
        if (user != null && client != null) {
            MobileServiceUser mobileServiceUser = new MobileServiceUser(user.getId());
            // DEFAULT borrows the active role's token, so a DEFAULT client and the active role's
            // client carry the same token.
            if (roleType == RoleType.DEFAULT) {
                mobileServiceUser.setAuthenticationToken(settingsFacade.getTokenByRole(settingsFacade.getActiveRole()));
            } else {
                mobileServiceUser.setAuthenticationToken(settingsFacade.getTokenByRole(roleType));
            }

            client.setCurrentUser(mobileServiceUser);
        }

        return client;
    }


}
