/*
 * Defines user types by capitalized string values, used when parsing and when reading and writing
 * JSON through Serializer. getUserTypeByString parses by constant name instead. Both parse paths
 * return UNKNOWN for unmatched input instead of null.
 */
package com.renvirix.data.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@JsonAdapter(UserType.Serializer.class)
public enum UserType {
    USER("User"),
    ADMIN("Admin"),
    TEACHER("Teacher"),
    PARENT("Parent"),
    PRINCIPAL("Principal"),
    HOLDER("Holder"),
    UNKNOWN("Unknown");

    /**
     * Capitalized form, such as "Teacher". It is distinct from the constant name TEACHER, which
     * toString returns, since toString is not overridden.
     */
    private final String value;

    UserType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup on the capitalized value: "Teacher" gives TEACHER, but
     * "teacher", "TEACHER" or null give UNKNOWN.
     */
    public static UserType get(String value) {
        UserType responseType = lookup.get(value);
        if (responseType == null) {
            responseType = UNKNOWN;
        }
        return responseType;
    }

    private static final Map<String, UserType> lookup = new HashMap<>();

    static {
        for (UserType type : UserType.values()) {
            lookup.put(type.value, type);
        }
    }

    /**
     * Compares with the constant names and ignores case, so "teacher" and "TEACHER" both give
     * TEACHER, unlike get. MessageTemplate.getTemplates compares user type strings in the same
     * way.
     */
    public static UserType getUserTypeByString(String userType) {
        for (UserType user : UserType.values()) {
            if (user.toString().equalsIgnoreCase(userType))
                return user;
        }
        return UNKNOWN;
    }

    /**
     * Every value already starts with a capital, so both branches return the same string, for
     * example "Admin".
     */
    public String getValue(boolean isCapital) {
        return isCapital ? (value.substring(0, 1).toUpperCase() + value.substring(1)) : value;
    }

    public static class Serializer implements JsonSerializer<UserType>, JsonDeserializer<UserType> {
        @Override
        public UserType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Reading goes through get, so JSON must carry the exact capitalized value. "teacher"
            // would be read as UNKNOWN.
            String typeId = json.getAsString();
            return com.renvirix.data.enums.UserType.get(typeId);
        }

        @Override
        public JsonElement serialize(UserType type, Type typeOfT, JsonSerializationContext context) {
            return context.serialize(type.value);
        }
    }
}
