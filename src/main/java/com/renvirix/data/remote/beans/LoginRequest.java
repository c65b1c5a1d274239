/*
 * Holds the username, password and application type sent for login, each set once through the
 * constructor.
 */
package com.renvirix.data.remote.beans;

public class LoginRequest {

    public String username;
    public String password;
    public String applicationType;

    public LoginRequest(String username, String password, String applicationType) {
        this.username = username;
        this.password = password;
        this.applicationType = applicationType;
    }
}
