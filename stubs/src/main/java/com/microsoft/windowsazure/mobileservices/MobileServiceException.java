// Stand-in for com.microsoft.windowsazure.mobileservices.MobileServiceException (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices;

import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

/** A failed backend call; the response is null when no answer arrived (network error). */
public class MobileServiceException extends Exception {

    private final ServiceFilterResponse response;

    public MobileServiceException(String message, Throwable cause) {
        super(message, cause);
        response = null;
    }

    public MobileServiceException(String message, ServiceFilterResponse response) {
        super(message);
        this.response = response;
    }

    public ServiceFilterResponse getResponse() {
        return response;
    }
}
