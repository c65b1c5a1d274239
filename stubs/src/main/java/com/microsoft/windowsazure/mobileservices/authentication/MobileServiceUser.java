// Stand-in for com.microsoft.windowsazure.mobileservices.authentication.MobileServiceUser (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.authentication;

/** The signed-in user; its token goes out as X-ZUMO-AUTH with every request. */
public class MobileServiceUser {

    private final String userId;
    private String authenticationToken;

    public MobileServiceUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }
}
