package com.renvirix.data;

/**
 * Result of signing a message or changing its attendance.
 */
public interface SignMessageCallback {

    void onSigned(boolean attendance);

    void onError(Throwable throwable);
}
