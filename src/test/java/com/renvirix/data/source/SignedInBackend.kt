package com.renvirix.data.source

import android.content.Context
import backend.Backend
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.UserType
import com.renvirix.data.facades.CustomApiFacade_
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.settings.SettingsFacade_
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.nio.file.Paths

/** Starts the stand-in backend and signs the app in as its seeded teacher. */
internal fun startBackendSignedIn(context: Context): Backend =
    startBackend(context).also { signIn(context, "teacher@school.example", "Teacher-2024", RoleType.TEACHER) }

/** Starts the stand-in backend with the shipped seed and points the app at it. */
internal fun startBackend(context: Context): Backend {
    // The facades are app-wide singletons; each test has its own application, so they start afresh.
    listOf(SettingsFacade_::class.java, MSClient_::class.java, PersistenceFacade_::class.java, RemoteFacade_::class.java, CustomApiFacade_::class.java)
        .forEach { it.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null) }
    val backend = Backend.start(0, Paths.get("stubs/backend/seed.json"))
    System.setProperty("renvirix.backend.url", backend.url())
    MSClient_.getInstance_(context).clear()
    return backend
}

/** Signs the app in to the running stand-in backend as one of its seeded users, in the given role. */
internal fun signIn(context: Context, email: String, password: String, role: RoleType) {
    val login = JsonObject().apply {
        addProperty("username", email)
        addProperty("password", password)
    }
    val answer = MSClient_.getInstance_(context).serviceClient.invokeApi("Users/login", login, "POST", null).get().asJsonObject
    SettingsFacade_.getInstance_(context).apply {
        setActiveRole(role)
        setTokens(hashMapOf(role to answer.getAsJsonObject("tokens").get(role.value.lowercase()).asString))
        setUser(Gson().fromJson(answer.get("user"), Users::class.java))
        setOrganizationMaxRoles(Gson().fromJson(answer.get("organizationMaxRoles"), object : TypeToken<HashMap<String, UserType>>() {}.type))
    }
}
