/*
 * Decides whether the internet is reachable by opening an HTTP connection to the probe URL and
 * treating any HTTP response as success.
 */
package com.renvirix.data.remote;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;

import java.net.HttpURLConnection;

public class AzureInternetObservingStrategy extends WalledGardenInternetObservingStrategy {

    @Override
    protected Boolean isConnected(
            @NonNull String url, @IntRange(from = 0, to = 65535) int port,
            @IntRange(from = 0) int timeoutMs, @NonNull ErrorHandler errorHandler) {
        HttpURLConnection connection = null;
        boolean result = false;
        int responseCode;
        try {
            connection = createHttpUrlConnection(url, port, timeoutMs);
            connection.connect();
            responseCode = connection.getResponseCode();
            // getResponseCode gives -1 only when the reply is not valid HTTP, so any real status,
            // even 404 or 500, counts as connected; timeouts and I/O errors fall to the catch and
            // yield false.
            result = responseCode != -1;
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
