// Stand-in for com.microsoft.windowsazure.mobileservices.http.OkHttpClientFactory (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.http;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createOkHttpClient();
}
