// Stand-in for com.microsoft.windowsazure.messaging.Registration (Azure notification hubs SDK, not on Maven Central).
package com.microsoft.windowsazure.messaging;

public class Registration {

    private final String registrationId;
    private final String pnsHandle;

    Registration(String registrationId, String pnsHandle) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }
}
