/*
 * Reads one top-level value from JSON object text as a string, returning "" for empty input, a
 * missing key or unparsable JSON, so callers cannot tell these cases apart.
 */
package com.renvirix.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {
    private static final String TAG = "JSONUtils";

    private JSONUtils() {

    }

    public static String getValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        try {
            JSONObject obj = new JSONObject(json);
            return obj.has(key) ? obj.getString(key) : "";
        } catch (JSONException e) {
            Log.e(TAG, "Wrong json:" + json, e);
            return "";
        }
    }
}
