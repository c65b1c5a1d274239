package com.renvirix.data.facades;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;


import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

import backend.Backend;

/** The facades pull a seeded table from the stand-in backend into the local store and read it back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FacadesSyncTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"));
        System.setProperty("renvirix.backend.url", backend.url());
        // The client of an earlier test in this JVM still names that test's backend.
        MSClient_.getInstance_(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("renvirix.backend.url");
    }

    @Test
    public void schoolClassesArePulledIntoTheLocalStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(SettingsFacade_.getInstance_(context));

        RemoteFacade_.getInstance_(context).syncSchoolClasses("school-1");
        List<SchoolClasses> classes = PersistenceFacade_.getInstance_(context).getSchoolClassesBySchoolId("school-1");

        assertEquals(4, classes.size());
        assertEquals("1a", classes.get(0).getName());
        assertEquals("1b", classes.get(1).getName());
        assertEquals("2b", classes.get(2).getName());
        assertEquals("3c", classes.get(3).getName());
    }

    private void signIn(SettingsFacade settingsFacade) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("username", "teacher@school.example");
        login.addProperty("password", "Teacher-2024");
        login.addProperty("applicationType", "SchoolFox");
        JsonObject answer = new MobileServiceClient(backend.url(), null)
                .invokeApi("Users/login", login, "POST", null).get().getAsJsonObject();
        Users user = new Users();
        user.setId(answer.getAsJsonObject("user").get("id").getAsString());
        HashMap<RoleType, String> tokens = new HashMap<>();
        tokens.put(RoleType.TEACHER, answer.getAsJsonObject("tokens").get("teacher").getAsString());
        settingsFacade.setUser(user);
        settingsFacade.setTokens(tokens);
        settingsFacade.setActiveRole(RoleType.TEACHER);
    }
}
