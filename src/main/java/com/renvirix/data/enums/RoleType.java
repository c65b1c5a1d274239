/*
 * Defines user roles by lowercase string values and uses those values for toString, for lookup,
 * and for reading and writing JSON through Gson. Because of the JsonAdapter annotation, Gson reads
 * and writes this enum through Serializer, which delegates to get and to the stored value. Unknown
 * roles become DEFAULT instead of failing.
 */
package com.renvirix.data.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * With this adapter, a role is written to JSON as its lowercase value, such as "teacher", and read
 * back through get.
 */
@JsonAdapter(RoleType.Serializer.class)
public enum RoleType {
    @SerializedName("parent")
    PARENT("parent") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("teacher")
    TEACHER("teacher") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("admin")
    ADMIN("admin") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("principal")
    PRINCIPAL("principal") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("holder")
    HOLDER("holder") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("user")
    USER("user") {
        @Override
        public String toString() {
            return value;
        }
    },
    @SerializedName("default")
    DEFAULT("default") {
        @Override
        public String toString() {
            return value;
        }
    };


    /**
     * The map is filled in the static block after all constants exist, one entry per value.
     */
    private static final Map<String, RoleType> lookup = new HashMap<>();

    static {
        for (RoleType user : RoleType.values()) {
            lookup.put(user.value, user);
        }
    }

    /**
     * Not private, so the constant bodies and Serializer read it directly.
     */
    final String value;

    RoleType(String value) {
        this.value = value;
    }

    /**
     * Uppercases only the first letter, so "principal" becomes "Principal". Every value is
     * non-empty, so substring(0, 1) does not throw.
     */
    public String getValue(boolean isCapital) {
        return isCapital ? (value.substring(0, 1).toUpperCase() + value.substring(1)) : value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup is exact and case-sensitive. "Teacher" or null gives DEFAULT.
     */
    public static RoleType get(String value) {
        RoleType roleType = lookup.get(value);
        if (roleType == null) {
            roleType = RoleType.DEFAULT;
        }
        return roleType;
    }

    public static class Serializer implements JsonSerializer<RoleType>, JsonDeserializer<RoleType> {
        @Override
        public RoleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String typeId = json.getAsString();
            return RoleType.get(typeId);
        }

        @Override
        public JsonElement serialize(RoleType type, Type typeOfT, JsonSerializationContext context) {
            return context.serialize(type.value);
        }
    }
}
