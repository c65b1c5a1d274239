// Stand-in for com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.http;

import okhttp3.internal.http.StatusLine;

/** The status line and body text of a backend answer. */
public class ServiceFilterResponse {

    private final StatusLine status;
    private final String content;

    public ServiceFilterResponse(StatusLine status, String content) {
        this.status = status;
        this.content = content;
    }

    public StatusLine getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
