package com.renvirix.data.remote.beans;

import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.UserType;

import java.util.HashMap;

/**
 * Answer of the login and token check: the user, a token per role and the user's actor ids.
 */
public class LoginResponse {

    public Users user;
    public HashMap<RoleType, String> tokens;
    public HashMap<RoleType, String> allActorTypeIds;
    public HashMap<String, UserType> organizationMaxRoles;
    public String goStudentAdvertisingTime;
}
