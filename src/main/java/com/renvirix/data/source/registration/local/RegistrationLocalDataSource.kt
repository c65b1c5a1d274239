/*
 * Loads a bundled JSON asset holding a list of app info entries and returns the entry whose key
 * matches the requested one, ignoring case.
 */
package com.renvirix.data.source.registration.local

import android.content.Context
import com.renvirix.data.model.registration.FoxAppInfo
import com.renvirix.data.source.registration.RegistrationDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationLocalDataSource(private val gson: Gson, private val context: Context) : RegistrationDataSource {

    override suspend fun getFoxAppInfoByKey(key: String): FoxAppInfo? = withContext(Dispatchers.IO) {
        // Any failure opening or reading the asset returns null instead of throwing.
        val json = try {
            context.assets.open("app_info.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            return@withContext null
        }

        // TypeToken keeps the List element type that generic erasure would otherwise lose.
        val type = object : TypeToken<List<FoxAppInfo>>() {}.type
        val list: List<FoxAppInfo> = gson.fromJson(json,  type)
        // With duplicate keys the first entry wins, and "abc" matches "ABC".
        return@withContext list.firstOrNull { it.key.equals(key, ignoreCase = true) }
    }
}
