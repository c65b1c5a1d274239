package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.file.Paths;
import java.util.concurrent.ExecutionException;

/** The seeded backend accepts a seeded user's password and refuses a wrong one. */
public class BackendLoginTest {

    private Backend backend;
    private MobileServiceClient client;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"));
        client = new MobileServiceClient(backend.url(), null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginWithSeededPasswordSucceeds() throws Exception {
        JsonObject answer = client.invokeApi("Users/login", login("teacher@school.example", "Teacher-2024"), "POST", null)
                .get().getAsJsonObject();

        assertEquals("user-teacher", answer.getAsJsonObject("user").get("id").getAsString());
        assertTrue(answer.getAsJsonObject("tokens").has("teacher"));
    }

    @Test
    public void loginWithWrongPasswordFails() throws Exception {
        try {
            client.invokeApi("Users/login", login("teacher@school.example", "wrong"), "POST", null).get();
            fail("login with a wrong password succeeded");
        } catch (ExecutionException e) {
            assertEquals(401, ((MobileServiceException) e.getCause()).getResponse().getStatus().code);
        }
    }

    private static JsonElement login(String username, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        body.addProperty("applicationType", "SchoolFox");
        return body;
    }
}
